/*
 * Holds one record's values in private fields, each reached only through its own getter and
 * setter, with no constructor, checks or logic between them. A setter stores what it is given
 * unchanged, and a getter returns the stored value or reference, so the object carries whatever a
 * caller last wrote. Until set, the int fields read 0 and the String and Object fields read null,
 * so a reader cannot tell an unset int from a stored 0.
 */
package com.hk.meltavo.car.activity.Helse;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field at
 * its default and is filled entirely through the setters, in any order.
 */
public class huoche_changkujiti {
    private int max_length;

    public int getMax_length() {
        return max_length;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String rent_number;

    public String getRent_number() {
        return rent_number;
    }

    public void setRent_number(String rent_number) {
        this.rent_number = rent_number;
    }

    /**
     * Typed as Object, like staff, company_name, goods_kinds, work_weekly, scope_dclivery,
     * goods_kind, payment, car_time, end_time, head_image and work_time, so any value can be
     * stored; code reading it must check the runtime type before casting, or a ClassCastException
     * follows.
     */
    private Object driver_name;

    public Object getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(Object driver_name) {
        this.driver_name = driver_name;
    }

    private String allow_circuit;

    public String getAllow_circuit() {
        return allow_circuit;
    }

    public void setAllow_circuit(String allow_circuit) {
        this.allow_circuit = allow_circuit;
    }

    /**
     * A plain int with no range check, so any value, including a negative one, is accepted by
     * setState.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The fare is kept as text rather than a number, so a caller that compares or adds fares must
     * parse it first and handle null or non-numeric text itself.
     */
    private String fare;

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    private String start_site;

    public String getStart_site() {
        return start_site;
    }

    public void setStart_site(String start_site) {
        this.start_site = start_site;
    }

    /**
     * Stored as a String with no format check, so parsing it as a time is left to the caller; the
     * accessors keep the capital T in their names.
     */
    private String create_Time;

    public String getCreate_Time() {
        return create_Time;
    }

    public void setCreate_Time(String create_Time) {
        this.create_Time = create_Time;
    }

    /**
     * An int, so a fractional weight cannot be held here; goods_number and goods_bulk below have
     * the same limit.
     */
    private int goods_weight;

    public int getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(int goods_weight) {
        this.goods_weight = goods_weight;
    }

    private Object staff;

    public Object getStaff() {
        return staff;
    }

    public void setStaff(Object staff) {
        this.staff = staff;
    }

    private Object company_name;

    public Object getCompany_name() {
        return company_name;
    }

    public void setCompany_name(Object company_name) {
        this.company_name = company_name;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private int driverId;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    /**
     * goods_kinds and goods_kind further down are separate Object fields; setting one leaves the
     * other unchanged, and nothing here keeps them consistent.
     */
    private Object goods_kinds;

    public Object getGoods_kinds() {
        return goods_kinds;
    }

    public void setGoods_kinds(Object goods_kinds) {
        this.goods_kinds = goods_kinds;
    }

    private Object work_weekly;

    public Object getWork_weekly() {
        return work_weekly;
    }

    public void setWork_weekly(Object work_weekly) {
        this.work_weekly = work_weekly;
    }

    private int item_type;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    private Object scope_dclivery;

    public Object getScope_dclivery() {
        return scope_dclivery;
    }

    public void setScope_dclivery(Object scope_dclivery) {
        this.scope_dclivery = scope_dclivery;
    }

    private Object goods_kind;

    public Object getGoods_kind() {
        return goods_kind;
    }

    public void setGoods_kind(Object goods_kind) {
        this.goods_kind = goods_kind;
    }

    /**
     * vehicle_model_classify is a String and vehicle_model further down is an int; the two are set
     * independently, and no code links one to the other.
     */
    private String vehicle_model_classify;

    public String getVehicle_model_classify() {
        return vehicle_model_classify;
    }

    public void setVehicle_model_classify(String vehicle_model_classify) {
        this.vehicle_model_classify = vehicle_model_classify;
    }

    private Object payment;

    public Object getPayment() {
        return payment;
    }

    public void setPayment(Object payment) {
        this.payment = payment;
    }

    private int goods_number;

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    private int s_type;

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    private int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    private Object car_time;

    public Object getCar_time() {
        return car_time;
    }

    public void setCar_time(Object car_time) {
        this.car_time = car_time;
    }

    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private String lever_word;

    public String getLever_word() {
        return lever_word;
    }

    public void setLever_word(String lever_word) {
        this.lever_word = lever_word;
    }

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private Object end_time;

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    private Object head_image;

    public Object getHead_image() {
        return head_image;
    }

    public void setHead_image(Object head_image) {
        this.head_image = head_image;
    }

    private int vehicle_model;

    public int getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(int vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    /**
     * start_time is a String while end_time is an Object, so code that compares the two must
     * convert each in its own way.
     */
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    private String end_site;

    public String getEnd_site() {
        return end_site;
    }

    public void setEnd_site(String end_site) {
        this.end_site = end_site;
    }

    private int goods_bulk;

    public int getGoods_bulk() {
        return goods_bulk;
    }

    public void setGoods_bulk(int goods_bulk) {
        this.goods_bulk = goods_bulk;
    }

    /**
     * Like the other Object fields, this stays null until setWork_time is called, and a null read
     * cannot tell unset apart from explicitly set to null.
     */
    private Object work_time;

    public Object getWork_time() {
        return work_time;
    }

    public void setWork_time(Object work_time) {
        this.work_time = work_time;
    }
}
