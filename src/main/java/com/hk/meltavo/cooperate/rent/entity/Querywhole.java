/*
 * Reply listing the hireable people to place on the map. Each entry has an id, a kind and two
 * coordinate pairs, one for day and one for night.
 */
package com.hk.meltavo.cooperate.rent.entity;

import java.util.List;

/**
 * 地图上可雇的人 (selectHirepeopleInfo 及按类筛选): data[] 每人一条
 */
public class Querywhole {
    /**
     * Null when the reply has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * 1 路人送货, 2 师傅到家, 3 兼职达人
         */
        private int type;
        /**
         * dayLat/dayLog and nightLat/nightLog are separate coordinate pairs, so one person can
         * appear at two places depending on the time of day.
         */
        private double dayLat;
        private double dayLog;
        private double nightLat;
        private double nightLog;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public double getDayLat() {
            return dayLat;
        }

        public double getDayLog() {
            return dayLog;
        }

        public double getNightLat() {
            return nightLat;
        }

        public double getNightLog() {
            return nightLog;
        }
    }
}
