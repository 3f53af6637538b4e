/*
 * Mutable holder with no logic of its own: top-level strings such as code, message, two states and
 * profile text, an int age, and one nested DataBean with times, fares, sites, coordinates and ids.
 * Values enter only through setters and leave through getters that return the stored reference
 * unchanged, so nothing is validated, copied or defaulted. Until a setter runs, strings and data
 * are null, ints are 0 and doubles are 0.0.
 */
package com.hk.meltavo.rentperson.model;

public class RentOrderDetailInfo {

    private String code;
    /**
     * Null until setData is called; callers chaining getData().getX() must check for null first,
     * since nothing here creates a default DataBean.
     */
    private DataBean data;
    private String message;
    private String dipState;
    private String empState;
    private String nickName;
    private String headImage;
    private String cha;
    private String sex;
    private String hao;
    private String zhong;
    /**
     * Primitive int, so an age that was never set reads as 0 and cannot be told apart from a
     * stored 0.
     */
    private int age;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZhong() {
        return zhong;
    }

    public void setZhong(String zhong) {
        this.zhong = zhong;
    }

    public String getHao() {
        return hao;
    }

    public void setHao(String hao) {
        this.hao = hao;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getEmpState() {
        return empState;
    }

    public void setEmpState(String empState) {
        this.empState = empState;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns the same DataBean object that was stored, so changes made through it are visible to
     * every holder of this RentOrderDetailInfo.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code is a String, so comparing it to an expected value needs equals rather than ==, and it
     * may be null if never set.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDipState() {
        return dipState;
    }

    public void setDipState(String dipState) {
        this.dipState = dipState;
    }

    public String getCha() {
        return cha;
    }

    public void setCha(String cha) {
        this.cha = cha;
    }

    /**
     * Static nested class, so a DataBean can be built and filled on its own, without an enclosing
     * RentOrderDetailInfo, and then attached with setData.
     */
    public static class DataBean {

        /**
         * Stored as a raw long with no unit or conversion applied here; formatting it or comparing
         * it as a time is left to callers.
         */
        private long createTime;
        private String passerbyRank;
        /**
         * The id fields in this class are primitive ints defaulting to 0, so 0 is what an unset id
         * reads as.
         */
        private int passerbydeliveryid;
        private String skill;
        /**
         * Fares are kept as Strings, not numbers; any arithmetic or comparison needs a parse by
         * the caller, which must handle null and non-numeric text.
         */
        private String dayFare;
        private String nightFare;
        private String visitsTo;
        private String introduce;
        private String daytimeSite;
        /**
         * nightTime is a String while createTime is a long; this class neither links nor converts
         * the two.
         */
        private String nightTime;
        private int overmanid;
        private String nightSite;
        /**
         * Coordinates default to 0.0, which is a real point, so an unset daytime or night position
         * looks the same as one at 0.0, 0.0. Latitude and longitude are set separately and nothing
         * keeps a pair consistent.
         */
        private double daytimeLatitude;
        private double nightLongitude;
        private double nightLatitude;
        private double daytimeLongitude;
        private String daytimeFrame;
        private String overmanRank;
        private int expertid;
        private int hirepeopleid;

        public int getOvermanid() {
            return overmanid;
        }

        public void setOvermanid(int overmanid) {
            this.overmanid = overmanid;
        }

        public int getExpertid() {
            return expertid;
        }

        public void setExpertid(int expertid) {
            this.expertid = expertid;
        }

        public String getOvermanRank() {
            return overmanRank;
        }

        public void setOvermanRank(String overmanRank) {
            this.overmanRank = overmanRank;
        }

        public int getPasserbydeliveryid() {
            return passerbydeliveryid;
        }

        public void setPasserbydeliveryid(int passerbydeliveryid) {
            this.passerbydeliveryid = passerbydeliveryid;
        }

        public int getHirepeopleid() {
            return hirepeopleid;
        }

        public void setHirepeopleid(int hirepeopleid) {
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

        public double getDaytimeLongitude() {
            return daytimeLongitude;
        }

        public void setDaytimeLongitude(double daytimeLongitude) {
            this.daytimeLongitude = daytimeLongitude;
        }

        public double getDaytimeLatitude() {
            return daytimeLatitude;
        }

        public void setDaytimeLatitude(double daytimeLatitude) {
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

        public double getNightLongitude() {
            return nightLongitude;
        }

        public void setNightLongitude(double nightLongitude) {
            this.nightLongitude = nightLongitude;
        }

        public double getNightLatitude() {
            return nightLatitude;
        }

        public void setNightLatitude(double nightLatitude) {
            this.nightLatitude = nightLatitude;
        }

        public String getPasserbyRank() {
            return passerbyRank;
        }

        public void setPasserbyRank(String passerbyRank) {
            this.passerbyRank = passerbyRank;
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
