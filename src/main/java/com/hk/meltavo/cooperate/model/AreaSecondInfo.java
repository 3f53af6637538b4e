/*
 * Holds a region_class_second_id and region_class_name pair, read and written directly through
 * getters and setters with no checks; an unset id reads as 0 and an unset name as null.
 */
package com.hk.meltavo.cooperate.model;

public class AreaSecondInfo {
        private int region_class_second_id;
        private String region_class_name;

        public int getRegion_class_second_id() {
            return region_class_second_id;
        }

        public void setRegion_class_second_id(int region_class_second_id) {
            this.region_class_second_id = region_class_second_id;
        }

        public String getRegion_class_name() {
            return region_class_name;
        }

        public void setRegion_class_name(String region_class_name) {
            this.region_class_name = region_class_name;
        }

}
