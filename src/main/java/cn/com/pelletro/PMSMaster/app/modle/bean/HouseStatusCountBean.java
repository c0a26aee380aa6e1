/*
 * Carries six room-state tallies as plain int fields, each with a getter and a setter. There is no
 * logic and no cross-check between them, so nothing here requires the counts to add up to any
 * total or to stay non-negative.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class HouseStatusCountBean implements Serializable {
    /**
     * Every counter is a primitive int that defaults to 0, so a count that was never set cannot be
     * told apart from a real zero, and none of them can be null.
     */
    private int houseCleanCount;
    private int houseDirtyCount;
    private int houseEmptyCount;
    private int houseLiveCount;
    private int houseRepairCount;
    private int houseReserverCount;

    public int getHouseCleanCount() {
        return houseCleanCount;
    }

    public void setHouseCleanCount(int houseCleanCount) {
        this.houseCleanCount = houseCleanCount;
    }

    public int getHouseDirtyCount() {
        return houseDirtyCount;
    }

    public void setHouseDirtyCount(int houseDirtyCount) {
        this.houseDirtyCount = houseDirtyCount;
    }

    public int getHouseEmptyCount() {
        return houseEmptyCount;
    }

    public void setHouseEmptyCount(int houseEmptyCount) {
        this.houseEmptyCount = houseEmptyCount;
    }

    public int getHouseLiveCount() {
        return houseLiveCount;
    }

    public void setHouseLiveCount(int houseLiveCount) {
        this.houseLiveCount = houseLiveCount;
    }

    public int getHouseRepairCount() {
        return houseRepairCount;
    }

    public void setHouseRepairCount(int houseRepairCount) {
        this.houseRepairCount = houseRepairCount;
    }

    public int getHouseReserverCount() {
        return houseReserverCount;
    }

    public void setHouseReserverCount(int houseReserverCount) {
        this.houseReserverCount = houseReserverCount;
    }
}
