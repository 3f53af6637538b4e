/*
 * Detail reply for one hireable person. It holds profile data, credential flags and comment counts
 * at the top level, and the person's release in the nested DataBean. All values are kept as
 * Strings with only getters, so the caller parses and compares them, for example against "1".
 */
package com.hk.meltavo.cooperate.rent.entity;

/**
 * 一个可雇的人的详情 (select*One): 资料, 评价数与其发布 data
 */
public class Particulars {
    /**
     * Reply status code, kept as text.
     */
    private String code;
    /**
     * "1" 时有工作证, dipState "1" 时有文凭
     */
    private String empState;
    private String dipState;
    private String imageUrl;
    private String headImage;
    private String nickName;
    private String age;
    /**
     * 好评, 中评, 差评数
     */
    private String hao;
    private String zhong;
    private String cha;
    /**
     * The person's release, or null when the reply has no data object.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getEmpState() {
        return empState;
    }

    public String getDipState() {
        return dipState;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAge() {
        return age;
    }

    public String getHao() {
        return hao;
    }

    public String getZhong() {
        return zhong;
    }

    public String getCha() {
        return cha;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A release is split into a daytime and a night-time set of time, site and fare, followed by
     * skills, ranks and a free-text introduction.
     */
    public static class DataBean {
        private String hirepeopleid;
        /**
         * Daytime availability; dayFare and the night* fields below follow the same day/night
         * split.
         */
        private String daytimeFrame;
        private String daytimeSite;
        /**
         * 整数金额
         */
        private String dayFare;
        private String nightTime;
        private String nightSite;
        private String nightFare;
        /**
         * 逗号分隔, 如 "a,b"
         */
        private String skill;
        /**
         * The meanings of visitsTo and the two rank strings are left to the caller.
         */
        private String visitsTo;
        private String passerbyRank;
        private String overmanRank;
        private String introduce;

        public String getHirepeopleid() {
            return hirepeopleid;
        }

        public String getDaytimeFrame() {
            return daytimeFrame;
        }

        public String getDaytimeSite() {
            return daytimeSite;
        }

        public String getDayFare() {
            return dayFare;
        }

        public String getNightTime() {
            return nightTime;
        }

        public String getNightSite() {
            return nightSite;
        }

        public String getNightFare() {
            return nightFare;
        }

        public String getSkill() {
            return skill;
        }

        public String getVisitsTo() {
            return visitsTo;
        }

        public String getPasserbyRank() {
            return passerbyRank;
        }

        public String getOvermanRank() {
            return overmanRank;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
