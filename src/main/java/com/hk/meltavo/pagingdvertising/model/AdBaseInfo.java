/*
 * Wraps one row of a mixed publication list. It holds a type number, a time text and the ad itself
 * as a plain Object, which the reader must cast to the class that matches type.
 */
package com.hk.meltavo.pagingdvertising.model;

/**
 * 我的发布列表的一行: 类型 (1 生意转让, 2 招聘, 3 车辆, 4 楼宇), 发布时间与该条广告
 */
public class AdBaseInfo {
    private int type;
    private String time;
    private Object object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
