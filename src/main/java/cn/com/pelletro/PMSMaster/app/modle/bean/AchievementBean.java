/*
 * Plain data holder for one set of business figures, such as room counts, fees, balances and
 * member card totals, exposed as getter and setter pairs with no logic between them. Every value,
 * numbers and the business date included, is kept as a String, so any parsing, formatting or
 * arithmetic happens in the code that reads it. It is Serializable, so an instance can be passed
 * whole between components or stored.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding, removing or renaming a field changes it and makes older serialized instances unreadable.
 */
public class AchievementBean implements Serializable {
    //点钟房费
    private String timeRoomFee;
    //入房
    private String begunDumbRoom;
    //银卡会员储值余额
    private String silverCardSum;
    //季节日租房
    private String freeRoom;
    //出房
    private String termEndDumbRoom;
    //离店未付
    private String noPayGet;
    //本期实收
    private String thisIssueReceived;
    //金卡会员储值余额
    private String goldCarSum;
    //出租数
    private String rentOutNum;
    //商品收入
    private String commoditySales;
    //房费率
    private String roomRate;
    //过夜房费
    private String overnightRoomFee;
    //营业日期
    private String dayTime;
    //当期支出
    private String currentExpenditures;
    //开始保证金
    private String begunEarnest;
    //总营收
    private String grossIncome;
    //未结清
    private String noPayOut;
    //客房数
    private String usablerooms;
    //自用房
    private String selfUseRoom;
    //期初备用金
    private String beginningBalance;
    //日租房
    private String dailyRentRoom;
    //平均房价
    private String averageRoomRate;
    //服务房
    private String serviceRoom;
    //房间产值
    private String RevPar;
    //过夜(钟点)房
    private String overnightRoom;
    //日租房收入
    private String dailyRentRoomFee;
    //其他费用
    private String otherExpenses;
    //终结备用金
    private String endingBalance;
    //终结保证金
    private String termEndEarnest;
    //点钟房
    private String timeRoom;
    //出售率
    private String occupancyRate;
    //金卡会员数量
    private String goldCardNum;
    //银卡会员数量
    private String silverCardNum;
    //平均房价
    private String avrRoomPrice;
    /**
     * Unlike the other fields, this one carries no label; it is read and written only through
     * getHandworkRoomsCost and setHandworkRoomsCost.
     */
    private String handworkRoomsCost;

    /**
     * Returns the value as stored, which is null if it was never set; nothing here checks that it
     * is numeric.
     */
    public String getAverageRoomRate() {
        return averageRoomRate;
    }

    public void setAverageRoomRate(String averageRoomRate) {
        this.averageRoomRate = averageRoomRate;
    }

    /**
     * avrRoomPrice and averageRoomRate are separate fields with the same label; setting one leaves
     * the other unchanged, so callers must agree on which one they fill and read.
     */
    public String getAvrRoomPrice() {
        return avrRoomPrice;
    }

    public void setAvrRoomPrice(String avrRoomPrice) {
        this.avrRoomPrice = avrRoomPrice;
    }

    public String getBeginningBalance() {
        return beginningBalance;
    }

    /**
     * Setters store the reference as given and accept null or an empty string; no value is
     * validated.
     */
    public void setBeginningBalance(String beginningBalance) {
        this.beginningBalance = beginningBalance;
    }

    public String getBegunDumbRoom() {
        return begunDumbRoom;
    }

    public void setBegunDumbRoom(String begunDumbRoom) {
        this.begunDumbRoom = begunDumbRoom;
    }

    public String getBegunEarnest() {
        return begunEarnest;
    }

    public void setBegunEarnest(String begunEarnest) {
        this.begunEarnest = begunEarnest;
    }

    public String getCommoditySales() {
        return commoditySales;
    }

    public void setCommoditySales(String commoditySales) {
        this.commoditySales = commoditySales;
    }

    public String getCurrentExpenditures() {
        return currentExpenditures;
    }

    public void setCurrentExpenditures(String currentExpenditures) {
        this.currentExpenditures = currentExpenditures;
    }

    /**
     * dailyRentRoom holds the room figure and dailyRentRoomFee the matching income; they are
     * separate strings, and nothing keeps them consistent.
     */
    public String getDailyRentRoom() {
        return dailyRentRoom;
    }

    public void setDailyRentRoom(String dailyRentRoom) {
        this.dailyRentRoom = dailyRentRoom;
    }

    public String getDailyRentRoomFee() {
        return dailyRentRoomFee;
    }

    public void setDailyRentRoomFee(String dailyRentRoomFee) {
        this.dailyRentRoomFee = dailyRentRoomFee;
    }

    /**
     * The date comes back exactly as it was set; this class applies no date format or time zone.
     */
    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getEndingBalance() {
        return endingBalance;
    }

    public void setEndingBalance(String endingBalance) {
        this.endingBalance = endingBalance;
    }

