/*
 * Collects Level0Item objects in insertion order and allows duplicates. The list starts empty, so
 * the first addSubItem call needs no setup.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.util.ArrayList;
import java.util.List;

public class LevelRoot {

    List<Level0Item> level0Items = new ArrayList<>();

    public void addSubItem(Level0Item level0Item){
        level0Items.add(level0Item);
    }
}
