/*
 * Mutable holder for one order record covering route, timing, goods, vehicle and work schedule
 * values, with one getter and one setter per field and no other behaviour. It is built with the
 * implicit no-argument constructor and then filled field by field, so unset int fields read 0 and
 * unset String fields read null. Several names repeat fields of BidResultInfo with other types:
 * goods_weight, goods_bulk, max_length and goods_number are ints here, so moving values between
 * the two classes needs explicit conversion.
 */
package com.hk.meltavo.car.model;

public class TruckOtherOrder {

    private String allow_circuit;
    private String fare;
    private String start_site;
    /**
     * goods_weight, max_length, goods_number and goods_bulk are ints, so fractional values cannot
     * be held; 2.5 would have to become 2 or 3 before setGoods_weight accepts it.
     */
    private int goods_weight;
    private String staff;
    private String company_name;
    private int userId;
    private int max_length;
    /**
     * goods_kinds and goods_kind are two distinct fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String goods_kinds;
    private String work_weekly;
    /**
     * item_type is an int here, unlike the String field of the same name in BidResultInfo, and
     * vehicle_model_classify below is a String where that class uses an int.
     */
    private int item_type;
    /**
     * scope_dclivery is used as spelled; its getter and setter copy the same spelling.
     */
    private String scope_dclivery;
    private String vehicle_model_classify;
    private String goods_kind;
    private int goods_number;
    /**
     * itemId and userId are plain ints with no link between them; 0 means either never set or a
     * real zero, which this class cannot tell apart.
     */
    private int itemId;
    private String car_time;
    private String lever_word;
    private String orderNo;
    private String end_time;
    private String create_time;
    private String start_time;
    private String end_site;
    private int goods_bulk;
    /**
     * work_time and work_weekly are free-form Strings; no format is parsed or enforced.
     */
    private String work_time;
    /**
     * rent_number is text even though goods_number is an int, so it is stored exactly as given,
     * leading zeros included.
     */
    private String rent_number;

    public int getMax_length() {
        return max_length;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }

    public String getRent_number() {
        return rent_number;
    }

    public void setRent_number(String rent_number) {
        this.rent_number = rent_number;
    }

    public String getAllow_circuit() {
        return allow_circuit;
    }

    public void setAllow_circuit(String allow_circuit) {
        this.allow_circuit = allow_circuit;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getStart_site() {
        return start_site;
    }

    public void setStart_site(String start_site) {
        this.start_site = start_site;
    }

    public int getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(int goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGoods_kinds() {
        return goods_kinds;
    }

    public void setGoods_kinds(String goods_kinds) {
        this.goods_kinds = goods_kinds;
    }

    public String getWork_weekly() {
        return work_weekly;
    }

    public void setWork_weekly(String work_weekly) {
        this.work_weekly = work_weekly;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getScope_dclivery() {
        return scope_dclivery;
    }

    public void setScope_dclivery(String scope_dclivery) {
        this.scope_dclivery = scope_dclivery;
    }

    public String getVehicle_model_classify() {
        return vehicle_model_classify;
    }

    public void setVehicle_model_classify(String vehicle_model_classify) {
        this.vehicle_model_classify = vehicle_model_classify;
    }

    public String getGoods_kind() {
        return goods_kind;
    }

    public void setGoods_kind(String goods_kind) {
        this.goods_kind = goods_kind;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getCar_time() {
        return car_time;
    }

    public void setCar_time(String car_time) {
        this.car_time = car_time;
    }

    public String getLever_word() {
        return lever_word;
    }

    public void setLever_word(String lever_word) {
        this.lever_word = lever_word;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_site() {
        return end_site;
    }

    public void setEnd_site(String end_site) {
        this.end_site = end_site;
    }

    public int getGoods_bulk() {
        return goods_bulk;
    }

    public void setGoods_bulk(int goods_bulk) {
        this.goods_bulk = goods_bulk;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
