/*
 * Holds one listing entry through plain get and set pairs: a Long id, price and count values as
 * Strings, two ints, and several image and place text fields. Most of its fields also appear in
 * GoodDetailInfo under the same names and types. Values can therefore be copied across one getter
 * and setter pair at a time with no conversion.
 */
package com.hk.meltavo.mall.model;

public class GoodsListInfo {
    /**
     * Null until set. Unboxing it into a long while it is unset throws NullPointerException.
     */
    private Long goodsId;
    /**
     * goods_show_image and imageUrl are separate fields; setting one leaves the other unchanged.
     */
    private String goods_show_image;
    private String goods_discount_fare;
    private String imageUrl;
    private String goods_fare;
    private String goods_click_count;
    private String origin;
    private String goods_name;
    private int store_join_id;
    private String region;

    private String freight;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getStore_join_id() {
        return store_join_id;
    }

    public void setStore_join_id(int store_join_id) {
        this.store_join_id = store_join_id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoods_show_image() {
        return goods_show_image;
    }

    public void setGoods_show_image(String goods_show_image) {
        this.goods_show_image = goods_show_image;
    }

    public String getGoods_discount_fare() {
        return goods_discount_fare;
    }

    public void setGoods_discount_fare(String goods_discount_fare) {
        this.goods_discount_fare = goods_discount_fare;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }



    public String getGoods_fare() {
        return goods_fare;
    }

    public void setGoods_fare(String goods_fare) {
        this.goods_fare = goods_fare;
    }

    public String getGoods_click_count() {
        return goods_click_count;
    }

    public void setGoods_click_count(String goods_click_count) {
        this.goods_click_count = goods_click_count;
    }


    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }


    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
    /**
     * Declared after methods, which Java allows for fields. Like store_join_id, it defaults to 0
     * when unset, so 0 cannot be told apart from a missing value.
     */
    private int rec_id;


    public int getRec_id() {
        return rec_id;
    }

    public void setRec_id(int rec_id) {
        this.rec_id = rec_id;
    }
}
