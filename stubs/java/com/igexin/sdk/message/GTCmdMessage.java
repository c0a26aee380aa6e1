/*
 * Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk.message). The Getui push service
 * is not rebuilt; this plain stand-in only lets the project's code compile and run. action 10009 is
 * a set-tag receipt, 10006 a feedback receipt.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public GTCmdMessage() {
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
