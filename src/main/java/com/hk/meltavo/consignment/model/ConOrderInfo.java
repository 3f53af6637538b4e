/*
 * A plain data holder for one consignment order: every field has a getter and a setter and nothing
 * else. Prices (fare, sell_fare, buy_fare, freight) are kept as strings, so any arithmetic needs
 * parsing first. The ids, store_size and indent_state are ints that read 0 when never set.
 */
package com.hk.meltavo.consignment.model;

public class ConOrderInfo {
    private int consignment_indent_id;
    /**
     * consignment_id and consignment_join_id use the same names as the two extras
     * ConSellReleaseFragment passes when it opens a detail.
     */
    private int consignment_id;
    private int store_size;
    private String fare;
    /**
     * image and imageUrl are separate fields, and nothing in this class links one to the other.
     */
    private String image;
    private String nickname;
    private String store_name;
    private String sell_fare;
    private String imageUrl;
    private String buy_fare;
    private String freight;
    /**
     * indent_state is a bare int code with no named values here. An unset state also reads 0, so a
     * 0 cannot be told apart from a missing one.
     */
    private int indent_state;
    private int consignment_join_id;

    public int getConsignment_id() {
        return consignment_id;
    }

    public void setConsignment_id(int consignment_id) {
        this.consignment_id = consignment_id;
    }

    public int getIndent_state() {
        return indent_state;
    }

    public void setIndent_state(int indent_state) {
        this.indent_state = indent_state;
    }

    public String getSell_fare() {
        return sell_fare;
    }

    public void setSell_fare(String sell_fare) {
        this.sell_fare = sell_fare;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getConsignment_indent_id() {
        return consignment_indent_id;
    }

    public void setConsignment_indent_id(int consignment_indent_id) {
        this.consignment_indent_id = consignment_indent_id;
    }

    public int getStore_size() {
        return store_size;
    }

    public void setStore_size(int store_size) {
        this.store_size = store_size;
    }

    public String getBuy_fare() {
        return buy_fare;
    }

    public void setBuy_fare(String buy_fare) {
        this.buy_fare = buy_fare;
    }

    public int getConsignment_join_id() {
        return consignment_join_id;
    }

    public void setConsignment_join_id(int consignment_join_id) {
        this.consignment_join_id = consignment_join_id;
    }
}
