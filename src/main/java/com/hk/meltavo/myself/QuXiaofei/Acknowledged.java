package com.hk.meltavo.myself.QuXiaofei;

/**
 * WhenTheRentalCar 的 "已确认" 页: 用户已确认的快车订单 (indent_state 2)
 */
public class Acknowledged extends Tobeconfirmed {

    public Acknowledged() {
        indent_state = "2";
    }
}
