/*
 * Carries one order's details as a plain mutable bean with a getter and setter per field: brand
 * name and image, fare, start and end points, stops, times, payment, state and order number. Every
 * field is a String, so distances, fares and times are stored as text. No parsing or validation
 * happens here, and each field stays null until set.
 */
package com.hk.meltavo.model;

/**
 * Only Java's implicit no-arg constructor exists, so a new instance has every field null.
 */
public class Xiadan {
    /**
     * distance 公里数
     * interrupt_twe 途经3
     * interrupt_one  途经1
     * allow_circuit  是都允许绕路
     */

    // userId 用户ID   starting_station 起点  end_point 终点  vehicle_model_classify 车型
    // time 包车时间  payment 付款方式   orderNo  订单号
    private String name; // 品牌名称
    private String image; //品牌图片
    private String car_fare;//车费
    /**
     * Independent of starting_station: nothing here copies or links one to the other, and the same
     * holds for end_point_one and end_point.
     */
    private String starting_station_one;
    private String end_rent_time;//结束租车时间
    /**
     * Each stop is a separate field; an unset stop stays null rather than empty text.
     */
    private String interrupt_twe;//途经3
    private String interrupt_one; //途经1
    /**
     * A String, not a boolean, so whatever text is set is returned unchanged with no true or false
     * conversion.
     */
    private String allow_circuit;//是都允许绕路

    public String getEnd_rent_time() {
        return end_rent_time;
    }

    public void setEnd_rent_time(String end_rent_time) {
        this.end_rent_time = end_rent_time;
    }

    public String getInterrupt_twe() {
        return interrupt_twe;
    }

    public void setInterrupt_twe(String interrupt_twe) {
        this.interrupt_twe = interrupt_twe;
    }

    public String getInterrupt_one() {
        return interrupt_one;
    }

    public void setInterrupt_one(String interrupt_one) {
        this.interrupt_one = interrupt_one;
    }

    public String getAllow_circuit() {
        return allow_circuit;
    }

    public void setAllow_circuit(String allow_circuit) {
        this.allow_circuit = allow_circuit;
    }

    /**
     * Fields are declared between methods throughout this class; Java lets any method use a field
     * regardless of where it is declared.
     */
    private String way; //订单状态
    private String distance;//公里数

    /**
     * Reads orderNo, which is declared just below; field position does not matter for use inside
     * methods.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo; //订单编号
    private String lorryId; //货车类型id

    public String getLorryId() {
        return lorryId;
    }

    public void setLorryId(String lorryId) {
        this.lorryId = lorryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setStarting_station_one(String starting_station_one){
        this.starting_station_one = starting_station_one;
    }

    private String indent_time; //下单时间
    private String expressId; //快车类型

    private String time;//包车时间
    private String vehicle_model_classify;//车型分类
    private String payment;//付款方式
    private String end_point;//终点
    private String userId;//用户ID
    private String starting_station;//起点
    private String end_point_one;
    /**
     * No comment gives its meaning; the class simply keeps whatever text is set, separate from
     * way.
     */
    private String state;

    /**
     * Setters for the later fields sit in one block and their getters in a separate block further
     * down, rather than in pairs.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setVehicle_model_classify(String vehicle_model_classify) {
        this.vehicle_model_classify = vehicle_model_classify;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStarting_station(String starting_station) {
        this.starting_station = starting_station;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCar_fare(String car_fare) {
        this.car_fare = car_fare;
    }

    public void setEnd_point_one(String end_point_one) {
        this.end_point_one = end_point_one;
    }

    public void setIndent_time(String indent_time) {
        this.indent_time = indent_time;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    /**
     * Getters for the setters above; each returns the stored String unchanged, or null if never
     * set.
     */
    public String getStarting_station_one() {
        return starting_station_one;
    }

    public String getTime() {
        return time;
    }

    public String getVehicle_model_classify() {
        return vehicle_model_classify;
    }

    public String getPayment() {
        return payment;
    }

    public String getEnd_point() {
        return end_point;
    }

    public String getUserId() {
        return userId;
    }

    public String getStarting_station() {
        return starting_station;
    }

    public String getState() {
        return state;
    }

    public String getCar_fare() {
        return car_fare;
    }

    public String getEnd_point_one() {
        return end_point_one;
    }

    public String getIndent_time() {
        return indent_time;
    }

    public String getExpressId() {
        return expressId;
    }

}
