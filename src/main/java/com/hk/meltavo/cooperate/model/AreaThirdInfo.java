/*
 * Holds a region_class_thirdly_id and region_class_thirdly_name pair, read and written directly
 * through getters and setters with no validation, so an unset id reads as 0 and an unset name as
 * null.
 */
package com.hk.meltavo.cooperate.model;

public class AreaThirdInfo {
        private int region_class_thirdly_id;
        private String region_class_thirdly_name;

        public int getRegion_class_thirdly_id() {
            return region_class_thirdly_id;
        }

        public void setRegion_class_thirdly_id(int region_class_thirdly_id) {
            this.region_class_thirdly_id = region_class_thirdly_id;
        }

        public String getRegion_class_thirdly_name() {
            return region_class_thirdly_name;
        }

        public void setRegion_class_thirdly_name(String region_class_thirdly_name) {
            this.region_class_thirdly_name = region_class_thirdly_name;
        }

}
