/*
 * Holds a wallet-detail reply: a list of entries, each giving a time, an account name, an amount
 * kept as text and an item type code, all read through getters.
 */
package com.hk.meltavo.myself.model;

import java.util.List;

/**
 * 钱包明细 {code, datalist[]}
 */
public class Expense {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        // Returns the list itself, not a copy; it is null when the reply had no datalist.
        return datalist;
    }

    public static class DatalistBean {

        private String add_time;
        private String account_name;
        private String amount;
        /**
         * 用车类型 "0".."11"; 不传时为 "0" 积分 (ExpenseCalendar)
         */
        private String item = "0";

        public String getAdd_time() {
            return add_time;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getItem() {
            return item;
        }
    }
}
