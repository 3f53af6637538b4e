/*
 * Holds one shop-order row from a JSON list: order and goods ids, goods state, goods and store
 * names, price texts, purchase count, image fields and the chosen SKU attributes, all read-only
 * through getters.
 */
package com.hk.meltavo.myself.model;

/**
 * 商城订单列表的一项 (goods/queryGoodsIndentList.do 的 datalist[])
 */
public class Shoppingindent {

    private int orderId;
    private int goodsId;
    private int goods_state;
    private String goods_name;
    private String store_name;
    private String parice;
    /**
     * The only amount held as an int. parice, freight and fare are strings, so sums across them
     * need parsing first.
     */
    private int goods_discount_fare;
    private String freight;
    private String fare;
    private int buy_num;
    private String imageUrl;
    private String img;
    private String sku_attr;

    public int getOrderId() {
        return orderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoods_state() {
        return goods_state;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getParice() {
        return parice;
    }

    public int getGoods_discount_fare() {
        return goods_discount_fare;
    }

    public String getFreight() {
        return freight;
    }

    public String getFare() {
        return fare;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImg() {
        return img;
    }

    public String getSku_attr() {
        return sku_attr;
    }
}
