/*
 * Holds a house-status snapshot made of nine summary entries and a per-room list. Each summary
 * entry is its own nested class with the same two fields, an int count and a String pointColor, so
 * the entries differ only by type and by which outer field holds them. The room list carries one
 * RoomStatusListBean per room, with floor, number, status text, status colour, type name and an
 * id. All of these classes are plain getter and setter holders with no logic, and every one of
 * them implements Serializable, so the whole tree can be written by Java serialization.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from each class's shape;
 * adding or renaming fields makes copies serialized earlier unreadable.
 */
public class HouseStatusAllBean implements Serializable {
    /**
     * Each summary field starts null and stays null until its setter runs, so a caller reading
     * getBook().getCount() or the like must check for null first.
     */
    private BookBean book;
    private CleanBean clean;
    private ClockBean clock;
    private DirtyBean dirty;
    private IsInBean isIn;
    private MayLeaveBean mayLeave;
    private RepairBean repair;
    private RestBean rest;
    private SelfBean self;
    /**
     * This list may be null rather than empty when it was never set. Its order is whatever the
     * setter was given, since nothing here sorts or groups the rooms by floor.
     */
    private List<RoomStatusListBean> roomStatusList;

    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public CleanBean getClean() {
        return clean;
    }

    public void setClean(CleanBean clean) {
        this.clean = clean;
    }

    public ClockBean getClock() {
        return clock;
    }

    public void setClock(ClockBean clock) {
        this.clock = clock;
    }

    public DirtyBean getDirty() {
        return dirty;
    }

    public void setDirty(DirtyBean dirty) {
        this.dirty = dirty;
    }

    public IsInBean getIsIn() {
        return isIn;
    }

    public void setIsIn(IsInBean isIn) {
        this.isIn = isIn;
    }

    public MayLeaveBean getMayLeave() {
        return mayLeave;
    }

    public void setMayLeave(MayLeaveBean mayLeave) {
        this.mayLeave = mayLeave;
    }

    public RepairBean getRepair() {
        return repair;
    }

    public void setRepair(RepairBean repair) {
        this.repair = repair;
    }

    public RestBean getRest() {
        return rest;
    }

    public void setRest(RestBean rest) {
        this.rest = rest;
    }

    public SelfBean getSelf() {
        return self;
    }

    public void setSelf(SelfBean self) {
        this.self = self;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this bean.
     */
    public List<RoomStatusListBean> getRoomStatusList() {
        return roomStatusList;
    }

    /**
     * Stores the caller's list reference exactly as given, including null.
     */
    public void setRoomStatusList(List<RoomStatusListBean> roomStatusList) {
        this.roomStatusList = roomStatusList;
    }

    /**
     * BookBean and the eight classes after it have identical members but no common supertype, so
     * code that treats them alike must handle each type separately, and a new field has to be
     * added to each one.
     */
    public static class BookBean implements Serializable {
        /**
         * A primitive int defaults to 0, so an absent count and a count of zero look the same.
         */
        private int count;
        /**
         * Kept as raw text; nothing here checks its format or turns it into a colour value.
         */
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class CleanBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class ClockBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class DirtyBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class IsInBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class MayLeaveBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class RepairBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class RestBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    public static class SelfBean implements Serializable {
        private int count;
        private String pointColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPointColor() {
            return pointColor;
        }

        public void setPointColor(String pointColor) {
            this.pointColor = pointColor;
        }
    }

    /**
     * Holds one room; unlike the summary classes, it has six fields and no count.
     */
    public static class RoomStatusListBean implements Serializable {
        /**
         * This is an int, so a room whose floor was never set reads as floor 0.
         */
        private int floorNum;
        /**
         * Kept as a String, so room numbers with leading zeros or letters keep their exact text.
         */
        private String roomNum;
        private String roomStatus;
        /**
         * The colour is stored per room next to the status text; the two are set independently,
         * and nothing ties one to the other.
         */
        private String roomStatusColor;
        private String roomTypeName;
        /**
         * The lowercase s in this name is repeated in its getter and setter, so JavaBean-based
         * mapping sees the property as roomstatusId; renaming either side changes which key fills
         * it.
         */
        private String roomstatusId;

        public int getFloorNum() {
            return floorNum;
        }

        public void setFloorNum(int floorNum) {
            this.floorNum = floorNum;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(String roomStatus) {
            this.roomStatus = roomStatus;
        }

        public String getRoomStatusColor() {
            return roomStatusColor;
        }

        public void setRoomStatusColor(String roomStatusColor) {
            this.roomStatusColor = roomStatusColor;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
        }

        public String getRoomstatusId() {
            return roomstatusId;
        }

        public void setRoomstatusId(String roomstatusId) {
            this.roomstatusId = roomstatusId;
        }
    }
}
