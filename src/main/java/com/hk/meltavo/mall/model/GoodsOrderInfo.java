/*
 * Carries one record of order values through plain get and set pairs: ids, quantities and state as
 * ints, and prices, names, images and sku_attr as Strings. Nothing is computed here. Any total
 * built from the price strings and buy_num must be parsed and calculated by the caller.
 */
package com.hk.meltavo.mall.model;

public class GoodsOrderInfo {
    private int orderId;
    private String goods_name;
    /**
     * fare, parice, freight and goods_discount_fare are all Strings. The same goods_discount_fare
     * name is an int in MallsellDetailInfo, so copying it across needs parsing.
     */
    private String fare;
    private String orderNo;
    private String parice;
    private String freight;
    private String goods_discount_fare;
    /**
     * img and imageUrl are separate Strings, and setting one never fills the other.
     */
    private String img;
    private String imageUrl;
    private String store_name;
    private String sku_attr;

    /**
     * The goods_state field read here is declared just below. Java lets a method use an instance
     * field declared later in the class.
     */
    public int getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(int goods_state) {
        this.goods_state = goods_state;
    }

    /**
     * An int defaulting to 0, so an unset state reads back as 0.
     */
    private int goods_state ;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoods_discount_fare() {
        return goods_discount_fare;
    }

    public void setGoods_discount_fare(String goods_discount_fare) {
        this.goods_discount_fare = goods_discount_fare;
    }
    /**
     * buy_num and address_id sit between methods. Their placement has no effect, and both start at
     * 0.
     */
    private int buy_num;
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

    private int address_id;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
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

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getSku_attr() {
        return sku_attr;
    }

    public void setSku_attr(String sku_attr) {
        this.sku_attr = sku_attr;
    }
}
