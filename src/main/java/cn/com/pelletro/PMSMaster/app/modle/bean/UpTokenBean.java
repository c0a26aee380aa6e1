/*
 * Wraps the single token string, which is null until setUptoken runs.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * The Qiniu upload token.
 */
public class UpTokenBean {
    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
