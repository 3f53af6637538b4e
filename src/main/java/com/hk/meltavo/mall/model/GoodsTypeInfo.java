/*
 * Carries one category's parent id and name, its own id and name, and two image strings, and can
 * cross Intent extras and Bundles as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step: two ints, then four strings, in the same order. Otherwise every field after the
 * first mismatch is read into the wrong slot.
 */
package com.hk.meltavo.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城商品分类（一级分类列表与热门分类），作为 goodsTypeInfo 传给商品列表
 */
public class GoodsTypeInfo implements Parcelable {
    private int parentId;
    private int typeId;
    private String parentName;
    private String typeName;
    private String imageUrl;
    private String img;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * No-arg constructor for building an instance and filling it through the setters.
     */
    public GoodsTypeInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset names and images come
        // back as null.
        dest.writeInt(this.parentId);
        dest.writeInt(this.typeId);
        dest.writeString(this.parentName);
        dest.writeString(this.typeName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.img);
    }

    protected GoodsTypeInfo(Parcel in) {
        this.parentId = in.readInt();
        this.typeId = in.readInt();
        this.parentName = in.readString();
        this.typeName = in.readString();
        this.imageUrl = in.readString();
        this.img = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<GoodsTypeInfo> CREATOR = new Parcelable.Creator<GoodsTypeInfo>() {
        @Override
        public GoodsTypeInfo createFromParcel(Parcel source) {
            return new GoodsTypeInfo(source);
        }

        @Override
        public GoodsTypeInfo[] newArray(int size) {
            return new GoodsTypeInfo[size];
        }
    };
}
