/*
 * Holds forecast room counts as ints for one entry named by houseName, with the lease percentage
 * as a String, all behind plain getters and setters.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class HouseForecastBean implements Serializable {
    /**
     * Counts default to 0 until set, so an unset count cannot be told apart from a real zero.
     */
    private int alresdSellHouseCount;
    private int canSellHouseCount;
    private int freeSellHouseCount;
    /**
     * Nothing here keeps the category counts consistent with houseCount; any sum or check is up to
     * the caller.
     */
    private int houseCount;
    private String houseName;
    /**
     * leasePecent is the only numeric value held as text, so its format, with or without a percent
     * sign, is whatever the setter was given.
     */
    private String leasePecent;
    private int personalHouseCount;
    private int repairHouseCount;
    private int reserveHouseCount;

    public int getAlresdSellHouseCount() {
        return alresdSellHouseCount;
    }

    public void setAlresdSellHouseCount(int alresdSellHouseCount) {
        this.alresdSellHouseCount = alresdSellHouseCount;
    }

    public int getCanSellHouseCount() {
        return canSellHouseCount;
    }

    public void setCanSellHouseCount(int canSellHouseCount) {
        this.canSellHouseCount = canSellHouseCount;
    }

    public int getFreeSellHouseCount() {
        return freeSellHouseCount;
    }

    public void setFreeSellHouseCount(int freeSellHouseCount) {
        this.freeSellHouseCount = freeSellHouseCount;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * Returns the text unchanged, which is null if it was never set.
     */
    public String getLeasePecent() {
        return leasePecent;
    }

    public void setLeasePecent(String leasePecent) {
        this.leasePecent = leasePecent;
    }

    public int getPersonalHouseCount() {
        return personalHouseCount;
    }

    public void setPersonalHouseCount(int personalHouseCount) {
        this.personalHouseCount = personalHouseCount;
    }

    public int getRepairHouseCount() {
        return repairHouseCount;
    }

    public void setRepairHouseCount(int repairHouseCount) {
        this.repairHouseCount = repairHouseCount;
    }

    public int getReserveHouseCount() {
        return reserveHouseCount;
    }

    public void setReserveHouseCount(int reserveHouseCount) {
        this.reserveHouseCount = reserveHouseCount;
    }
}
