/*
 * Plain mutable holder for one item's values (start and end sites, times, fare, goods counts and
 * vehicle details), with a private field, getter and setter for each and no other behaviour.
 * Several fields are typed Object, so they can hold any runtime type, and readers must check that
 * type before casting. Unlike BuildingInfo it does not implement Parcelable, so it cannot be
 * placed in an Intent as a Parcelable extra as it stands.
 */
package com.hk.meltavo.pagingdvertising.model;

public class HourRentInfo {
    private String allow_circuit;
    /**
     * Object-typed fields such as this one start null and accept any value; code reading them must
     * test with instanceof before casting.
     */
    private Object car_time;
    private Object company_name;
    /**
     * Times are split between String fields (create_time, start_time) and Object fields (car_time,
     * end_time, work_time), so comparing them needs conversion first.
     */
    private String create_time;
    private String end_site;
    private Object end_time;
    /**
     * The fare is held as text, so any arithmetic on it needs parsing first.
     */
    private String fare;
    /**
     * Int fields such as this one default to 0, so an unset value cannot be told apart from a real
     * zero.
     */
    private int goods_bulk;
    private Object goods_kind;
    private Object goods_kinds;
    private int goods_number;
    private int goods_weight;
    private int itemId;
    private int item_type;
    private String lever_word;
    private int max_length;
    private String orderNo;
    /**
     * Held as text, unlike the int goods_number.
     */
    private String rent_number;
    private Object scope_dclivery;
    private Object staff;
    private String start_site;
    private String start_time;
    private int userId;
    private String vehicle_model_classify;
    private Object work_time;
    private Object work_weekly;

    /**
     * The accessors are not in field order; each getter and setter pair is matched by name only.
     */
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

    /**
     * Returns the stored Object as is, without any cast or check.
     */
    public Object getStaff() {
        return staff;
    }

    public void setStaff(Object staff) {
        this.staff = staff;
    }

    public Object getCompany_name() {
        return company_name;
    }

    public void setCompany_name(Object company_name) {
        this.company_name = company_name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getGoods_kinds() {
        return goods_kinds;
    }

    public void setGoods_kinds(Object goods_kinds) {
        this.goods_kinds = goods_kinds;
    }

    public Object getWork_weekly() {
        return work_weekly;
    }

    public void setWork_weekly(Object work_weekly) {
        this.work_weekly = work_weekly;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    /**
     * Holds whatever value was assigned, with no type check.
     */
    public Object getScope_dclivery() {
        return scope_dclivery;
    }

    public void setScope_dclivery(Object scope_dclivery) {
        this.scope_dclivery = scope_dclivery;
    }

    public String getVehicle_model_classify() {
        return vehicle_model_classify;
    }

    public void setVehicle_model_classify(String vehicle_model_classify) {
        this.vehicle_model_classify = vehicle_model_classify;
    }

    /**
     * goods_kind and goods_kinds are separate Object fields, each with its own getter and setter.
     */
    public Object getGoods_kind() {
        return goods_kind;
    }

    public void setGoods_kind(Object goods_kind) {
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

    public Object getCar_time() {
        return car_time;
    }

    public void setCar_time(Object car_time) {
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

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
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

    /**
     * Like the other Object-typed accessors, this returns null until a value has been set.
     */
    public Object getWork_time() {
        return work_time;
    }

    public void setWork_time(Object work_time) {
        this.work_time = work_time;
    }
}
