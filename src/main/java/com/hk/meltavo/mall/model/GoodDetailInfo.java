/*
 * Gathers one item's detail values (prices, counts, grades, images and store fields) plus three
 * lists of small nested beans, all exposed through plain get and set pairs with no logic. The
 * outer bean holds references to the lists but neither creates nor copies them. Each list is null
 * until its setter runs, and the getter hands back the very list that was set. The nested element
 * types are static, so each is built on its own, added to a list, and that list is then passed to
 * the matching setter.
 */
package com.hk.meltavo.mall.model;

import java.util.List;

public class GoodDetailInfo {
    /**
     * Declared as Long rather than long, so it stays null until set. Unboxing it into a long while
     * it is unset throws NullPointerException.
     */
    private Long goodsId;
    private String imageUrl;
    private String goods_name;
    /**
     * Price and count values here are Strings, so any arithmetic or comparison needs parsing by
     * the caller. No field holds a parsed form.
     */
    private String goods_fare;
    private String goods_discount_fare;
    private String origin;
    private String goods_click_count;
    private String goods_weight;
    private String store_name;
    /**
     * goods_number, centre, parentId, store_join_id, bad and good are ints defaulting to 0, so an
     * unset value reads back as 0 rather than null.
     */
    private int goods_number;
    private int centre;
    /**
     * The explicit null is the same default any String field gets, so removing it changes nothing.
     */
    private String goods_navigation_image = null;
    private String region;
    private int parentId;
    private int store_join_id;
    private int bad;
    private int good;
    private String store_log;
    private String grade_describe;
    private String grade_logistics;
    /**
     * purchasingId is a String while goodsId is a Long, so the two id-like fields are not
     * interchangeable without conversion.
     */
    private String purchasingId;
    private String grade_manner;
    private String grade_shipments;
    private String goods_image;


    private String freight;

    /**
     * The three lists are null until set, so callers must check for null before iterating.
     */
    private List<AttrveluelistBean> attrveluelist;
    private List<PromiseslistBean> promiseslist;
    private List<StoreparamlistBean> storeparamlist;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPurchasingId() {
        return purchasingId;
    }

    public void setPurchasingId(String purchasingId) {
        this.purchasingId = purchasingId;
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

    public String getGoods_discount_fare() {
        return goods_discount_fare;
    }

    public void setGoods_discount_fare(String goods_discount_fare) {
        this.goods_discount_fare = goods_discount_fare;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCentre() {
        return centre;
    }

    public void setCentre(int centre) {
        this.centre = centre;
    }

    public String getGrade_describe() {
        return grade_describe;
    }

    public void setGrade_describe(String grade_describe) {
        this.grade_describe = grade_describe;
    }

    public String getGoods_fare() {
        return goods_fare;
    }

    public void setGoods_fare(String goods_fare) {
        this.goods_fare = goods_fare;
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

    public String getStore_log() {
        return store_log;
    }

    public void setStore_log(String store_log) {
        this.store_log = store_log;
    }

    /**
     * good and bad are independent ints. No method derives one from the other or keeps either
     * within a range.
     */
    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }
    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }


    public String getGrade_shipments() {
        return grade_shipments;
    }

    public void setGrade_shipments(String grade_shipments) {
        this.grade_shipments = grade_shipments;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getGoods_navigation_image() {
        return goods_navigation_image;
    }

    public void setGoods_navigation_image(String goods_navigation_image) {
        this.goods_navigation_image = goods_navigation_image;
    }

    public String getGrade_manner() {
        return grade_manner;
    }

    public void setGrade_manner(String grade_manner) {
        this.grade_manner = grade_manner;
    }

    public String getGrade_logistics() {
        return grade_logistics;
    }

    public void setGrade_logistics(String grade_logistics) {
        this.grade_logistics = grade_logistics;
    }

    public String getGoods_click_count() {
        return goods_click_count;
    }

    public void setGoods_click_count(String goods_click_count) {
        this.goods_click_count = goods_click_count;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Returns the stored reference itself, so adding to or clearing the returned list changes this
     * bean's contents as well.
     */
    public List<AttrveluelistBean> getAttrveluelist() {
        return attrveluelist;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show through here. Passing null clears the field.
     */
    public void setAttrveluelist(List<AttrveluelistBean> attrveluelist) {
        this.attrveluelist = attrveluelist;
    }

    public List<PromiseslistBean> getPromiseslist() {
        return promiseslist;
    }

    public void setPromiseslist(List<PromiseslistBean> promiseslist) {
        this.promiseslist = promiseslist;
    }

    public List<StoreparamlistBean> getStoreparamlist() {
        return storeparamlist;
    }

    public void setStoreparamlist(List<StoreparamlistBean> storeparamlist) {
        this.storeparamlist = storeparamlist;
    }

    /**
     * Static nested, so instances need no enclosing GoodDetailInfo. Each holds one attr value name
     * and its id, both as Strings.
     */
    public static class AttrveluelistBean {

        private String attr_value_name;
        private String attr_value_id;

        public String getAttr_value_id() {
            return attr_value_id;
        }

        public void setAttr_value_id(String attr_value_id) {
            this.attr_value_id = attr_value_id;
        }

        public String getAttr_value_name() {
            return attr_value_name;
        }

        public void setAttr_value_name(String attr_value_name) {
            this.attr_value_name = attr_value_name;
        }
    }

    /**
     * Pairs a storeWord with a promisesName, both Strings that read back null if never set.
     */
    public static class PromiseslistBean {

        private String storeWord;
        private String promisesName;

        public String getStoreWord() {
            return storeWord;
        }

        public void setStoreWord(String storeWord) {
            this.storeWord = storeWord;
        }

        public String getPromisesName() {
            return promisesName;
        }

        public void setPromisesName(String promisesName) {
            this.promisesName = promisesName;
        }
    }

    /**
     * Holds one name and value pair. Nothing enforces unique parameterName values across
     * storeparamlist, so duplicates stay as separate entries.
     */
    public static class StoreparamlistBean {

        private String parameterValue;
        private String parameterName;

        public String getParameterValue() {
            return parameterValue;
        }

        public void setParameterValue(String parameterValue) {
            this.parameterValue = parameterValue;
        }

        public String getParameterName() {
            return parameterName;
        }

        public void setParameterName(String parameterName) {
            this.parameterName = parameterName;
        }
    }
}
