/*
 * Holds one response made of a code and message string, a single DataBean with driver, licence and
 * vehicle details, and a list of CountBean pairs. The outer class and both nested classes only
 * store values through getters and setters, so any validation belongs to the caller. The nested
 * classes are static, so each can be created on its own without an outer instance, which lets each
 * level be filled separately.
 */
package com.hk.meltavo.car.model;

import java.util.List;

public class HotDriver_ab {

    /**
     * Null until setData is called; getData returns it as is, so callers reading driver details
     * must handle null.
     */
    private DataBean data;
    /**
     * code is a String, so comparing it against an expected value needs equals rather than ==.
     */
    private String code;
    private String message;
    /**
     * setCount stores the passed list reference itself, so later changes made through the caller's
     * list show up in getCount, and the reverse.
     */
    private List<CountBean> count;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CountBean> getCount() {
        return count;
    }

    public void setCount(List<CountBean> count) {
        this.count = count;
    }

    /**
     * Driver record: String fields are null and int fields 0 until set; with no declared
     * constructor, only the implicit no-argument one exists.
     */
    public static class DataBean {

        private String driver_name;
        private String dwell_prove;
        private String HK_driver_licence;
        private String HK_licence_number;
        private String DR_licence_number;
        private String DR_driver_licence;
        /**
         * driver_age is an int with no range check, so zero or negative values are kept as given.
         */
        private int driver_age;
        private String driver_identity;
        /**
         * head_image is held as a String only; nothing here loads or checks it.
         */
        private String head_image;
        private int preferential_id;
        private int fare_number;
        private int vehicleId;
        private int vehicle_model;
        private String vehicle_brand;
        /**
         * id, vehicleId and preferential_id are independent ints; none is checked against the
         * others.
         */
        private int id;

        public int getFare_number() {
            return fare_number;
        }

        public void setFare_number(int fare_number) {
            this.fare_number = fare_number;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDwell_prove() {
            return dwell_prove;
        }

        public void setDwell_prove(String dwell_prove) {
            this.dwell_prove = dwell_prove;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDR_licence_number() {
            return DR_licence_number;
        }

        public void setDR_licence_number(String DR_licence_number) {
            this.DR_licence_number = DR_licence_number;
        }

        public int getDriver_age() {
            return driver_age;
        }

        public void setDriver_age(int driver_age) {
            this.driver_age = driver_age;
        }

        public String getDriver_identity() {
            return driver_identity;
        }

        public void setDriver_identity(String driver_identity) {
            this.driver_identity = driver_identity;
        }

        public String getHK_licence_number() {
            return HK_licence_number;
        }

        public void setHK_licence_number(String HK_licence_number) {
            this.HK_licence_number = HK_licence_number;
        }

        public String getHK_driver_licence() {
            return HK_driver_licence;
        }

        public void setHK_driver_licence(String HK_driver_licence) {
            this.HK_driver_licence = HK_driver_licence;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public int getVehicle_model() {
            return vehicle_model;
        }

        public void setVehicle_model(int vehicle_model) {
            this.vehicle_model = vehicle_model;
        }

        public String getVehicle_brand() {
            return vehicle_brand;
        }

        public void setVehicle_brand(String vehicle_brand) {
            this.vehicle_brand = vehicle_brand;
        }

        public String getDR_driver_licence() {
            return DR_driver_licence;
        }

        public void setDR_driver_licence(String DR_driver_licence) {
            this.DR_driver_licence = DR_driver_licence;
        }

        public int getPreferential_id() {
            return preferential_id;
        }

        public void setPreferential_id(int preferential_id) {
            this.preferential_id = preferential_id;
        }
    }

    /**
     * One entry of the count list: a number paired with a state, both ints defaulting to 0;
     * entries with the same state are not merged here.
     */
    public static class CountBean {

        private int number;
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
