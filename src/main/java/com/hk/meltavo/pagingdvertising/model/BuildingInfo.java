/*
 * Holds one building listing as plain mutable fields with getters and setters, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * A parcel carries no field names, so the two lists have to change together. When AdReleaseAdapter
 * binds a type 4 row it reads the incidental tag string, title, region, building type, room,
 * measure, rent, rentorbuy and house source.
 */
package com.hk.meltavo.pagingdvertising.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildingInfo implements Parcelable {
    private String region;
    private String releasename;
    /**
     * AdReleaseAdapter calls length() on this value, so a type 4 ad needs it to be non-null, even
     * if it is only an empty string.
     */
    private String incidental;
    /**
     * Stored as text; the adapter appends the ㎡ unit itself.
     */
    private String measure;
    private int resellId; //转让信息id
    private String resellTitle; //转让信息标题
    private String state;
    private int userid; //用户ID
    private String houseDescribe; //房源描述
    private String city;
    private String tollamoun;
    /**
     * Shown in the adapter's tv_type view for type 4 rows.
     */
    private String houseSource; //房源
    /**
     * page, stratRow and endRow are plain ints that default to 0 when never set.
     */
    private int page;
    private int stratRow;
    /**
     * Kept as text; the adapter prefixes it with ¥ and picks the unit from rentorbuy.
     */
    private String rent;
    private String renovation;
    private String houseAddress;
    private String advertisementtypeid; //广告类型ID
    private String orientation;
    private String releasetime;
    private String expirationDate;
    /**
     * Only the value 2 changes the adapter's price unit; the default 0 is shown the same way as 1.
     */
    private int rentorbuy; //1:出租 2:出售
    private int endRow;
    private String picture;
    /**
     * Joined into the adapter's info line between region and room, each part separated by one
     * space.
     */
    private String buildingltype; //楼宇类型
    private String floor; //楼层
    private String email;
    private String telephone;
    private String room;
    /**
     * First part of the adapter's info line, followed by building type, room and measure.
     */
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getReleasename() {
        return releasename;
    }

    public void setReleasename(String releasename) {
        this.releasename = releasename;
    }

    /**
     * Returns the raw wrapped string; the adapter does the splitting into tags.
     */
    public String getIncidental() {
        return incidental;
    }

    public void setIncidental(String incidental) {
        this.incidental = incidental;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public int getResellId() {
        return resellId;
    }

    public void setResellId(int resellId) {
        this.resellId = resellId;
    }

    public String getResellTitle() {
        return resellTitle;
    }

    public void setResellTitle(String resellTitle) {
        this.resellTitle = resellTitle;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getHouseDescribe() {
        return houseDescribe;
    }

    public void setHouseDescribe(String houseDescribe) {
        this.houseDescribe = houseDescribe;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTollamoun() {
        return tollamoun;
    }

    public void setTollamoun(String tollamoun) {
        this.tollamoun = tollamoun;
    }

    public String getHouseSource() {
        return houseSource;
    }

    public void setHouseSource(String houseSource) {
        this.houseSource = houseSource;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getStratRow() {
        return stratRow;
    }

    public void setStratRow(int stratRow) {
        this.stratRow = stratRow;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRenovation() {
        return renovation;
    }

    public void setRenovation(String renovation) {
        this.renovation = renovation;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getAdvertisementtypeid() {
        return advertisementtypeid;
    }

    public void setAdvertisementtypeid(String advertisementtypeid) {
        this.advertisementtypeid = advertisementtypeid;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * The adapter compares this only against 2 to choose between the lump-sum and per-month price.
     */
    public int getRentorbuy() {
        return rentorbuy;
    }

    public void setRentorbuy(int rentorbuy) {
        this.rentorbuy = rentorbuy;
    }

    public int getEndRow() {
        return endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBuildingltype() {
        return buildingltype;
    }

    public void setBuildingltype(String buildingltype) {
        this.buildingltype = buildingltype;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * Builds a one-line dump of every field for logging; null Strings print as the word null, some
     * of them inside quotes and some without.
     */
    @Override
    public String toString() {
        return "BuildingInfo{" +
                "region='" + region + '\'' +
                ", releasename=" + releasename +
                ", incidental='" + incidental + '\'' +
                ", measure='" + measure + '\'' +
                ", resellId=" + resellId +
                ", resellTitle='" + resellTitle + '\'' +
                ", state='" + state + '\'' +
                ", userid=" + userid +
                ", houseDescribe=" + houseDescribe +
                ", city='" + city + '\'' +
                ", tollamoun=" + tollamoun +
                ", houseSource='" + houseSource + '\'' +
                ", page=" + page +
                ", stratRow=" + stratRow +
                ", rent='" + rent + '\'' +
                ", renovation='" + renovation + '\'' +
                ", houseAddress=" + houseAddress +
                ", advertisementtypeid=" + advertisementtypeid +
                ", orientation='" + orientation + '\'' +
                ", releasetime='" + releasetime + '\'' +
                ", expirationDate=" + expirationDate +
                ", rentorbuy=" + rentorbuy +
                ", endRow=" + endRow +
                ", picture=" + picture +
                ", buildingltype='" + buildingltype + '\'' +
                ", floor='" + floor + '\'' +
                ", email=" + email +
                ", telephone=" + telephone +
                ", room='" + room + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings and ints are interleaved in declaration order, and the reader relies only on
     * position. Moving, adding or dropping an entry here without the same change in
     * BuildingInfo(Parcel) shifts every later field, which is then read as the wrong value or the
     * wrong type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.region);
        dest.writeString(this.releasename);
        dest.writeString(this.incidental);
        dest.writeString(this.measure);
        dest.writeInt(this.resellId);
        dest.writeString(this.resellTitle);
        dest.writeString(this.state);
        dest.writeInt(this.userid);
        dest.writeString(this.houseDescribe);
        dest.writeString(this.city);
        dest.writeString(this.tollamoun);
        dest.writeString(this.houseSource);
        dest.writeInt(this.page);
        dest.writeInt(this.stratRow);
        dest.writeString(this.rent);
        dest.writeString(this.renovation);
        dest.writeString(this.houseAddress);
        dest.writeString(this.advertisementtypeid);
        dest.writeString(this.orientation);
        dest.writeString(this.releasetime);
        dest.writeString(this.expirationDate);
        dest.writeInt(this.rentorbuy);
        dest.writeInt(this.endRow);
        dest.writeString(this.picture);
        dest.writeString(this.buildingltype);
        dest.writeString(this.floor);
        dest.writeString(this.email);
        dest.writeString(this.telephone);
        dest.writeString(this.room);
    }

    /**
     * Leaves every String null and every int 0; callers fill the object through the setters.
     */
    public BuildingInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; code outside the package reaches it only
     * through CREATOR.
     */
    protected BuildingInfo(Parcel in) {
        this.region = in.readString();
        this.releasename = in.readString();
        this.incidental = in.readString();
        this.measure = in.readString();
        this.resellId = in.readInt();
        this.resellTitle = in.readString();
        this.state = in.readString();
        this.userid = in.readInt();
        this.houseDescribe = in.readString();
        this.city = in.readString();
        this.tollamoun = in.readString();
        this.houseSource = in.readString();
        this.page = in.readInt();
        this.stratRow = in.readInt();
        this.rent = in.readString();
        this.renovation = in.readString();
        this.houseAddress = in.readString();
        this.advertisementtypeid = in.readString();
        this.orientation = in.readString();
        this.releasetime = in.readString();
        this.expirationDate = in.readString();
        this.rentorbuy = in.readInt();
        this.endRow = in.readInt();
        this.picture = in.readString();
        this.buildingltype = in.readString();
        this.floor = in.readString();
        this.email = in.readString();
        this.telephone = in.readString();
        this.room = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling, so it must stay public,
     * static and final under that name.
     */
    public static final Parcelable.Creator<BuildingInfo> CREATOR = new Parcelable.Creator<BuildingInfo>() {
        @Override
        public BuildingInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the values in write order.
            return new BuildingInfo(source);
        }

        @Override
        public BuildingInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new BuildingInfo[size];
        }
    };
}
