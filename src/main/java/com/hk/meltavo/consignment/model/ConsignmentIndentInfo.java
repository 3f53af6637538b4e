/*
 * Holds one consignment order record as plain fields with getters and setters, and moves it
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in a
 * fixed sequence, with the two String lists last. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. A Parcel keeps no field names, so the
 * sequence is the only schema. Accessors do no checks, so nulls and any int value pass straight
 * through.
 */
package com.hk.meltavo.consignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Shares most field names with ConStoreInfo, but its Parcel layout differs. Here message is a list
 * of strings, attach_message comes before store_state, and imageUrl and both lists sit near the
 * end. A Parcel written by one class therefore cannot be read through the other's CREATOR.
 */
public class ConsignmentIndentInfo implements Parcelable {

    public String                   getStore_describe() {
        return store_describe;
    }

    public void setStore_describe(String store_describe) {
        this.store_describe = store_describe;
    }

    public int                      getSettlement_way() {
        return settlement_way;
    }

    public void setSettlement_way(int settlement_way) {
        this.settlement_way = settlement_way;
    }

    public String                   getOld_new() {
        return old_new;
    }

    public void setOld_new(String old_new) {
        this.old_new = old_new;
    }

    public int                      getMail_order() {
        return mail_order;
    }

    public void setMail_order(int mail_order) {
        this.mail_order = mail_order;
    }

    public String                   getFlaw_describe() {
        return flaw_describe;
    }

    public void setFlaw_describe(String flaw_describe) {
        this.flaw_describe = flaw_describe;
    }

    public String                   getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String                   getStore_image() {
        return store_image;
    }

    public void setStore_image(String store_image) {
        this.store_image = store_image;
    }

    public int                      getStore_type() {
        return store_type;
    }

    public void setStore_type(int store_type) {
        this.store_type = store_type;
    }

    public String                   getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int                      getStore_state() {
        return store_state;
    }

    public void setStore_state(int store_state) {
        this.store_state = store_state;
    }

    public String                   getAttach_message() {
        return attach_message;
    }

    public void setAttach_message(String attach_message) {
        this.attach_message = attach_message;
    }

    public int                      getConsignment_join_id() {
        return consignment_join_id;
    }

    public void setConsignment_join_id(int consignment_join_id) {
        this.consignment_join_id = consignment_join_id;
    }

    public int                      getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String                   getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String                   getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String                   getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int                      getStore_kind_id() {
        return store_kind_id;
    }

    public void setStore_kind_id(int store_kind_id) {
        this.store_kind_id = store_kind_id;
    }

    public String                   getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int                      getFlaw() {
        return flaw;
    }

    public void setFlaw(int flaw) {
        this.flaw = flaw;
    }

    public String                   getSell_fare() {
        return sell_fare;
    }

    public void setSell_fare(String sell_fare) {
        this.sell_fare = sell_fare;
    }

    public int                      getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String                   getBuy_fare() {
        return buy_fare;
    }

    public void setBuy_fare(String buy_fare) {
        this.buy_fare = buy_fare;
    }

    public int                      getConsignment_id() {
        return consignment_id;
    }

    public void setConsignment_id(int consignment_id) {
        this.consignment_id = consignment_id;
    }

    public String                   getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int                      getBargain_state() {
        return bargain_state;
    }

    public void setBargain_state(int bargain_state) {
        this.bargain_state = bargain_state;
    }

    public String                   getStorage_place() {
        return storage_place;
    }

    public void setStorage_place(String storage_place) {
        this.storage_place = storage_place;
    }

    public String                   getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int                      getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(int guarantee) {
        this.guarantee = guarantee;
    }

    public int                      getGobuya() {
        return gobuya;
    }

