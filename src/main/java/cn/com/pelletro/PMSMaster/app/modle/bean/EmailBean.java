/*
 * Holds one mail row as plain fields with getters and setters and no logic, with server fields and
 * list state side by side. None of the fields is transient, so serializing a bean also carries
 * select, selectPosition and itemPosition.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * A mail in the inbox or outbox list. isnew is 0 while unread; select, selectPosition and
 * itemPosition are list state, not server data.
 */
public class EmailBean implements Serializable {
    private String id;
    private String sendfrom;
    private String sendto;
    private String subject;
    private String content;
    private String datatime;
    /**
     * Default 0, so a bean built without this field reads as unread.
     */
    private int isnew;//0 未读 1 已读
    /**
     * A fresh bean starts unselected. The selection lives on the bean object, not with the id, so
     * it is lost when beans are rebuilt.
     */
    private boolean select;
    /**
     * Both positions default to 0, the same as the first row, so 0 does not show that a position
     * was never set.
     */
    private int selectPosition;
    private int itemPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendfrom() {
        return sendfrom;
    }

    public void setSendfrom(String sendfrom) {
        this.sendfrom = sendfrom;
    }

    public String getSendto() {
        return sendto;
    }

    public void setSendto(String sendto) {
        this.sendto = sendto;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
