/*
 * Holds the driver discount list reply: a list of entries, each with driver id, time, amount, go
 * site and direction. Every field is a String and there are only getters, so callers parse any
 * numbers themselves.
 */
package com.hk.meltavo.cooperate;

import java.util.List;

/**
 * 司机优惠列表 (selectDriverPreferential): data[] 为每条优惠
 */
public class Discounts_ab {

    /**
     * The reply's array. It stays null when the reply sets no data, so callers should check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One discount entry. Its fields are filled from the reply, since this class defines no
     * setters.
     */
    public static class DataBean {
        private String driver_id;
        private String time;
        /**
         * 优惠金额
         */
        private String depreciate;
        private String go_site;
        /**
         * 起步 / 方向
         */
        private String direction;

        public String getDriver_id() {
            return driver_id;
        }

        public String getTime() {
            return time;
        }

        public String getDepreciate() {
            return depreciate;
        }

        public String getGo_site() {
            return go_site;
        }

        public String getDirection() {
            return direction;
        }
    }
}
