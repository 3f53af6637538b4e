/*
 * Holds a record of 24 String properties with plain getters and setters, and lets Android pass it
 * between components by flattening it into a Parcel. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Those two sequences are the only link between the write and the read, so a field added, removed
 * or moved in one must change identically in the other. No method checks or transforms values, so
 * any field may be null.
 */
package com.hk.meltavo.pagingdvertising.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecruitInfo implements Parcelable {

    /**
     * Every property is a String, including page, stratRow and endRow, which ResellInfo stores as
     * ints. Any new field also needs a matching writeString and readString at the same position in
     * both Parcel methods.
     */
    private String region;
    private String releasetime;
    private String releasename;
    private String expirationDate;
    private String recruitid;
    private String street;
    private String userid;
    private String state;
    private String publishAddress;
    private String wages;
    private String city;
    private String tollamoun;
    private String endRow;
    private String picture;
    private String recruittitle;
    private String page;
    private String email;
    private String jobRequirements;
    private String payrollSystem;
    private String stratRow;
    private String corporateWelfare;
    private String industry;
    private String telephone;
    private String jobTitle;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getReleasename() {
        return releasename;
    }

    public void setReleasename(String releasename) {
        this.releasename = releasename;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getRecruitid() {
        return recruitid;
    }

    public void setRecruitid(String recruitid) {
        this.recruitid = recruitid;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPublishAddress() {
        return publishAddress;
    }

    public void setPublishAddress(String publishAddress) {
        this.publishAddress = publishAddress;
    }

    public String getWages() {
        return wages;
    }

    public void setWages(String wages) {
        this.wages = wages;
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

    public String getEndRow() {
        return endRow;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRecruittitle() {
        return recruittitle;
    }

    public void setRecruittitle(String recruittitle) {
        this.recruittitle = recruittitle;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobRequirements() {
        return jobRequirements;
    }

    public void setJobRequirements(String jobRequirements) {
        this.jobRequirements = jobRequirements;
    }

    public String getPayrollSystem() {
        return payrollSystem;
    }

    public void setPayrollSystem(String payrollSystem) {
        this.payrollSystem = payrollSystem;
    }

    public String getStratRow() {
        return stratRow;
    }

    public void setStratRow(String stratRow) {
        this.stratRow = stratRow;
    }

    public String getCorporateWelfare() {
        return corporateWelfare;
    }

    public void setCorporateWelfare(String corporateWelfare) {
        this.corporateWelfare = corporateWelfare;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }


    /**
     * Returns 0 because no field is a file descriptor or other special object that the Parcelable
     * contract asks to have flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 24 fields as strings in declaration order. writeString records null as null, so
     * an unset field comes back as null rather than as an empty string. The flags argument is not
     * consulted, because nothing written here depends on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.region);
        dest.writeString(this.releasetime);
        dest.writeString(this.releasename);
        dest.writeString(this.expirationDate);
        dest.writeString(this.recruitid);
        dest.writeString(this.street);
        dest.writeString(this.userid);
        dest.writeString(this.state);
        dest.writeString(this.publishAddress);
        dest.writeString(this.wages);
        dest.writeString(this.city);
        dest.writeString(this.tollamoun);
        dest.writeString(this.endRow);
        dest.writeString(this.picture);
        dest.writeString(this.recruittitle);
        dest.writeString(this.page);
        dest.writeString(this.email);
        dest.writeString(this.jobRequirements);
        dest.writeString(this.payrollSystem);
        dest.writeString(this.stratRow);
        dest.writeString(this.corporateWelfare);
        dest.writeString(this.industry);
        dest.writeString(this.telephone);
        dest.writeString(this.jobTitle);
    }

    /**
     * Used when building an instance through the setters; every field stays null until it is set.
     */
    public RecruitInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. Reading releasetime before region would silently swap those two values, and
     * dropping one read would shift every later field by one position. The constructor is
     * protected, so outside code rebuilds instances through CREATOR.
     */
    protected RecruitInfo(Parcel in) {
        this.region = in.readString();
        this.releasetime = in.readString();
        this.releasename = in.readString();
        this.expirationDate = in.readString();
        this.recruitid = in.readString();
        this.street = in.readString();
        this.userid = in.readString();
        this.state = in.readString();
        this.publishAddress = in.readString();
        this.wages = in.readString();
        this.city = in.readString();
        this.tollamoun = in.readString();
        this.endRow = in.readString();
        this.picture = in.readString();
        this.recruittitle = in.readString();
        this.page = in.readString();
        this.email = in.readString();
        this.jobRequirements = in.readString();
        this.payrollSystem = in.readString();
        this.stratRow = in.readString();
        this.corporateWelfare = in.readString();
        this.industry = in.readString();
        this.telephone = in.readString();
        this.jobTitle = in.readString();
    }

    /**
     * The Android framework looks up this factory by the name CREATOR when unparceling, so it must
     * stay public, static and final for that lookup to succeed.
     */
    public static final Creator<RecruitInfo> CREATOR = new Creator<RecruitInfo>() {
        @Override
        public RecruitInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, whose read order is tied to writeToParcel.
            return new RecruitInfo(source);
        }

        @Override
        public RecruitInfo[] newArray(int size) {
            // Allocates an array of the requested size with every slot null; the framework fills
            // the slots itself when it unparcels an array of this type.
            return new RecruitInfo[size];
        }
    };
}
