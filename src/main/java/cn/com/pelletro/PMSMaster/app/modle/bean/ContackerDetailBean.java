/*
 * Holds one OA user's profile as plain fields with getters and setters and no logic, and
 * implements Serializable so the whole object can be written out and read back. The serial version
 * id is the one Java computes from the class's members. Adding, removing or retyping a field
 * changes it, and data saved before such a change no longer reads back.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * An OA user's profile, saved to contack.txt for the next start.
 */
public class ContackerDetailBean implements Serializable {
    private String id;
    private String objname;
    private String objno;
    private String stationname;
    private String imgfile;
    /**
     * An unset sex stays 0, which the rule above reads as female, so a profile without this field
     * shows as female; any non-zero value, even 2 or -1, reads as male.
     */
    private int sex;//0 女, 其他 男
    private String intro;
    private String orgname;
    private String phone;
    private String telphone;
    private String email;
    private String qq;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getObjno() {
        return objno;
    }

    public void setObjno(String objno) {
        this.objno = objno;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getImgfile() {
        return imgfile;
    }

    public void setImgfile(String imgfile) {
        this.imgfile = imgfile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
