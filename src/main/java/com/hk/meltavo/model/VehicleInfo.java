/*
 * Holds one vehicle listing as a mutable bean of strings and ints, with a plain getter and setter
 * for each field. As a Parcelable, Android can pass it between components. writeToParcel flattens
 * all thirty fields into a Parcel in a fixed sequence. The protected Parcel constructor, reached
 * through CREATOR, reads them back in exactly that sequence. The ints page, stratRow and endRow
 * travel with the listing data, but nothing here does more than get, set and parcel them. toString
 * gives a one-line dump of every field for logging.
 */
package com.hk.meltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field is validated or defaulted here: strings start null and ints start at 0 until a setter
 * or the Parcel constructor fills them.
 */
public class VehicleInfo  implements Parcelable {
    private String region;//地区 region

    private String limited;//限行 limited

    /**
     * Held as an int, so only whole numbers fit, unlike price and tollamoun, which are kept as
     * text.
     */
    private int runningKilometers;//行驶公里 runningkilometers

    private String releasename;//发布者 releasename

    private String stall;//档位 stall

    private String buyingtime;//购买时间 buyingtime

    private int userid;//用户id userid

    /**
     * Free text; nothing in this class limits which values it may hold.
     */
    private String state;

    private String tollamoun;//登记费tollamoun

    private String city;//发布地点city

    //页码page
    private int page;

    private String displacement;//排气量displacement

    /**
     * Spelled stratRow in the field, getter, setter and both parcel steps, so renaming it means
     * changing every one of those together.
     */
    private int stratRow;

    private String releasetime;

    /**
     * Kept as a String although recruitId and userid are ints, so a caller needing a number must
     * convert it.
     */
    private String advertisementtypeid;//广告类型id advertisementtypeid

    private String recruitTitle;//发布标题 recruitTitle

    private String expirationDate;//到期时间

    private String vehicleDescription;//车辆描述vehicleDescription

    private String licenseplate;//车牌号 licenseplate

    private String governmentLicence;//政府牌照 governmentLicence

    private String vehicleProvenance;//车辆来源 vehicleProvenance

    private String productionTime;//生产日期 productionTime

    private int recruitId;//车辆id recruitId

    /**
     * Like page and stratRow, an int carried along and parcelled; no code here relates the three
     * values to each other.
     */
    private int endRow;

    private String picture;//封面图片 picture

    /**
     * Stored as text, so no arithmetic, rounding or currency formatting happens in this class.
     */
    private String price;//车价 price

    private String email;//邮箱地址 email

    private String brand;//品牌 brand

    private String vehicleAddress;//车辆地址vehicleAddress

    private String telephone;//联系电话 telephone

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLimited() {
        return limited;
    }

    public void setLimited(String limited) {
        this.limited = limited;
    }

    public int getRunningKilometers() {
        return runningKilometers;
    }

    public void setRunningKilometers(int runningKilometers) {
        this.runningKilometers = runningKilometers;
    }


    public String getReleasename() {
        return releasename;
    }

    public void setReleasename(String releasename) {
        this.releasename = releasename;
    }

    public String getStall() {
        return stall;
    }

    public void setStall(String stall) {
        this.stall = stall;
    }

    public String getBuyingtime() {
        return buyingtime;
    }

