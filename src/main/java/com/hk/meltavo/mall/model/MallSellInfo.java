/*
 * Plain holder for one row of a seller's order list, with a getter and setter per field and no
 * checks. The money fields fare, freight and parice are strings, while goods_discount_fare is an
 * int. Code that adds them up must parse the strings first, and an empty or non-numeric string
 * fails that parse.
 */
package com.hk.meltavo.mall.model;

/**
 * 卖家订单列表的一条（goods/queryGoodsIndentList.do）
 */
public class MallSellInfo {
    private int orderId;
    /**
     * A state code kept as a plain int; this class neither checks nor names its values.
     */
    private int goods_state;
    /**
     * Quantity bought; nothing here stops zero or negative values.
     */
    private int buy_num;
    private String fare;
    private String freight;
    private int goods_discount_fare;
    private String parice;
    private String goods_name;
    private String store_name;
    /**
     * img and imageUrl are two separate image strings; setting one leaves the other unchanged.
     */
    private String img;
    private String imageUrl;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(int goods_state) {
        this.goods_state = goods_state;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getGoods_discount_fare() {
        return goods_discount_fare;
    }

    public void setGoods_discount_fare(int goods_discount_fare) {
        this.goods_discount_fare = goods_discount_fare;
    }

    public String getParice() {
        return parice;
    }

    public void setParice(String parice) {
        this.parice = parice;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
