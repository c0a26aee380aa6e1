/*
 * Carries one employee row: ids, name, number, image file, pinyin name, organization, station and
 * several UI state values such as list positions and a selection flag. It is Parcelable so Android
 * can pass it between components, writing fields in writeToParcel and reading them back in the
 * Parcel constructor, with CREATOR linking the two. As a MultiItemEntity it reports a fixed
 * employee view type to OrganizationStructureAdapter.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.pelletro.PMSMaster.app.ui.adapter.OrganizationStructureAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmployeeDetailBean implements Parcelable, MultiItemEntity {
    private int position;
    private int contackPosition;
    private int bottomSelectPosition;//首页底部选中状态
    private boolean isPinyin;
    private String humresid;
    private String imgfile;
    private String objname;
    private String objno;
    private String pinyinname;
    private String orgid;
    private String stationname;
    /**
     * isSelect is declared last but is written to the parcel right after isPinyin; only the write
     * and read order matter, not the declaration order.
     */
    private boolean isSelect;

    public int getContackPosition() {
        return contackPosition;
    }

    public void setContackPosition(int contackPosition) {
        this.contackPosition = contackPosition;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public int getBottomSelectPosition() {
        return bottomSelectPosition;
    }

    public void setBottomSelectPosition(int bottomSelectPosition) {
        this.bottomSelectPosition = bottomSelectPosition;
    }

    public boolean isPinyin() {
        return isPinyin;
    }

    public void setPinyin(boolean pinyin) {
        isPinyin = pinyin;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getHumresid() {
        return humresid;
    }

    public void setHumresid(String humresid) {
        this.humresid = humresid;
    }

    public String getImgfile() {
        return imgfile;
    }

    public void setImgfile(String imgfile) {
        this.imgfile = imgfile;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getObjno() {
        return objno;
    }

    public void setObjno(String objno) {
        this.objno = objno;
    }

    public String getPinyinname() {
        return pinyinname;
    }

    public void setPinyinname(String pinyinname) {
        this.pinyinname = pinyinname;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * This row's view type in the multi-item adapter. It must be unique among
     * the entity types that share that adapter.
     */
    @Override
    public int getItemType() {
        return OrganizationStructureAdapter.TYPE_EMPLOYEE;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; the parcel holds only ints, bytes and
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format: the constructor below must read the same
        // types in the same order, three ints, then two bytes, then seven strings, or every later
        // field is read from the wrong bytes.
        dest.writeInt(this.position);
        dest.writeInt(this.contackPosition);
        dest.writeInt(this.bottomSelectPosition);
        // Each flag goes out as a single byte, 1 for true and 0 for false, and is read back as
        // true for any nonzero byte.
        dest.writeByte(this.isPinyin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.humresid);
        dest.writeString(this.imgfile);
        dest.writeString(this.objname);
        dest.writeString(this.objno);
        dest.writeString(this.pinyinname);
        dest.writeString(this.orgid);
        dest.writeString(this.stationname);
    }

    /**
     * The no-argument constructor leaves all ints at 0, the flags false and the strings null until
     * setters run.
     */
    public EmployeeDetailBean() {
    }

    /**
     * Adding a field means adding a matching write and read at the same position in both methods.
     */
    protected EmployeeDetailBean(Parcel in) {
        this.position = in.readInt();
        this.contackPosition = in.readInt();
        this.bottomSelectPosition = in.readInt();
        this.isPinyin = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.humresid = in.readString();
        this.imgfile = in.readString();
        this.objname = in.readString();
        this.objno = in.readString();
        this.pinyinname = in.readString();
        this.orgid = in.readString();
        this.stationname = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances from a parcel;
     * newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<EmployeeDetailBean> CREATOR = new Parcelable.Creator<EmployeeDetailBean>() {
        @Override
        public EmployeeDetailBean createFromParcel(Parcel source) {
            return new EmployeeDetailBean(source);
        }

        @Override
        public EmployeeDetailBean[] newArray(int size) {
            return new EmployeeDetailBean[size];
        }
    };
}
