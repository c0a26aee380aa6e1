/*
 * Plain holder of an apply type's id and name, with getters and setters and no logic; unset fields
 * stay null.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * An approval apply type (id and name).
 */
public class ApplyTypeBean {
    private String id;
    private String name;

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
}
