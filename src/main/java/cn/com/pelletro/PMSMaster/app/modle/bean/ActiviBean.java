/*
 * Holds one activity as plain fields with getters and setters and no logic. It is Serializable, so
 * the whole object can go into an Intent extra or Bundle. Unset ints read as 0 and unset strings
 * as null.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * A hotel activity of the activity list, passed whole to the detail screen.
 */
public class ActiviBean implements Serializable {
    private String id;
    private String name;
    private String picurl;
    /**
     * An unset type stays 0, which falls under the non-1 branch, so a bean without this field
     * reads as a store activity.
     */
    private int type;//1 会员活动, 其他 门店活动
    private String start;
    private String end;
    /**
     * Default 0 means the ordinary detail, so a bean without this field is shown as a normal
     * detail rather than a web page.
     */
    private int showtype;//展示类型，0为普通详情，1为网页
    private String showlink;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getShowlink() {
        return showlink;
    }

    public void setShowlink(String showlink) {
        this.showlink = showlink;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
