/*
 * Id and name of one top-level region as returned by the server.
 */
package com.hk.meltavo.cooperate.model;

/**
 * 一级地区 (region/queryClass.do): 编号与名称
 */
public class AreaCityInfo {
    private int region_id;
    private String region_name;

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
