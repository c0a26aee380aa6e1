/*
 * Holds the detail answer of one approval request in three parts: info with the request's fields,
 * btn with the permission flags, and logs with the flow steps in list order. Each part is a static
 * nested class, so it can be built without an outer instance. The copy-to and attachment types
 * extend the mail detail classes. They share the name and id lists and the attachment fields with
 * those classes, and are Serializable through those parents.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.util.List;

/**
 * The detail of one approval request: its data, the buttons the user may use and the steps so far.
 */
public class ApprovalProcessBean {
    /**
     * Null when the answer has no info part; every getter here returns the field as stored, with
     * no empty default.
     */
    private InfoBean info;
    private BtnBean btn;
    /**
     * Order is kept as the list holds it. Nothing here marks which entry is pending except each
     * entry's own iscur, and zero or several entries may carry 1.
     */
    private List<LogsBean> logs;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public BtnBean getBtn() {
        return btn;
    }

    public void setBtn(BtnBean btn) {
        this.btn = btn;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * The request itself.
     */
    public static class InfoBean {
        private String requestid;
        private String objno;//流程编号
        private String creater;
        private String createrOrg;
        private String title;
        private String applytype;//申请类型名称
        /**
         * The amount is kept as text, so any sum or comparison needs parsing, and the caller must
         * handle null or a non-number.
         */
        private String applymoney;
        /**
         * Date text as received. If it is passed to MyData's helpers, it must be yyyy-MM-dd with a
         * one- or two-digit month and day, or they throw IllegalArgumentException.
         */
        private String applydate;
        private String content;
        /**
         * Either inherited list may be null when the answer leaves it out, so check both before
         * reading the same index from each.
         */
        private CopytoBean copyto;
        /**
         * Each entry inherits canClick true and exist false from EmailDetailBean.AttachsBean until
         * screen code sets them.
         */
        private List<AttachsBean> attachs;

        public String getRequestid() {
            return requestid;
        }

        public void setRequestid(String requestid) {
            this.requestid = requestid;
        }

        public String getObjno() {
            return objno;
        }

        public void setObjno(String objno) {
            this.objno = objno;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreaterOrg() {
            return createrOrg;
        }

        public void setCreaterOrg(String createrOrg) {
            this.createrOrg = createrOrg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApplytype() {
            return applytype;
        }

        public void setApplytype(String applytype) {
            this.applytype = applytype;
        }

        public String getApplymoney() {
            return applymoney;
        }

        public void setApplymoney(String applymoney) {
            this.applymoney = applymoney;
        }

        public String getApplydate() {
            return applydate;
        }

        public void setApplydate(String applydate) {
            this.applydate = applydate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public CopytoBean getCopyto() {
            return copyto;
        }

        public void setCopyto(CopytoBean copyto) {
            this.copyto = copyto;
        }

        public List<AttachsBean> getAttachs() {
            return attachs;
        }

        public void setAttachs(List<AttachsBean> attachs) {
            this.attachs = attachs;
        }

        /**
         * The people the request is copied to, names and ids in the same order.
         */
        public static class CopytoBean extends EmailDetailBean.SendfromBean {
        }

        /**
         * An attachment, with the fields of a mail's attachment.
         */
        public static class AttachsBean extends EmailDetailBean.AttachsBean {
        }
    }

    /**
     * Which buttons the user may use: 1 allowed, 0 not.
     */
    public static class BtnBean {
        /**
         * Unset flags stay 0, so a btn part without one of these fields leaves that action
         * disallowed.
         */
        private int canSubmit;//0 不可同意 1 可以同意
        private int canReject;//0 不可拒绝 1 可以拒绝
        private int canDelete;

        public int getCanSubmit() {
            return canSubmit;
        }

        public void setCanSubmit(int canSubmit) {
            this.canSubmit = canSubmit;
        }

        public int getCanReject() {
            return canReject;
        }

        public void setCanReject(int canReject) {
            this.canReject = canReject;
        }

        public int getCanDelete() {
            return canDelete;
        }

        public void setCanDelete(int canDelete) {
            this.canDelete = canDelete;
        }
    }

    /**
     * One step of the flow; iscur 1 marks the pending step.
     */
    public static class LogsBean {
        private String operator;
        private String operatortime;
        private String logtype;
        private String remark1;//步骤状态
        private String remark2;//意见
        /**
         * Default 0, so a step without this field counts as not pending.
         */
        private int iscur;

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatortime() {
            return operatortime;
        }

        public void setOperatortime(String operatortime) {
            this.operatortime = operatortime;
        }

        public String getLogtype() {
            return logtype;
        }

        public void setLogtype(String logtype) {
            this.logtype = logtype;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public int getIscur() {
            return iscur;
        }

        public void setIscur(int iscur) {
            this.iscur = iscur;
        }
    }
}
