/*
 * Holds one sku's id, stock count, price strings and two image fields through plain get and set
 * pairs with no checks.
 */
package com.hk.meltavo.mall.model;

public class GoodsSpecInfo {
    /**
     * A Long that stays null until set. stock, by contrast, is an int that reads 0 when unset and
     * accepts negative values.
     */
    private Long sku_id;
    private String goods_discount_fare;
    private String img;
    private String parice;
    /**
     * Spelled imagrUrl, as in DataDetaInfo, and kept separate from img.
     */
    private String imagrUrl;
    private int stock;

    public String getImagrUrl() {
        return imagrUrl;
    }

    public void setImagrUrl(String imagrUrl) {
        this.imagrUrl = imagrUrl;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getGoods_discount_fare() {
        return goods_discount_fare;
    }

    public void setGoods_discount_fare(String goods_discount_fare) {
        this.goods_discount_fare = goods_discount_fare;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Long getSku_id() {
        return sku_id;
    }

    public void setSku_id(Long sku_id) {
        this.sku_id = sku_id;
    }

    public String getParice() {
        return parice;
    }

    public void setParice(String parice) {
        this.parice = parice;
    }
}
