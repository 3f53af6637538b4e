/*
 * Holds a rent-order count reply: a text code and a list of entries pairing a statue value with
 * the number of orders in it.
 */
package com.hk.meltavo.myself.model;

import java.util.List;

/**
 * 租人订单各状态的数量 {code, data[]:{statue 1-4, number}}
 */
public class MyRentOrderInfo {

    /**
     * Text here, unlike the int code of MyConOrderInfo, so compare it with equals.
     */
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int statue;
        private int number;

        public int getStatue() {
            return statue;
        }

        public int getNumber() {
            return number;
        }
    }
}
