/*
 * Holds an order-count reply: an int code and one datalist object with four int counts, number1 to
 * number4, read through getters.
 */
package com.hk.meltavo.myself.model;

/**
 * 各状态订单数 {code, datalist:{number1..number4}}
 */
public class MyConOrderInfo {

    private int code;
    /**
     * A single object here, not a list as in MyRentOrderInfo. It stays null when absent, and a
     * count left unset reads 0.
     */
    private DatalistBean datalist;

    public int getCode() {
        return code;
    }

    public DatalistBean getDatalist() {
        return datalist;
    }

    public static class DatalistBean {

        private int number1;
        private int number2;
        private int number3;
        private int number4;

        public int getNumber1() {
            return number1;
        }

        public int getNumber2() {
            return number2;
        }

        public int getNumber3() {
            return number3;
        }

        public int getNumber4() {
            return number4;
        }
    }
}
