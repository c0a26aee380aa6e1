/*
 * Holds one row of an approval list as plain fields with getters and setters. Every value stays a
 * string, none parsed or checked here, so times and states are compared as text.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * One approval request in a list; remark1 is its state text (进行中/已完成/退回).
 */
public class ApprovalBean {
    private String requestid;
    private String title;
    private String creater;
    private String createtime;
    private String operatortime;//本人处理时间
    /**
     * The state is text, so code that branches on it must use equals against the exact Chinese
     * words; a null or differently spelled value matches no state.
     */
    private String remark1;//状态

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOperatortime() {
        return operatortime;
    }

    public void setOperatortime(String operatortime) {
        this.operatortime = operatortime;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }
}
