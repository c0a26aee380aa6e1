/*
 * Holds the display data for one item: a number, a name, an int drawable id and an unread count,
 * each behind a getter and setter.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class ApplicationItemBean implements Serializable {
    private int itemNuber;
    private String itemName;
    private int drawableId;
    /**
     * Ints start at 0 when unset, so an item whose count was never set reports zero unread rather
     * than null.
     */
    private int unReadCount;

    public int getItemNuber() {
        return itemNuber;
    }

    public void setItemNuber(int itemNuber) {
        this.itemNuber = itemNuber;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
