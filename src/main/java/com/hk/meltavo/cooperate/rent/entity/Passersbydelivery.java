/*
 * Carries one set of day and night offer details. These are an expertid and a hirepeopleid, the
 * day and night time, site and coordinates, visitsTo, two fares and an introduce text. Every field
 * is a String, including the coordinates and fares, so nothing is parsed or range-checked here and
 * callers must convert numbers themselves. The getters and setters read and write the fields
 * directly, and each field stays null until it is set.
 */
package com.hk.meltavo.cooperate.rent.entity;

public class Passersbydelivery {
    /**
     * The ids are strings here, while RentMyRelease.DataBean keeps its Id as an int, so the caller
     * does any conversion between them.
     */
    private String expertid;
    private String hirepeopleid;
        private String daytimeFrame;
        private String daytimeSite;
        /**
         * The coordinates are text here but doubles in RentMyRelease.DataBean, so values moving
         * between the two need Double.parseDouble or String.valueOf.
         */
        private String daytimeLongitude;
        private String daytimeLatitude;
        private String nightTime;
        private String nightSite;
        private String nightLongitude;
        private String nightLatitude;
        private String visitsTo;
        /**
         * Fares are strings in both this class and RentMyRelease.DataBean, so they can be copied
         * across unchanged.
         */
        private String dayFare;
        private String nightFare;
        private String introduce;

    public String getExpertid() {
        return expertid;
    }

    public void setExpertid(String expertid) {
        this.expertid = expertid;
    }

    public String getHirepeopleid() {
        return hirepeopleid;
    }

    public void setHirepeopleid(String hirepeopleid) {
        this.hirepeopleid = hirepeopleid;
    }

    public String getDaytimeFrame() {
        return daytimeFrame;
    }

    public void setDaytimeFrame(String daytimeFrame) {
        this.daytimeFrame = daytimeFrame;
    }

    public String getDaytimeSite() {
        return daytimeSite;
    }

    public void setDaytimeSite(String daytimeSite) {
        this.daytimeSite = daytimeSite;
    }

    public String getDaytimeLongitude() {
        return daytimeLongitude;
    }

    public void setDaytimeLongitude(String daytimeLongitude) {
        this.daytimeLongitude = daytimeLongitude;
    }

    public String getDaytimeLatitude() {
        return daytimeLatitude;
    }

    public void setDaytimeLatitude(String daytimeLatitude) {
        this.daytimeLatitude = daytimeLatitude;
    }

    public String getNightTime() {
        return nightTime;
    }

    public void setNightTime(String nightTime) {
        this.nightTime = nightTime;
    }

    public String getNightSite() {
        return nightSite;
    }

    public void setNightSite(String nightSite) {
        this.nightSite = nightSite;
    }

    public String getNightLongitude() {
        return nightLongitude;
    }

    public void setNightLongitude(String nightLongitude) {
        this.nightLongitude = nightLongitude;
    }

    public String getNightLatitude() {
        return nightLatitude;
    }

    public void setNightLatitude(String nightLatitude) {
        this.nightLatitude = nightLatitude;
    }

    public String getVisitsTo() {
        return visitsTo;
    }

    public void setVisitsTo(String visitsTo) {
        this.visitsTo = visitsTo;
    }

    public String getDayFare() {
        return dayFare;
    }

    public void setDayFare(String dayFare) {
        this.dayFare = dayFare;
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
}
