/*
 * Serializable wrapper around one String; the field is package-private, so same-package code can
 * bypass the accessors.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class DragBean implements Serializable {
    String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
