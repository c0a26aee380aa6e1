/*
 * Stand-in for the Getui push SDK's SetTagCmdMessage (com.igexin.sdk.message). The Getui push
 * service is not rebuilt; this plain stand-in only lets the project's code compile and run.
 */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public SetTagCmdMessage() {
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
