/*
 * Holds a publication reply: a code, one image address prefix and four separate lists of resell,
 * recruit, vehicle and building ads, each with its own getter.
 */
package com.hk.meltavo.pagingdvertising.model;

import com.hk.meltavo.model.VehicleInfo;

import java.util.List;

/**
 * 我的发布 (advertisement/findAdvertisement): 四类广告的列表与图片地址前缀
 */
public class AdReturnInfo {
    private int code;
    /**
     * One value for the whole reply, not stored per item.
     */
    private String imageUrl;
    private List<ResellInfo> resellList;
    private List<RecruitInfo> recruitList;
    private List<VehicleInfo> vehicleList;
    /**
     * Any list missing from the reply stays null rather than empty.
     */
    private List<BuildingInfo> buildingList;

    public int getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ResellInfo> getResellList() {
        return resellList;
    }

    public List<RecruitInfo> getRecruitList() {
        return recruitList;
    }

    public List<VehicleInfo> getVehicleList() {
        return vehicleList;
    }

    public List<BuildingInfo> getBuildingList() {
        return buildingList;
    }
}
