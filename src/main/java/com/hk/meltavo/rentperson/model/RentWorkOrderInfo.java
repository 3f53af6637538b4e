/*
 * Holds the order list for the side that takes orders: a text code, a list of orders and a list of
 * per-state counts. DataBean inherits every field and the Parcel reading of RentOrderInfo.DataBean
 * and adds only its own CREATOR.
 */
package com.hk.meltavo.rentperson.model;

import android.os.Parcel;

import java.util.List;

/**
 * 接单人的订单列表 {code, data[], status[]}; data 的订单与 RentOrderInfo 的订单相同, status 为各状态的订单数
 */
public class RentWorkOrderInfo {

    private String code;
    private List<DataBean> data;
    private List<StatusBean> status;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<StatusBean> getStatus() {
        return status;
    }

    public static class DataBean extends RentOrderInfo.DataBean {

        public DataBean() {
        }

        /**
         * All field reading is delegated to the parent, so the parcel layout is whatever
         * RentOrderInfo.DataBean writes and reads.
         */
        protected DataBean(Parcel in) {
            super(in);
        }

        /**
         * A static CREATOR on this class makes parcels rebuild this subclass rather than the
         * parent type.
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

    public static class StatusBean {

        /**
         * Pairs with number: number orders are in this state.
         */
        private int indent_state;
        private int number;

        public int getIndent_state() {
            return indent_state;
        }

        public int getNumber() {
            return number;
        }
    }
}
