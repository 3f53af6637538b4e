/*
 * Holds one delivery address and can travel between screens as a Parcelable. It has getters only,
 * and within this class its fields are filled only by the Parcel constructor.
 */
package com.hk.meltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址, 来自 address/findAddressByUserId.do 或首选项 Address
 */
public class AddressInfo implements Parcelable {

	private String address;
	private int address_id;
	private String consignee;
	private String location;
	private String phone;
	/**
	 * 1 国内, 2 海外
	 */
	private int state;
	/**
	 * 2 为默认地址
	 */
	private int type;

	/**
	 * Reads in exactly the order writeToParcel writes: a string, an int, three strings, then two
	 * ints. Moving one read or write shifts every later field, for example putting the phone
	 * string's slot where an int is read.
	 */
	protected AddressInfo(Parcel in) {
		address = in.readString();
		address_id = in.readInt();
		consignee = in.readString();
		location = in.readString();
		phone = in.readString();
		state = in.readInt();
		type = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeInt(address_id);
		dest.writeString(consignee);
		dest.writeString(location);
		dest.writeString(phone);
		dest.writeInt(state);
		dest.writeInt(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
		@Override
		public AddressInfo createFromParcel(Parcel in) {
			return new AddressInfo(in);
		}

		@Override
		public AddressInfo[] newArray(int size) {
			return new AddressInfo[size];
		}
	};

	public String getAddress() {
		return address;
	}

	public int getAddress_id() {
		return address_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getLocation() {
		return location;
	}

	public String getPhone() {
		return phone;
	}

	public int getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	/**
	 * Lists all seven fields on one line with the strings quoted, e.g. "AddressInfo{address='A',
	 * address_id=3, ..., state=1, type=2}".
	 */
	@Override
	public String toString() {
		return "AddressInfo{address='" + address + "', address_id=" + address_id
				+ ", consignee='" + consignee + "', location='" + location + "', phone='" + phone
				+ "', state=" + state + ", type=" + type + "}";
	}
}
