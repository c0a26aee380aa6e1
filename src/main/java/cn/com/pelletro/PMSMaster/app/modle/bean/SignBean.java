/*
 * Holds an address and a creation time as two unparsed strings; both stay null until their setters
 * run.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * One sign-in record: where and when.
 */
public class SignBean {
    private String address;
    private String createtime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
