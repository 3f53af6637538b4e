/*
 * Wraps a result made of an int code, a result text, an images URL and a list of DatalistBean
 * entries, each reached only through plain getters and setters. DatalistBean is a static nested
 * class with the same fields, types and accessors, in the same order, as huoche_changkujiti. The
 * two types are unrelated, so an instance of one cannot be passed where the other is expected. No
 * method checks or converts a value, and the list is stored and returned as the same reference
 * that was given.
 */
package com.hk.meltavo.car.activity.Helse;

import java.util.List;

public class huoche_qita {

    /**
     * Starts at 0 before setCode is called, and nothing in this class gives any particular value a
     * meaning or checks it.
     */
    private int code;
    /**
     * resultText and imagesUrl stay null until set; neither is checked for emptiness or format.
     */
    private String resultText;
    private String imagesUrl;
    /**
     * Null until setDatalist is called, so looping over getDatalist() on a fresh instance throws
     * NullPointerException; callers must tell a null list apart from an empty one.
     */
    private List<DatalistBean> datalist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes what this object holds.
     */
    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getDatalist; passing null puts the field back to its unset state.
     */
    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Static, so an entry is created without any outer huoche_qita instance; each entry holds its
     * own field values and shares no state with the holder or with other entries.
     */
    public static class DatalistBean {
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
         * An Object field, like the other Object-typed fields of this entry, so any value is
         * accepted and readers must check the runtime type before casting it.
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

        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * The fare is text, not a number, so any sorting or summing of entries by fare needs a
         * parse that handles null or non-numeric values.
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

        private String create_Time;

        public String getCreate_Time() {
            return create_Time;
        }

        public void setCreate_Time(String create_Time) {
            this.create_Time = create_Time;
        }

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
         * goods_kinds and goods_kind further down are independent fields; writing one leaves the
         * other as it was.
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

        /**
         * Kept apart from goods_kinds above; no code here derives one from the other.
         */
        private Object goods_kind;

        public Object getGoods_kind() {
            return goods_kind;
        }

        public void setGoods_kind(Object goods_kind) {
            this.goods_kind = goods_kind;
        }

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

        /**
         * An Object, unlike start_time, which is a String, so start and end times cannot be
         * compared without converting each separately.
         */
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

        /**
         * An int, kept apart from the String vehicle_model_classify; neither setter updates or
         * checks the other.
         */
        private int vehicle_model;

        public int getVehicle_model() {
            return vehicle_model;
        }

        public void setVehicle_model(int vehicle_model) {
            this.vehicle_model = vehicle_model;
        }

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

        /**
         * An int defaulting to 0, so an entry whose bulk was never set reads the same as one set
         * to 0.
         */
        private int goods_bulk;

        public int getGoods_bulk() {
            return goods_bulk;
        }

        public void setGoods_bulk(int goods_bulk) {
            this.goods_bulk = goods_bulk;
        }

        /**
         * Null until setWork_time is called, like the other Object fields of the entry.
         */
        private Object work_time;

        public Object getWork_time() {
            return work_time;
        }

        public void setWork_time(Object work_time) {
            this.work_time = work_time;
        }
    }
}
