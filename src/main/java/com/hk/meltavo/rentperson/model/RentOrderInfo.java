/*
 * Holds a code, a message and a List of DataBean entries; each entry carries ids, site, time, fare
 * and text fields plus an int type and state. Only DataBean is Parcelable. Its writeToParcel
 * writes all seventeen fields in a fixed order, its protected constructor reads them back in that
 * same order, and CREATOR lets Android rebuild entries or arrays from a Parcel. The outer class
 * itself does not implement Parcelable.
 */
package com.hk.meltavo.rentperson.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RentOrderInfo {

    private String code;
    private String message;
    /**
     * Null until setData runs; getData hands back the stored list itself, so adding to or clearing
     * it changes this object's contents.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Parcelable so one entry can be flattened into an Android Parcel and rebuilt
     * later; the unqualified Creator below resolves to Parcelable.Creator through this interface.
     */
    public static class DataBean implements Parcelable {

        private String inviteTime;
        private String createSite;
        private String weight;
        private String fare;
        private int indentType;
        private String leaveWord;
        private String endSite;
        private int indentid;
        private int hirepeopleid;
        private int userid;
        private String phone;
        private String rentTime;
        private long createTime;
        private String orderon;
        private String tip;
        private String cTime;
        private int indentState;

        public int getIndentid() {
            return indentid;
        }

        public void setIndentid(int indentid) {
            this.indentid = indentid;
        }

        public int getHirepeopleid() {
            return hirepeopleid;
        }

        public void setHirepeopleid(int hirepeopleid) {
            this.hirepeopleid = hirepeopleid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getOrderon() {
            return orderon;
        }

        public void setOrderon(String orderon) {
            this.orderon = orderon;
        }

        public String getCTime() {
            return cTime;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public String getCreateSite() {
            return createSite;
        }

        public void setCreateSite(String createSite) {
            this.createSite = createSite;
        }

        public String getEndSite() {
            return endSite;
        }

        public void setEndSite(String endSite) {
            this.endSite = endSite;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        public String getRentTime() {
            return rentTime;
        }

        public void setRentTime(String rentTime) {
            this.rentTime = rentTime;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getLeaveWord() {
            return leaveWord;
        }

        public void setLeaveWord(String leaveWord) {
            this.leaveWord = leaveWord;
        }

        public int getIndentType() {
            return indentType;
        }

        public void setIndentType(int indentType) {
            this.indentType = indentType;
        }

        public int getIndentState() {
            return indentState;
        }

        public void setIndentState(int indentState) {
            this.indentState = indentState;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the wire format: three ints, eleven strings, two ints, then a long.
            // DataBean(Parcel) must read the same types in the same order; a Parcel carries no
            // field names, so any mismatch shifts every later value.
            dest.writeInt(this.indentid);
            dest.writeInt(this.hirepeopleid);
            dest.writeInt(this.userid);

            // writeString accepts null and readString gives null back, so unset string fields
            // survive the round trip as null.
            dest.writeString(this.orderon);
            dest.writeString(this.cTime);
            dest.writeString(this.createSite);
            dest.writeString(this.endSite);
            dest.writeString(this.inviteTime);
            dest.writeString(this.rentTime);
            dest.writeString(this.weight);
            dest.writeString(this.phone);
            dest.writeString(this.fare);
            dest.writeString(this.tip);
            dest.writeString(this.leaveWord);
            // indentState is written before indentType and read back in that order too. Because
            // both are ints, swapping only one side would silently exchange the two values with no
            // error raised.
            dest.writeInt(this.indentState);
            dest.writeInt(this.indentType);
            dest.writeLong(this.createTime);
        }

        /**
         * Public no-arg constructor for building an empty entry and filling it with setters; all
         * fields start at null or 0.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel. For example, the fourth value read is orderon because it was the
         * first string written after indentid, hirepeopleid and userid. Adding a field means
         * adding one write and one read at matching positions in both methods.
         */
        protected DataBean(Parcel in) {
            this.indentid = in.readInt();
            this.hirepeopleid = in.readInt();
            this.userid = in.readInt();
            this.orderon = in.readString();
            this.cTime = in.readString();
            this.createSite = in.readString();
            this.endSite = in.readString();
            this.inviteTime = in.readString();
            this.rentTime = in.readString();
            this.weight = in.readString();
            this.phone = in.readString();
            this.fare = in.readString();
            this.tip = in.readString();
            this.leaveWord = in.readString();
            this.indentState = in.readInt();
            this.indentType = in.readInt();
            this.createTime = in.readLong();
        }

        /**
         * Android looks up a public static final field named CREATOR on Parcelable classes to
         * unparcel them, so its name and modifiers must stay as they are.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
