/*
 * Holds five figures as Strings with plain accessors, so each value keeps whatever text form it
 * was given, and any arithmetic needs parsing by the caller first.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class LeaseBean implements Serializable {
    private String avgRoomPrice;
    private String dayTime;
    private String occupancyRate;
    /**
     * This field starts with a capital letter, but its accessors are getRevPar and setRevPar, so
     * JavaBean tools see the property as revPar. The setter assigns without this because the
     * parameter name differs in case.
     */
    private String RevPar;
    private String roomFeeAmount;

    public String getAvgRoomPrice() {
        return avgRoomPrice;
    }

    public void setAvgRoomPrice(String avgRoomPrice) {
        this.avgRoomPrice = avgRoomPrice;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getOccupancyRate() {
        return occupancyRate;
    }

    public void setOccupancyRate(String occupancyRate) {
        this.occupancyRate = occupancyRate;
    }

    public String getRevPar() {
        return RevPar;
    }

    public void setRevPar(String revPar) {
        RevPar = revPar;
    }

    public String getRoomFeeAmount() {
        return roomFeeAmount;
    }

    public void setRoomFeeAmount(String roomFeeAmount) {
        this.roomFeeAmount = roomFeeAmount;
    }
}
