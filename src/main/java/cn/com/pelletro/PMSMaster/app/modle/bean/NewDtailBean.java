/*
 * Carries one news item's detail as plain fields plus an attachment list, filled field by field
 * through setters with no checks. The attachments reuse the mail attachment's fields by extending
 * EmailDetailBean.AttachsBean, so a change there also changes this type.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.util.List;

/**
 * The detail of one news item. "modifify" is spelled as the server sends it.
 */
public class NewDtailBean {
    private String id;
    private String title;
    private String content;
    private String sender;
    private String orgname;
    /**
     * Date and time come as two separate strings and are kept unparsed.
     */
    private String modififydate;
    private String modififytime;
    /**
     * Null until set; the list is stored as passed, not copied.
     */
    private List<AttachsBean> attachs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getModififydate() {
        return modififydate;
    }

    public void setModififydate(String modififydate) {
        this.modififydate = modififydate;
    }

    public String getModififytime() {
        return modififytime;
    }

    public void setModififytime(String modififytime) {
        this.modififytime = modififytime;
    }

    public List<AttachsBean> getAttachs() {
        return attachs;
    }

    public void setAttachs(List<AttachsBean> attachs) {
        this.attachs = attachs;
    }

    /**
     * An attachment, with the fields of a mail's attachment.
     */
    public static class AttachsBean extends EmailDetailBean.AttachsBean {
    }
}
