/*
 * Collects one order's full record (times, payment and delivery text, prices, names, ids and
 * counts) in plain get and set pairs with no logic. Three time-like fields are typed Object, so
 * they accept any value, and callers must check the runtime type before using one. Most field
 * names and types repeat those of GoodsOrderInfo, so a record can be filled from one pair by pair.
 * The exception is goods_discount_fare, which differs in type.
 */
package com.hk.meltavo.mall.model;

public class MallsellDetailInfo {
    private String imageUrl;
    private String receiving_time;
    private String delivery_way;
    private String pay_way;
    private String fare;
    /**
     * evaluate_time, shipments_time and eeceiving_time are Object, while receiving_time,
     * create_time and pay_time are String. A null Object field gives no hint of which type it
     * should hold.
     */
    private Object evaluate_time;
    private Object shipments_time;
    private String create_time;
    private String freight;
    /**
     * eeceiving_time is a different field from receiving_time, and setting one leaves the other
     * untouched.
     */
    private Object eeceiving_time;
    private String parice;
    private String store_name;
    private String pay_time;
    private String goods_name;
    /**
     * goods_state, buy_num, address_id and orderId are ints defaulting to 0, so an unset value is
     * indistinguishable from an explicit 0.
     */
    private int goods_state;
    private String leave_word;
    private String nick_name;
    private String orderNo;
    private String img;
    private int buy_num;
    private int address_id;
    private int orderId;
    /**
     * An int here but a String in GoodsOrderInfo. A string with a fraction, such as "9.90", makes
     * Integer.parseInt throw NumberFormatException, so any rounding is left to the caller.
     */
    private int goods_discount_fare;
    private String sku_attr;

    public int getGoods_discount_fare() {
        return goods_discount_fare;
    }

    public void setGoods_discount_fare(int goods_discount_fare) {
        this.goods_discount_fare = goods_discount_fare;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getReceiving_time() {
        return receiving_time;
    }

    public void setReceiving_time(String receiving_time) {
        this.receiving_time = receiving_time;
    }

    public String getDelivery_way() {
        return delivery_way;
    }

    public void setDelivery_way(String delivery_way) {
        this.delivery_way = delivery_way;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    /**
     * Returns the stored Object unchanged, so a caller expecting text must test it with instanceof
     * before casting to String.
     */
    public Object getEvaluate_time() {
        return evaluate_time;
    }

    public void setEvaluate_time(Object evaluate_time) {
        this.evaluate_time = evaluate_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getLeave_word() {
        return leave_word;
    }

    public void setLeave_word(String leave_word) {
        this.leave_word = leave_word;
    }

    public Object getShipments_time() {
        return shipments_time;
    }

    public void setShipments_time(Object shipments_time) {
        this.shipments_time = shipments_time;
    }

    public String getSku_attr() {
        return sku_attr;
    }

    public void setSku_attr(String sku_attr) {
        this.sku_attr = sku_attr;
    }

    public int getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(int goods_state) {
        this.goods_state = goods_state;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public Object getEeceiving_time() {
        return eeceiving_time;
    }

    public void setEeceiving_time(Object eeceiving_time) {
        this.eeceiving_time = eeceiving_time;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getParice() {
        return parice;
    }

    public void setParice(String parice) {
        this.parice = parice;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * orderId is an int here and in GoodsOrderInfo, so ids copy straight across without
     * conversion.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