    public void setBuyingtime(String buyingtime) {
        this.buyingtime = buyingtime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public int getStratRow() {
        return stratRow;
    }

    public void setStratRow(int stratRow) {
        this.stratRow = stratRow;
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

    public String getRecruitTitle() {
        return recruitTitle;
    }

    public void setRecruitTitle(String recruitTitle) {
        this.recruitTitle = recruitTitle;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getLicenseplate() {
        return licenseplate;
    }

    public void setLicenseplate(String licenseplate) {
        this.licenseplate = licenseplate;
    }

    public String getGovernmentLicence() {
        return governmentLicence;
    }

    public void setGovernmentLicence(String governmentLicence) {
        this.governmentLicence = governmentLicence;
    }

    public String getVehicleProvenance() {
        return vehicleProvenance;
    }

    public void setVehicleProvenance(String vehicleProvenance) {
        this.vehicleProvenance = vehicleProvenance;
    }

    public String getProductionTime() {
        return productionTime;
    }

    public void setProductionTime(String productionTime) {
        this.productionTime = productionTime;
    }


    public int getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVehicleAddress() {
        return vehicleAddress;
    }

    public void setVehicleAddress(String vehicleAddress) {
        this.vehicleAddress = vehicleAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Some values are wrapped in single quotes and some are printed bare. A null field prints as
     * the word null, so the output cannot tell a null from the string "null".
     */
    @Override
    public String toString() {
        return "VehicleInfo{" +
                "region='" + region + '\'' +
                ", limited='" + limited + '\'' +
                ", runningKilometers=" + runningKilometers +
                ", releasename='" + releasename + '\'' +
                ", stall='" + stall + '\'' +
                ", buyingtime=" + buyingtime +
                ", userid=" + userid +
                ", state='" + state + '\'' +
                ", tollamoun=" + tollamoun +
                ", city='" + city + '\'' +
                ", page=" + page +
                ", displacement='" + displacement + '\'' +
                ", stratRow=" + stratRow +
                ", releasetime='" + releasetime + '\'' +
                ", advertisementtypeid=" + advertisementtypeid +
                ", recruitTitle='" + recruitTitle + '\'' +
                ", expirationDate=" + expirationDate +
                ", vehicleDescription=" + vehicleDescription +
                ", licenseplate='" + licenseplate + '\'' +
                ", governmentLicence=" + governmentLicence +
                ", vehicleProvenance='" + vehicleProvenance + '\'' +
                ", productionTime='" + productionTime + '\'' +
                ", recruitId=" + recruitId +
                ", endRow=" + endRow +
                ", picture=" + picture +
                ", price='" + price + '\'' +
                ", email=" + email +
                ", brand='" + brand + '\'' +
                ", vehicleAddress=" + vehicleAddress +
                ", telephone=" + telephone +
                '}';
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg one; it
     * leaves every field at its default.
     */
    public VehicleInfo() {
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this Parcelable
     * flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. Each write must be matched by a read of the same type at
     * the same position in the Parcel constructor, or every later field is read shifted and
     * mistyped. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString gives null back, so unset strings
        // survive the round trip as null.
        dest.writeString(this.region);
        dest.writeString(this.limited);
        dest.writeInt(this.runningKilometers);
        dest.writeString(this.releasename);
        dest.writeString(this.stall);
        dest.writeString(this.buyingtime);
        dest.writeInt(this.userid);
        dest.writeString(this.state);
        dest.writeString(this.tollamoun);
        dest.writeString(this.city);
        dest.writeInt(this.page);
        // page and stratRow are written before displacement, unlike the declaration order; the
        // constructor reads them in this same order, so both must move together if reordered.
        dest.writeInt(this.stratRow);
        dest.writeString(this.displacement);
        dest.writeString(this.releasetime);
        dest.writeString(this.advertisementtypeid);
        dest.writeString(this.recruitTitle);
        dest.writeString(this.expirationDate);
        dest.writeString(this.vehicleDescription);
        dest.writeString(this.licenseplate);
        dest.writeString(this.governmentLicence);
        dest.writeString(this.vehicleProvenance);
        dest.writeString(this.productionTime);
        dest.writeInt(this.recruitId);
        dest.writeInt(this.endRow);
        dest.writeString(this.picture);
        dest.writeString(this.price);
        dest.writeString(this.email);
        dest.writeString(this.brand);
        dest.writeString(this.vehicleAddress);
        dest.writeString(this.telephone);
    }

    /**
     * Mirrors writeToParcel read for read. It is protected, so code outside the package and
     * subclasses obtains instances from a Parcel only through CREATOR.
     */
    protected VehicleInfo(Parcel in) {
        this.region = in.readString();
        this.limited = in.readString();
        this.runningKilometers = in.readInt();
        this.releasename = in.readString();
        this.stall = in.readString();
        this.buyingtime = in.readString();
        this.userid = in.readInt();
        this.state = in.readString();
        this.tollamoun = in.readString();
        this.city = in.readString();
        this.page = in.readInt();
        this.stratRow = in.readInt();
        this.displacement = in.readString();
        this.releasetime = in.readString();
        this.advertisementtypeid = in.readString();
        this.recruitTitle = in.readString();
        this.expirationDate = in.readString();
        this.vehicleDescription = in.readString();
        this.licenseplate = in.readString();
        this.governmentLicence = in.readString();
        this.vehicleProvenance = in.readString();
        this.productionTime = in.readString();
        this.recruitId = in.readInt();
        this.endRow = in.readInt();
        this.picture = in.readString();
        this.price = in.readString();
        this.email = in.readString();
        this.brand = in.readString();
        this.vehicleAddress = in.readString();
        this.telephone = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, for example
     * from an Intent extra. Without it, reading a VehicleInfo back fails.
     */
    public static final Creator<VehicleInfo> CREATOR = new Creator<VehicleInfo>() {
        // Delegates to the Parcel constructor, which consumes exactly the thirty values
        // writeToParcel produced.
        @Override
        public VehicleInfo createFromParcel(Parcel source) {
            return new VehicleInfo(source);
        }

        // Used when a Parcel reads a typed array; it returns an array of the requested size with
        // every slot null.
        @Override
        public VehicleInfo[] newArray(int size) {
            return new VehicleInfo[size];
        }
    };
}
