/*
 * Holds one purchasable line for the mall, covering goods, SKU, store, delivery address, price,
 * freight and the buyer's note, and lets Android pass it between components as a Parcelable.
 * Setters fill the fields, writeToParcel flattens them into a Parcel in a fixed sequence, and the
 * protected Parcel constructor rebuilds an object by reading that same sequence back. CREATOR is
 * the entry point Android calls to run that constructor and to allocate typed arrays.
 */
package com.hk.meltavo.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopListInfo implements Parcelable {

	/**
	 * Starts as an empty string, so a fresh instance returns "" rather than null until a setter or
	 * a Parcel read replaces it.
	 */
	private String leave_word = "";
	private boolean isSelected;
	private int store_join_id;
	private String phone;
	private int shopping_id;
	private String goods_discount_fare;
	private String imageUrl;
	private String img;
	private String goods_name;
	private int gobuya_number;
	private String sku_attr;
	private int address_id;
	private String address;
	private String name;
	private String parice;
	/**
	 * Boxed Long so it can be null; writeToParcel uses writeValue, which records a type tag and
	 * can carry null, where writeLong could not.
	 */
	private Long sku_id;
	private String store_name;
	private  String purchasingId;
	/**
	 * Defaults to "" for the same reason as leave_word.
	 */
	private String freight="";//"freight": 运费

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getPurchasingId() {
		return purchasingId;
	}

	public void setPurchasingId(String purchasingId) {
		this.purchasingId = purchasingId;
	}

	public String getLeave_word() {
		return leave_word;
	}

	public void setLeave_word(String leave_word) {
		this.leave_word = leave_word;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public int getStore_join_id() {
		return store_join_id;
	}

	public void setStore_join_id(int store_join_id) {
		this.store_join_id = store_join_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getShopping_id() {
		return shopping_id;
	}

	public void setShopping_id(int shopping_id) {
		this.shopping_id = shopping_id;
	}

	public String getGoods_discount_fare() {
		return goods_discount_fare;
	}

	public void setGoods_discount_fare(String goods_discount_fare) {
		this.goods_discount_fare = goods_discount_fare;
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

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public int getGobuya_number() {
		return gobuya_number;
	}

	public void setGobuya_number(int gobuya_number) {
		this.gobuya_number = gobuya_number;
	}

	public String getSku_attr() {
		return sku_attr;
	}

	public void setSku_attr(String sku_attr) {
		this.sku_attr = sku_attr;
	}

	public int getAddress_id() {
		return address_id;
	}

	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParice() {
		return parice;
	}

	public void setParice(String parice) {
		this.parice = parice;
	}

	public Long getSku_id() {
		return sku_id;
	}

	public void setSku_id(Long sku_id) {
		this.sku_id = sku_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	/**
	 * Needed explicitly because declaring the Parcel constructor removes Java's implicit
	 * no-argument constructor.
	 */
	public ShopListInfo() {
	}

	@Override
	public int describeContents() {
		// 0 means the written fields contain no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the Parcel layout, and the Parcel constructor must read in
		// exactly this order; a new field has to go at the same position in both. The boolean
		// travels as one byte, 1 for true and 0 for false.
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		dest.writeInt(this.store_join_id);
		dest.writeString(this.phone);
		dest.writeInt(this.shopping_id);
		dest.writeString(this.goods_discount_fare);
		dest.writeString(this.imageUrl);
		dest.writeString(this.img);
		dest.writeString(this.goods_name);
		dest.writeInt(this.gobuya_number);
		dest.writeString(this.sku_attr);
		dest.writeInt(this.address_id);
		dest.writeString(this.address);
		dest.writeString(this.name);
		dest.writeString(this.parice);
		dest.writeValue(this.sku_id);
		dest.writeString(this.store_name);
		dest.writeString(this.leave_word);
		dest.writeString(this.purchasingId);
		dest.writeString(this.freight);
	}

	protected ShopListInfo(Parcel in) {
		// Any non-zero byte reads back as true.
		this.isSelected = in.readByte() != 0;
		this.store_join_id = in.readInt();
		this.phone = in.readString();
		this.shopping_id = in.readInt();
		this.goods_discount_fare = in.readString();
		this.imageUrl = in.readString();
		this.img = in.readString();
		this.goods_name = in.readString();
		this.gobuya_number = in.readInt();
		this.sku_attr = in.readString();
		this.address_id = in.readInt();
		this.address = in.readString();
		this.name = in.readString();
		this.parice = in.readString();
		// readValue returns either the Long that was written or null; the cast keeps the field's
		// boxed type.
		this.sku_id = (Long) in.readValue(Long.class.getClassLoader());
		this.store_name = in.readString();
		this.leave_word = in.readString();
		this.purchasingId = in.readString();
		this.freight = in.readString();
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparcelling, so the name
	 * and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<ShopListInfo> CREATOR = new Parcelable.Creator<ShopListInfo>() {
		@Override
		public ShopListInfo createFromParcel(Parcel source) {
			return new ShopListInfo(source);
		}

		@Override
		public ShopListInfo[] newArray(int size) {
			// The array holds size null slots; Android fills them afterwards.
			return new ShopListInfo[size];
		}
	};
}