    public void setGobuya(int gobuya) {
        this.gobuya = gobuya;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until set, or after a null list was
     * parcelled.
     */
    public List<String>             getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself, so edits a caller makes to it change this object and any
     * later parcel write.
     */
    public List<String>             getMessage() {
        return message;
    }

    /**
     * Keeps the caller's reference rather than copying it.
     */
    public void setMessage(List<String> message) {
        this.message = message;
    }

    public String                   getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Strings use writeString/readString, ints use writeInt/readInt, and the two lists use
     * writeStringList/createStringArrayList. Changing a field's type means changing both the write
     * and the read.
     */
    private String store_describe;
    private int               settlement_way;
    private String old_new;
    private int               mail_order;
    private String flaw_describe;
    private String            state;
    private String store_image;
    private int               store_type;
    private String title;
    private String            attach_message;
    private int               store_state;
    private int               consignment_join_id;
    private int               userId;
    private String year;
    private String place;
    private String            store_name;
    private int               store_kind_id;
    private String site;
    private int               flaw;
    private String sell_fare;
    private int               number;
    private String            buy_fare;
    private int               consignment_id;
    private String update_time;
    private int               bargain_state;
    private String            storage_place;
    private String            create_time;
    private int               guarantee;
    private int               gobuya;
    private List<String> image;
    /**
     * Null and empty differ across a Parcel: null comes back as null, and an empty list comes back
     * as a new empty ArrayList.
     */
    private List<String> message;
    private String imageUrl;

    @Override
    public int describeContents() {
        // Zero says no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.store_describe);
        dest.writeInt(this.settlement_way);
        dest.writeString(this.old_new);
        dest.writeInt(this.mail_order);
        dest.writeString(this.flaw_describe);
        dest.writeString(this.state);
        dest.writeString(this.store_image);
        dest.writeInt(this.store_type);
        dest.writeString(this.title);
        // attach_message is written before store_state, the reverse of their order in
        // ConStoreInfo's layout.
        dest.writeString(this.attach_message);
        dest.writeInt(this.store_state);
        dest.writeInt(this.consignment_join_id);
        dest.writeInt(this.userId);
        dest.writeString(this.year);
        dest.writeString(this.place);
        dest.writeString(this.store_name);
        dest.writeInt(this.store_kind_id);
        dest.writeString(this.site);
        dest.writeInt(this.flaw);
        dest.writeString(this.sell_fare);
        dest.writeInt(this.number);
        dest.writeString(this.buy_fare);
        dest.writeInt(this.consignment_id);
        dest.writeString(this.update_time);
        dest.writeInt(this.bargain_state);
        dest.writeString(this.storage_place);
        dest.writeString(this.create_time);
        // imageUrl is written after create_time and before guarantee, and the constructor reads it
        // at the same point.
        dest.writeString(this.imageUrl);
        dest.writeInt(this.guarantee);
        dest.writeInt(this.gobuya);
        // The lists go last. writeStringList records the size (-1 for null) before the elements,
        // so the reader knows how many strings to take. For a two-entry list the Parcel gets 2 and
        // then both strings.
        dest.writeStringList(this.image);
        dest.writeStringList(this.message);
    }

    /**
     * Used when the object is built through setters: ints start at 0 and references at null.
     */
    public ConsignmentIndentInfo() {
    }

    /**
     * Mirrors writeToParcel step by step. A read out of place takes another field's bytes, so a
     * mismatch shows up as wrong values or a failed read rather than a clear error.
     */
    protected ConsignmentIndentInfo(Parcel in) {
        this.store_describe = in.readString();
        this.settlement_way = in.readInt();
        this.old_new = in.readString();
        this.mail_order = in.readInt();
        this.flaw_describe = in.readString();
        this.state = in.readString();
        this.store_image = in.readString();
        this.store_type = in.readInt();
        this.title = in.readString();
        // Read before store_state to match the write order.
        this.attach_message = in.readString();
        this.store_state = in.readInt();
        this.consignment_join_id = in.readInt();
        this.userId = in.readInt();
        this.year = in.readString();
        this.place = in.readString();
        this.store_name = in.readString();
        this.store_kind_id = in.readInt();
        this.site = in.readString();
        this.flaw = in.readInt();
        this.sell_fare = in.readString();
        this.number = in.readInt();
        this.buy_fare = in.readString();
        this.consignment_id = in.readInt();
        this.update_time = in.readString();
        this.bargain_state = in.readInt();
        this.storage_place = in.readString();
        this.create_time = in.readString();
        // Read between create_time and guarantee, matching its slot in writeToParcel.
        this.imageUrl = in.readString();
        this.guarantee = in.readInt();
        this.gobuya = in.readInt();
        // Builds a new ArrayList from the recorded size and elements, or yields null when -1 was
        // recorded.
        this.image = in.createStringArrayList();
        // Must come after image, because both lists were written in that order.
        this.message = in.createStringArrayList();
    }

    /**
     * The framework looks up this public static CREATOR by name when unparcelling this class, for
     * example from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<ConsignmentIndentInfo> CREATOR = new Parcelable.Creator<ConsignmentIndentInfo>() {
        @Override
        public ConsignmentIndentInfo createFromParcel(Parcel source) {
            // Consumes this object's values from the Parcel's current position onward.
            return new ConsignmentIndentInfo(source);
        }

        @Override
        public ConsignmentIndentInfo[] newArray(int size) {
            // Returns an array of nulls of the given size, used when unparcelling arrays of this
            // type.
            return new ConsignmentIndentInfo[size];
        }
    };
}
