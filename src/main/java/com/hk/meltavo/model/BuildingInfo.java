/*
 * Plain data holder for a property listing: location, size, rent, floor, room, renovation,
 * orientation, publishing state and contact details, plus three int fields named page, stratRow
 * and endRow. It has no logic beyond getters, setters and a toString that prints every field.
 * Nothing here checks or converts values, so whatever the caller or a deserializer stores is what
 * the getters return.
 */
package com.hk.meltavo.model;

public class BuildingInfo {

	private String region;
	/**
	 * Several fields are typed Object rather than String, so they can hold any value, and a caller
	 * must check its type before using it.
	 */
	private Object releasename;
	private String incidental;
	private String measure;
	private int resellId;
	private String resellTitle;
	private String state;
	private int userid;
	private Object houseDescribe;
	private String city;
	private Object tollamoun;
	private String houseSource;
	/**
	 * page, stratRow and endRow are plain ints that default to 0 when never set; no code here ties
	 * them to each other.
	 */
	private int page;
	private int stratRow;
	private String rent;
	private String renovation;
	private Object houseAddress;
	private Object advertisementtypeid;
	private String orientation;
	private String releasetime;
	private Object expirationDate;
	/**
	 * An int with no range check; it is 0 until set.
	 */
	private int rentorbuy;
	private int endRow;
	private Object picture;
	private String buildingltype;
	private String floor;
	private Object email;
	private Object telephone;
	private String room;

	/**
	 * Getters return the stored reference itself, so a null set here comes back as null.
	 */
	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Object getReleasename() {
		return releasename;
	}

	public void setReleasename(Object releasename) {
		this.releasename = releasename;
	}

	public String getIncidental() {
		return incidental;
	}

	public void setIncidental(String incidental) {
		this.incidental = incidental;
	}

	public String getMeasure() {
		return measure;
	}

	public void setMeasure(String measure) {
		this.measure = measure;
	}

	public int getResellId() {
		return resellId;
	}

	public void setResellId(int resellId) {
		this.resellId = resellId;
	}

	public String getResellTitle() {
		return resellTitle;
	}

	public void setResellTitle(String resellTitle) {
		this.resellTitle = resellTitle;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public Object getHouseDescribe() {
		return houseDescribe;
	}

	public void setHouseDescribe(Object houseDescribe) {
		this.houseDescribe = houseDescribe;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Object getTollamoun() {
		return tollamoun;
	}

	public void setTollamoun(Object tollamoun) {
		this.tollamoun = tollamoun;
	}

	public String getHouseSource() {
		return houseSource;
	}

	public void setHouseSource(String houseSource) {
		this.houseSource = houseSource;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getStratRow() {
		return stratRow;
	}

	public void setStratRow(int stratRow) {
		this.stratRow = stratRow;
	}

	public String getRent() {
		return rent;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}

	public String getRenovation() {
		return renovation;
	}

	public void setRenovation(String renovation) {
		this.renovation = renovation;
	}

	public Object getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(Object houseAddress) {
		this.houseAddress = houseAddress;
	}

	public Object getAdvertisementtypeid() {
		return advertisementtypeid;
	}

	public void setAdvertisementtypeid(Object advertisementtypeid) {
		this.advertisementtypeid = advertisementtypeid;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getReleasetime() {
		return releasetime;
	}

	public void setReleasetime(String releasetime) {
		this.releasetime = releasetime;
	}

	public Object getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Object expirationDate) {
		this.expirationDate = expirationDate;
	}

	public int getRentorbuy() {
		return rentorbuy;
	}

	public void setRentorbuy(int rentorbuy) {
		this.rentorbuy = rentorbuy;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public Object getPicture() {
		return picture;
	}

	public void setPicture(Object picture) {
		this.picture = picture;
	}

	public String getBuildingltype() {
		return buildingltype;
	}

	public void setBuildingltype(String buildingltype) {
		this.buildingltype = buildingltype;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public Object getEmail() {
		return email;
	}

	public void setEmail(Object email) {
		this.email = email;
	}

	public Object getTelephone() {
		return telephone;
	}

	public void setTelephone(Object telephone) {
		this.telephone = telephone;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	/**
	 * Builds the text by concatenating every field in declaration order, and a null field prints
	 * as the word null.
	 */
	@Override
	public String toString() {
		// String fields are wrapped in single quotes, while int and Object fields are not; for
		// example a city of Paris and a page of 2 print as city='Paris' and page=2.
		return "BuildingInfo{" +
				"region='" + region + '\'' +
				", releasename=" + releasename +
				", incidental='" + incidental + '\'' +
				", measure='" + measure + '\'' +
				", resellId=" + resellId +
				", resellTitle='" + resellTitle + '\'' +
				", state='" + state + '\'' +
				", userid=" + userid +
				", houseDescribe=" + houseDescribe +
				", city='" + city + '\'' +
				", tollamoun=" + tollamoun +
				", houseSource='" + houseSource + '\'' +
				", page=" + page +
				", stratRow=" + stratRow +
				", rent='" + rent + '\'' +
				", renovation='" + renovation + '\'' +
				", houseAddress=" + houseAddress +
				", advertisementtypeid=" + advertisementtypeid +
				", orientation='" + orientation + '\'' +
				", releasetime='" + releasetime + '\'' +
				", expirationDate=" + expirationDate +
				", rentorbuy=" + rentorbuy +
				", endRow=" + endRow +
				", picture=" + picture +
				", buildingltype='" + buildingltype + '\'' +
				", floor='" + floor + '\'' +
				", email=" + email +
				", telephone=" + telephone +
				", room='" + room + '\'' +
				'}';
	}
}
