/*
 * Holds seven String fields, including content, title, sender and an attachment count kept as
 * text. Each field has a plain getter and setter, and nothing is validated.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class NewBean implements Serializable {
    private String content;
    private String title;
    /**
     * Stored as a String, so the attachment number needs parsing before any numeric comparison,
     * and it may be null.
     */
    private String attachnum;
    private String id;
    /**
     * Date and time are kept in two separate String fields; nothing here combines or checks them.
     */
    private String modififydate;
    private String modififytime;
    private String sender;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttachnum() {
        return attachnum;
    }

    public void setAttachnum(String attachnum) {
        this.attachnum = attachnum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
