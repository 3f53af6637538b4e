/*
 * Holds the detail of one consignment sale: the item, its prices, the buyer's contact fields and
 * the order's timestamps, with only getters and setters. Times, prices and the order number are
 * strings and come back exactly as set, with no formatting or parsing. The two ints, store_size
 * and way_type, read 0 when never set.
 */
package com.hk.meltavo.consignment.model;

public class ConSellDetailInfo {
    private int store_size;
    private String fare;
    private String image;
    private String buy_fare;
    /**
     * phone, consignee and address are delivery contact fields, stored and returned as plain
     * strings.
     */
    private String phone;
    private String consignee;
    private String store_name;
    /**
     * way_type is a bare int code with no named values here. 0 is both a possible code and the
     * value when the field was never set.
     */
    private int way_type;
    private String sell_fare;
    private String imageUrl;
    /**
     * create_time, pay_time, shipments_time and receiving_time are stored independently; nothing
     * here checks their order or requires an earlier one to be present.
     */
    private String shipments_time;
    /**
     * pay_way is a string while way_type is an int; this class does not relate the two.
     */
    private String pay_way;
    private String freight;
    private String leave_word;
    private String receiving_time;
    /**
     * order_num is a string, so leading zeros and numbers too long for an int or long are kept
     * exactly as given.
     */
    private String order_num;
    private String pay_time;
    private String address;
    private String create_time;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSell_fare() {
        return sell_fare;
    }

    public void setSell_fare(String sell_fare) {
        this.sell_fare = sell_fare;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getReceiving_time() {
        return receiving_time;
    }

    public void setReceiving_time(String receiving_time) {
        this.receiving_time = receiving_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getShipments_time() {
        return shipments_time;
    }

    public void setShipments_time(String shipments_time) {
        this.shipments_time = shipments_time;
    }

    public String getLeave_word() {
        return leave_word;
    }

    public void setLeave_word(String leave_word) {
        this.leave_word = leave_word;
    }

    public String getBuy_fare() {
        return buy_fare;
    }

    public void setBuy_fare(String buy_fare) {
        this.buy_fare = buy_fare;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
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

    /**
     * Reads 0 both when the size was never set and when it was set to 0.
     */
    public int getStore_size() {
        return store_size;
    }

    public void setStore_size(int store_size) {
        this.store_size = store_size;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getWay_type() {
        return way_type;
    }

    /**
     * The setter accepts any int with no range check, so any code a caller passes is stored as
     * given.
     */
    public void setWay_type(int way_type) {
        this.way_type = way_type;
    }
}
