/*
 * Pairs a category id with a name, both kept as Strings with plain accessors. Neither value is
 * checked, so either may be null.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class NewTypeBean implements Serializable {

    private String objname;
    private String categoryid;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }
}
