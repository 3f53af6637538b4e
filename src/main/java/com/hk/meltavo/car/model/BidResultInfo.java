/*
 * Mutable holder for one record of order, route, timing, goods, contact and status values. It has
 * no logic beyond getters and setters that each read or write one field. Objects come from the
 * implicit no-argument constructor and are filled through the setters, so any field never set
 * stays null for references or 0 for ints. Getter and setter names copy the underscored field
 * names, so code that maps by field or property name must use those exact spellings.
 */
package com.hk.meltavo.car.model;

public class BidResultInfo {

    private String goods_number;
    private String company_name;
    private String allow_circuit;
    /**
     * Declared as Object rather than a number or String, so it accepts whatever value is set, and
     * callers of getMax_length must check the runtime type before casting; the same holds for
     * phone, goods_weight and goods_bulk.
     */
    private Object max_length;
    private Object phone;
    /**
     * An int here, while TruckOtherOrder stores a field of the same name as a String, so values
     * cannot move between the two classes without conversion.
     */
    private int vehicle_model_classify;
    private String tel;
    /**
     * state and ordstate are separate ints; both read 0 until set, so a real 0 cannot be told
     * apart from a value never set.
     */
    private int state;
    /**
     * fare is kept as text, so no arithmetic or format check happens here; callers parse it if
     * they need a number.
     */
    private String fare;
    private String start_site;
    private int resultId;
    private int itemId;
    private Object goods_weight;
    private String lever_word;
    private String orderNo;
    /**
     * Times are plain Strings with no parsing or ordering check, so nothing here keeps end_time
     * after start_time.
     */
    private String end_time;
    private int driverId;
    private int ordstate;
    private String create_time;
    private String start_time;
    private String end_site;
    private Object goods_bulk;
    /**
     * item_type is a String here but an int in TruckOtherOrder.
     */
    private String item_type;

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAllow_circuit() {
        return allow_circuit;
    }

    public void setAllow_circuit(String allow_circuit) {
        this.allow_circuit = allow_circuit;
    }



    public Object getMax_length() {
        return max_length;
    }

    public void setMax_length(Object max_length) {
        this.max_length = max_length;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public int getVehicle_model_classify() {
        return vehicle_model_classify;
    }

    public void setVehicle_model_classify(int vehicle_model_classify) {
        this.vehicle_model_classify = vehicle_model_classify;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public Object getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(Object goods_weight) {
        this.goods_weight = goods_weight;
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

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getOrdstate() {
        return ordstate;
    }

    public void setOrdstate(int ordstate) {
        this.ordstate = ordstate;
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

    public Object getGoods_bulk() {
        return goods_bulk;
    }

    public void setGoods_bulk(Object goods_bulk) {
        this.goods_bulk = goods_bulk;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }
}
