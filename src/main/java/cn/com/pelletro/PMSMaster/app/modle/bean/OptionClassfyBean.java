/*
 * Pairs a category's id and name with a boolean selection flag that starts false and changes only
 * through setSelect.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * A feedback category; select is the choice on screen.
 */
public class OptionClassfyBean {
    private String id;
    private String name;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
