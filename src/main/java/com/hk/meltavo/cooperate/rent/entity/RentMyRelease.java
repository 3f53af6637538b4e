/*
 * Models a message, a code and a list of DataBean records. Each record holds profile fields (rank,
 * headImage, nickname, age, sex, skill) and day and night offer fields. The outer class only
 * stores its values and hands them back, and getData returns the same List reference that was set,
 * so changes made through it show in this object. Nothing is validated: data stays null until
 * setData runs, so callers must check it before iterating.
 */
package com.hk.meltavo.cooperate.rent.entity;

import java.util.List;

public class RentMyRelease {
    private String message;
    /**
     * code is a String, so checks against a status value must use equals, not ==.
     */
    private String code;
    /**
     * Whatever list is passed to setData is kept as it is, including null or an empty list.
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
     * Being a static nested class, DataBean can be created without an outer RentMyRelease
     * instance.
     */
    public static class DataBean {
        /**
         * An unset Id reads as 0, which can't be told apart from a real 0; the same holds for type
         * and age.
         */
        private int Id;
        private int type;
        private String rank;
        private String headImage;
        private String nickname;
        private int age;
        private String sex;
        private String daytimeFrame;
        private String daytimeSite;
        /**
         * An unset coordinate reads as 0.0, which is itself a valid latitude and longitude, so
         * absence can't be detected from the value alone.
         */
        private double daytimeLongitude;
        private double daytimeLatitude;
        private String nightSite;
        private String nightTime;
        private double nightLongitude;
        private double nightLatitude;
        private String visitsTo;
        /**
         * Fares stay strings, matching Passersbydelivery, so no parsing happens when copying
         * between the two.
         */
        private String dayFare;
        private String nightFare;
        private String introduce;
        private String skill;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The accessors below are not in field order, but each one still touches only its own
         * field.
         */
        public double getDaytimeLatitude() {
            return daytimeLatitude;
        }

        public void setDaytimeLatitude(double daytimeLatitude) {
            this.daytimeLatitude = daytimeLatitude;
        }

        public double getNightLatitude() {
            return nightLatitude;
        }

        public void setNightLatitude(double nightLatitude) {
            this.nightLatitude = nightLatitude;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNightFare() {
            return nightFare;
        }

        public void setNightFare(String nightFare) {
            this.nightFare = nightFare;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getDayFare() {
            return dayFare;
        }

        public void setDayFare(String dayFare) {
            this.dayFare = dayFare;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getDaytimeLongitude() {
            return daytimeLongitude;
        }

        public void setDaytimeLongitude(double daytimeLongitude) {
            this.daytimeLongitude = daytimeLongitude;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getDaytimeFrame() {
            return daytimeFrame;
        }

        public void setDaytimeFrame(String daytimeFrame) {
            this.daytimeFrame = daytimeFrame;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getVisitsTo() {
            return visitsTo;
        }

        public void setVisitsTo(String visitsTo) {
            this.visitsTo = visitsTo;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public double getNightLongitude() {
            return nightLongitude;
        }

        public void setNightLongitude(double nightLongitude) {
            this.nightLongitude = nightLongitude;
        }

        public String getNightSite() {
            return nightSite;
        }

        public void setNightSite(String nightSite) {
            this.nightSite = nightSite;
        }

        public String getNightTime() {
            return nightTime;
        }

        public void setNightTime(String nightTime) {
            this.nightTime = nightTime;
        }

        public String getDaytimeSite() {
            return daytimeSite;
        }

        public void setDaytimeSite(String daytimeSite) {
            this.daytimeSite = daytimeSite;
        }

        public int getId() {
            return Id;
        }

        /**
         * The parameter shares the field's name Id, so this.Id is needed, or the parameter would
         * just be assigned to itself.
         */
        public void setId(int Id) {
            this.Id = Id;
        }
    }
}
