/*
 * Plain data holder for one hotel's daily figures, such as revenue, room counts, expected arrivals
 * and departures, occupancy rate and RevPar, each held as a String behind a getter and setter. No
 * values are computed or checked here, so callers parse any number they need.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class HotelDetailBean implements Serializable {
    private String allMoney;//当日营收
    private String avgRoomPrice;//平均房价
    private String cardSale;//常规营收
    private String countAllRooms;//客房总数
    private String flow;//客流量
    /**
     * GoodsSale, InNum and RevPar start with a capital letter, but their accessors are
     * getGoodsSale, getInNum and getRevPar, so bean tools see the properties as goodsSale, inNum
     * and revPar.
     */
    private String GoodsSale;//商品销售
    private String grossIncome;//其他合计
    private String InNum;//自动入账
    private String mayarrive;//预计当天入住
    private String mayleave;//预计当天离店
    private String occupancyRate;//出租率
    private String RevPar;//RevPar
    private String restRoom;//待卖房数

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getAvgRoomPrice() {
        return avgRoomPrice;
    }

    public void setAvgRoomPrice(String avgRoomPrice) {
        this.avgRoomPrice = avgRoomPrice;
    }

    public String getCardSale() {
        return cardSale;
    }

    public void setCardSale(String cardSale) {
        this.cardSale = cardSale;
    }

    public String getCountAllRooms() {
        return countAllRooms;
    }

    public void setCountAllRooms(String countAllRooms) {
        this.countAllRooms = countAllRooms;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getGoodsSale() {
        return GoodsSale;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this; the same
     * holds for setInNum and setRevPar.
     */
    public void setGoodsSale(String goodsSale) {
        GoodsSale = goodsSale;
    }

    public String getGrossIncome() {
        return grossIncome;
    }

    public void setGrossIncome(String grossIncome) {
        this.grossIncome = grossIncome;
    }

    public String getInNum() {
        return InNum;
    }

    public void setInNum(String inNum) {
        InNum = inNum;
    }

    public String getMayarrive() {
        return mayarrive;
    }

    public void setMayarrive(String mayarrive) {
        this.mayarrive = mayarrive;
    }

    public String getMayleave() {
        return mayleave;
    }

    public void setMayleave(String mayleave) {
        this.mayleave = mayleave;
    }

    public String getOccupancyRate() {
        return occupancyRate;
    }

    public void setOccupancyRate(String occupancyRate) {
        this.occupancyRate = occupancyRate;
    }

    /**
     * restRoom is text like the other fields; compare it only after converting to a number, since
     * "10" sorts before "9" as a string.
     */
    public String getRestRoom() {
        return restRoom;
    }

    public void setRestRoom(String restRoom) {
        this.restRoom = restRoom;
    }

    public String getRevPar() {
        return RevPar;
    }

    public void setRevPar(String revPar) {
        RevPar = revPar;
    }
}
