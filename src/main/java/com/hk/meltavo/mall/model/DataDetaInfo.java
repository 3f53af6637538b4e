/*
 * Carries one store's text details and two int values, state and store_join_id, through plain get
 * and set pairs. Each pair stores and returns exactly what it is given, with no checks.
 */
package com.hk.meltavo.mall.model;

public class DataDetaInfo {
    /**
     * This property is spelled imagrUrl here. Code copying into a class whose property is imageUrl
     * has to pair getImagrUrl with setImageUrl by hand.
     */
    private String imagrUrl;
    private String merchant_phone;
    private String merchant_name;
    /**
     * Starts at 0, and the setter accepts any int, so an unset state cannot be told apart from an
     * explicit 0.
     */
    private int state;
    private String store_log;
    private String business_license;
    private String store_name;
    private String store_address;
    /**
     * Also an int defaulting to 0. The same name is an int in GoodDetailInfo and GoodsListInfo, so
     * values pass between them without conversion.
     */
    private int store_join_id;

    public int getStore_join_id() {
        return store_join_id;
    }

    public void setStore_join_id(int store_join_id) {
        this.store_join_id = store_join_id;
    }

    public String getImagrUrl() {
        return imagrUrl;
    }

    public void setImagrUrl(String imagrUrl) {
        this.imagrUrl = imagrUrl;
    }

    public String getMerchant_phone() {
        return merchant_phone;
    }

    public void setMerchant_phone(String merchant_phone) {
        this.merchant_phone = merchant_phone;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStore_log() {
        return store_log;
    }

    public void setStore_log(String store_log) {
        this.store_log = store_log;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }
}
