/*
 * Holds a record of 25 properties, five of them ints and the rest Strings, with getters and
 * setters, a one-line toString, and Parcelable support so Android can move it between components.
 * writeToParcel writes each field with writeInt or writeString in declaration order. The Parcel
 * constructor, reached through CREATOR, reads them back with the matching method in the same
 * order. Because a Parcel is an untyped sequence of values, both the order and the choice of int
 * or String at each position must agree between the two methods.
 */
package com.hk.meltavo.pagingdvertising.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResellInfo implements Parcelable {

    private String region;
    private String releasename;
    /**
     * resellId is a primitive int, so an instance that was never given one reports 0 rather than
     * null. Callers cannot tell an unset id from a real 0.
     */
    private int resellId;
    private String measure;
    private String incidental;
    private String resellTitle;
    private String state;
    /**
     * userid is an int here but a String in RecruitInfo, so values moved between the two types
     * need converting.
     */
    private int userid;
    private String tollamoun;
    private String city;
    private String toilet;
    /**
     * page, stratRow and endRow are ints that default to 0, and they are parceled with writeInt
     * and readInt rather than as strings.
     */
    private int page;
    private String transferFee;
    private String rent;
    private int stratRow;
    private String commodityAddress;
    private String releasetime;
    private String advertisementtypeid;
    private String commodityDescribe;
    private String expirationDate;
    private String commodityType;
    private int endRow;
    private String picture;
    private String email;
    private String telephone;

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

    public int getResellId() {
        return resellId;
    }

    public void setResellId(int resellId) {
        this.resellId = resellId;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getIncidental() {
        return incidental;
    }

    public void setIncidental(String incidental) {
        this.incidental = incidental;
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

    public String getTollamoun() {
        return tollamoun;
    }

    public void setTollamoun(String tollamoun) {
        this.tollamoun = tollamoun;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public int getStratRow() {
        return stratRow;
    }

    public void setStratRow(int stratRow) {
        this.stratRow = stratRow;
    }

    public String getCommodityAddress() {
        return commodityAddress;
    }

    public void setCommodityAddress(String commodityAddress) {
        this.commodityAddress = commodityAddress;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getAdvertisementtypeid() {
        return advertisementtypeid;
    }

    public void setAdvertisementtypeid(String advertisementtypeid) {
        this.advertisementtypeid = advertisementtypeid;
    }

    public String getCommodityDescribe() {
        return commodityDescribe;
    }

    public void setCommodityDescribe(String commodityDescribe) {
        this.commodityDescribe = commodityDescribe;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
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

    @Override
    public String toString() {
        // Joins every field into one line. A null String field prints as the text null and an int
        // field prints as a number, so a fresh instance shows region='null' and resellId=0.
        return "ResellInfo{" +
                "region='" + region + '\'' +
                ", releasename='" + releasename + '\'' +
                ", resellId=" + resellId +
                ", measure='" + measure + '\'' +
                ", incidental='" + incidental + '\'' +
                ", resellTitle='" + resellTitle + '\'' +
                ", state='" + state + '\'' +
                ", userid=" + userid +
                ", tollamoun=" + tollamoun +
                ", city='" + city + '\'' +
                ", toilet='" + toilet + '\'' +
                ", page=" + page +
                ", transferFee='" + transferFee + '\'' +
                ", rent='" + rent + '\'' +
                ", stratRow=" + stratRow +
                ", commodityAddress='" + commodityAddress + '\'' +
                ", releasetime='" + releasetime + '\'' +
                ", advertisementtypeid=" + advertisementtypeid +
                ", commodityDescribe='" + commodityDescribe + '\'' +
                ", expirationDate=" + expirationDate +
                ", commodityType='" + commodityType + '\'' +
                ", endRow=" + endRow +
                ", picture='" + picture + '\'' +
                ", email=" + email +
                ", telephone=" + telephone +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that would need
     * flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mixes writeInt and writeString in declaration order. For example, the third value written is
     * resellId as an int, so the reader must call readInt at that step. String fields may be null,
     * while int fields always write a concrete value. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.region);
        dest.writeString(this.releasename);
        dest.writeInt(this.resellId);
        dest.writeString(this.measure);
        dest.writeString(this.incidental);
        dest.writeString(this.resellTitle);
        dest.writeString(this.state);
        dest.writeInt(this.userid);
        dest.writeString(this.tollamoun);
        dest.writeString(this.city);
        dest.writeString(this.toilet);
        dest.writeInt(this.page);
        dest.writeString(this.transferFee);
        dest.writeString(this.rent);
        dest.writeInt(this.stratRow);
        dest.writeString(this.commodityAddress);
        dest.writeString(this.releasetime);
        dest.writeString(this.advertisementtypeid);
        dest.writeString(this.commodityDescribe);
        dest.writeString(this.expirationDate);
        dest.writeString(this.commodityType);
        dest.writeInt(this.endRow);
        dest.writeString(this.picture);
        dest.writeString(this.email);
        dest.writeString(this.telephone);
    }

    /**
     * Starts with every String field null and every int field 0 until the setters run.
     */
    public ResellInfo() {
    }

    /**
     * Mirrors writeToParcel read for read, using readInt wherever it used writeInt. Reading an int
     * slot with readString, or skipping a read, misreads that slot and shifts every value after
     * it. The constructor is protected, so outside code rebuilds instances through CREATOR.
     */
    protected ResellInfo(Parcel in) {
        this.region = in.readString();
        this.releasename = in.readString();
        this.resellId = in.readInt();
        this.measure = in.readString();
        this.incidental = in.readString();
        this.resellTitle = in.readString();
        this.state = in.readString();
        this.userid = in.readInt();
        this.tollamoun = in.readString();
        this.city = in.readString();
        this.toilet = in.readString();
        this.page = in.readInt();
        this.transferFee = in.readString();
        this.rent = in.readString();
        this.stratRow = in.readInt();
        this.commodityAddress = in.readString();
        this.releasetime = in.readString();
        this.advertisementtypeid = in.readString();
        this.commodityDescribe = in.readString();
        this.expirationDate = in.readString();
        this.commodityType = in.readString();
        this.endRow = in.readInt();
        this.picture = in.readString();
        this.email = in.readString();
        this.telephone = in.readString();
    }

    /**
     * The framework finds this factory by the name CREATOR when unparceling, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<ResellInfo> CREATOR = new Parcelable.Creator<ResellInfo>() {
        @Override
        public ResellInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, whose read sequence has to match writeToParcel.
            return new ResellInfo(source);
        }

        @Override
        public ResellInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill when it unparcels an array of this type.
            return new ResellInfo[size];
        }
    };
}
