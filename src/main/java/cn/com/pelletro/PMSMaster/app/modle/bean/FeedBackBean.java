/*
 * Holds one feedback and its answer as plain fields with getters and setters and no logic. It is
 * Serializable, so the bean can be passed whole. No field is parsed here: status, times and the
 * comma lists stay raw text for the screen code to read.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * A feedback the user sent and its answer. status is "1" 未处理, "2" 处理中, "3" 已处理;
 * isread 0 marks an answer not yet read. The file links and names are comma-separated.
 */
public class FeedBackBean implements Serializable {
    private String id;
    private String cname;
    /**
     * A String, so test it with equals("3") rather than against an int; null matches none of the
     * three states.
     */
    private String status;
    /**
     * Default 0, so a bean without this field reads as having an unread answer.
     */
    private int isread;
    private String createby;
    private String createtime;
    private String askcontent;
    /**
     * Split on commas to get each link: "a.jpg,b.jpg".split(",") gives two entries, while
     * "".split(",") gives one empty entry and a null field throws NullPointerException.
     */
    private String askfilelink;
    private String answercontent;
    private String answertime;
    private String answerfilelink;
    /**
     * A comma list like the links. Splitting both with the same separator gives arrays that differ
     * in length if the two lists are uneven, so check both lengths before pairing by index.
     */
    private String answerfilename;
    private String answerrealname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAskcontent() {
        return askcontent;
    }

    public void setAskcontent(String askcontent) {
        this.askcontent = askcontent;
    }

    public String getAskfilelink() {
        return askfilelink;
    }

    public void setAskfilelink(String askfilelink) {
        this.askfilelink = askfilelink;
    }

    public String getAnswercontent() {
        return answercontent;
    }

    public void setAnswercontent(String answercontent) {
        this.answercontent = answercontent;
    }

    public String getAnswertime() {
        return answertime;
    }

    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public String getAnswerfilelink() {
        return answerfilelink;
    }

    public void setAnswerfilelink(String answerfilelink) {
        this.answerfilelink = answerfilelink;
    }

    public String getAnswerfilename() {
        return answerfilename;
    }

    public void setAnswerfilename(String answerfilename) {
        this.answerfilename = answerfilename;
    }

    public String getAnswerrealname() {
        return answerrealname;
    }

    public void setAnswerrealname(String answerrealname) {
        this.answerrealname = answerrealname;
    }
}