    public String getFreeRoom() {
        return freeRoom;
    }

    public void setFreeRoom(String freeRoom) {
        this.freeRoom = freeRoom;
    }

    public String getGoldCardNum() {
        return goldCardNum;
    }

    public void setGoldCardNum(String goldCardNum) {
        this.goldCardNum = goldCardNum;
    }

    public String getGoldCarSum() {
        return goldCarSum;
    }

    public void setGoldCarSum(String goldCarSum) {
        this.goldCarSum = goldCarSum;
    }

    public String getGrossIncome() {
        return grossIncome;
    }

    public void setGrossIncome(String grossIncome) {
        this.grossIncome = grossIncome;
    }

    public String getHandworkRoomsCost() {
        return handworkRoomsCost;
    }

    public void setHandworkRoomsCost(String handworkRoomsCost) {
        this.handworkRoomsCost = handworkRoomsCost;
    }

    public String getNoPayGet() {
        return noPayGet;
    }

    public void setNoPayGet(String noPayGet) {
        this.noPayGet = noPayGet;
    }

    public String getNoPayOut() {
        return noPayOut;
    }

    public void setNoPayOut(String noPayOut) {
        this.noPayOut = noPayOut;
    }

    /**
     * The rate is held as text, so whether it has a percent sign or is a fraction depends on
     * whoever sets it.
     */
    public String getOccupancyRate() {
        return occupancyRate;
    }

    public void setOccupancyRate(String occupancyRate) {
        this.occupancyRate = occupancyRate;
    }

    public String getOtherExpenses() {
        return otherExpenses;
    }

    public void setOtherExpenses(String otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    public String getOvernightRoom() {
        return overnightRoom;
    }

    public void setOvernightRoom(String overnightRoom) {
        this.overnightRoom = overnightRoom;
    }

    public String getOvernightRoomFee() {
        return overnightRoomFee;
    }

    public void setOvernightRoomFee(String overnightRoomFee) {
        this.overnightRoomFee = overnightRoomFee;
    }

    /**
     * rentOutNum is text even though it holds a number; convert it before comparing, since string
     * order differs from numeric order, for example "10" sorts before "9".
     */
    public String getRentOutNum() {
        return rentOutNum;
    }

    public void setRentOutNum(String rentOutNum) {
        this.rentOutNum = rentOutNum;
    }

    /**
     * The accessors are named getRevPar and setRevPar although the field starts with a capital R,
     * so tools that map by accessor names see the property as revPar.
     */
    public String getRevPar() {
        return RevPar;
    }

    /**
     * The parameter name differs from the field only in case, so plain assignment reaches the
     * field without this.
     */
    public void setRevPar(String revPar) {
        RevPar = revPar;
    }

    public String getRoomRate() {
        return roomRate;
    }

    public void setRoomRate(String roomRate) {
        this.roomRate = roomRate;
    }

    public String getSelfUseRoom() {
        return selfUseRoom;
    }

    public void setSelfUseRoom(String selfUseRoom) {
        this.selfUseRoom = selfUseRoom;
    }

    public String getServiceRoom() {
        return serviceRoom;
    }

    public void setServiceRoom(String serviceRoom) {
        this.serviceRoom = serviceRoom;
    }

    public String getSilverCardNum() {
        return silverCardNum;
    }

    public void setSilverCardNum(String silverCardNum) {
        this.silverCardNum = silverCardNum;
    }

    public String getSilverCardSum() {
        return silverCardSum;
    }

    public void setSilverCardSum(String silverCardSum) {
        this.silverCardSum = silverCardSum;
    }

    public String getTermEndDumbRoom() {
        return termEndDumbRoom;
    }

    public void setTermEndDumbRoom(String termEndDumbRoom) {
        this.termEndDumbRoom = termEndDumbRoom;
    }

    public String getTermEndEarnest() {
        return termEndEarnest;
    }

    public void setTermEndEarnest(String termEndEarnest) {
        this.termEndEarnest = termEndEarnest;
    }

    public String getThisIssueReceived() {
        return thisIssueReceived;
    }

    public void setThisIssueReceived(String thisIssueReceived) {
        this.thisIssueReceived = thisIssueReceived;
    }

    public String getTimeRoom() {
        return timeRoom;
    }

    public void setTimeRoom(String timeRoom) {
        this.timeRoom = timeRoom;
    }

    /**
     * timeRoom and timeRoomFee follow the same split between a room field and its fee field.
     */
    public String getTimeRoomFee() {
        return timeRoomFee;
    }

    public void setTimeRoomFee(String timeRoomFee) {
        this.timeRoomFee = timeRoomFee;
    }

    /**
     * usablerooms keeps its lower-case r in both accessor names, so its property name is
     * usablerooms.
     */
    public String getUsablerooms() {
        return usablerooms;
    }

    public void setUsablerooms(String usablerooms) {
        this.usablerooms = usablerooms;
    }

}
