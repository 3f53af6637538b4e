/*
 * Models the reply to a login call: a numeric code, an image URL, an untyped resultText, and a
 * nested DatalistBean that carries the account's profile, counters, balances and linked ids. Both
 * classes are getter and setter holders with no validation, so missing values stay null for
 * references and 0 for ints.
 */
package com.hk.meltavo.model;

public class LoginInfo {

	/**
	 * Null until set, so callers must check it before reading any user field through it.
	 */
	private DatalistBean datalist;
	private String imageUrl;
	private int code;
	/**
	 * Typed Object, so it may hold a string, a number or null; callers must not assume a String.
	 */
	private Object resultText;

	public DatalistBean getDatalist() {
		return datalist;
	}

	public void setDatalist(DatalistBean datalist) {
		this.datalist = datalist;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getResultText() {
		return resultText;
	}

	public void setResultText(Object resultText) {
		this.resultText = resultText;
	}

	/**
	 * Static nested, so an instance does not hold a reference to an enclosing LoginInfo and can be
	 * created on its own.
	 */
	public static class DatalistBean {

		private String user_name;
		private String head_image;
		private int state;
		private String nick_name;
		private String create_Time;
		private String update_Time;
		private int userId;
		private String sex;
		private int type;
		private String user_word;
		/**
		 * The balances and counters are ints, so no fractional amounts can be stored in them.
		 */
		private int user_HKbalance;
		private int driverId;//司机的id
		/**
		 * Kept as a String, unlike the int balances around it, so reading it as a number needs a
		 * parse that can fail.
		 */
		private String JJT_integral;
		private int grade;
		private int login_Count;
		private String login_Time;
		private int consignment_join_id;
		private int hirePeopleId;//雇佣人id
		private int insurance_join_id;//保险加入id
		private int user_DRbalance;//司机付款金额
		private int indent_number;//订单数量
		private int storeId;
		private int attentionNumber;
		/**
		 * An int flag with no meaning enforced here; it is 0 until set.
		 */
		private int deleted;

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public int getLogin_Count() {
			return login_Count;
		}

		public void setLogin_Count(int login_Count) {
			this.login_Count = login_Count;
		}

		public String getUpdate_Time() {
			return update_Time;
		}

		public void setUpdate_Time(String update_Time) {
			this.update_Time = update_Time;
		}

		public int getAttentionNumber() {
			return attentionNumber;
		}

		public void setAttentionNumber(int attentionNumber) {
			this.attentionNumber = attentionNumber;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public String getUser_word() {
			return user_word;
		}

		public void setUser_word(String user_word) {
			this.user_word = user_word;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getCreate_Time() {
			return create_Time;
		}

		public void setCreate_Time(String create_Time) {
			this.create_Time = create_Time;
		}

		public int getDeleted() {
			return deleted;
		}

		public void setDeleted(int deleted) {
			this.deleted = deleted;
		}

		public int getIndent_number() {
			return indent_number;
		}

		public void setIndent_number(int indent_number) {
			this.indent_number = indent_number;
		}

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public int getConsignment_join_id() {
			return consignment_join_id;
		}

		public void setConsignment_join_id(int consignment_join_id) {
			this.consignment_join_id = consignment_join_id;
		}

		public int getInsurance_join_id() {
			return insurance_join_id;
		}

		public void setInsurance_join_id(int insurance_join_id) {
			this.insurance_join_id = insurance_join_id;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getDriverId() {
			return driverId;
		}

		public void setDriverId(int driverId) {
			this.driverId = driverId;
		}

		public int getUser_HKbalance() {
			return user_HKbalance;
		}

		public void setUser_HKbalance(int user_HKbalance) {
			this.user_HKbalance = user_HKbalance;
		}

		public String getHead_image() {
			return head_image;
		}

		public void setHead_image(String head_image) {
			this.head_image = head_image;
		}

		public String getJJT_integral() {
			return JJT_integral;
		}

		public void setJJT_integral(String JJT_integral) {
			this.JJT_integral = JJT_integral;
		}

		public int getGrade() {
			return grade;
		}

		public void setGrade(int grade) {
			this.grade = grade;
		}

		public String getLogin_Time() {
			return login_Time;
		}

		public void setLogin_Time(String login_Time) {
			this.login_Time = login_Time;
		}

		public int getStoreId() {
			return storeId;
		}

		public void setStoreId(int storeId) {
			this.storeId = storeId;
		}

		public int getUser_DRbalance() {
			return user_DRbalance;
		}

		public void setUser_DRbalance(int user_DRbalance) {
			this.user_DRbalance = user_DRbalance;
		}

		public int getHirePeopleId() {
			return hirePeopleId;
		}

		public void setHirePeopleId(int hirePeopleId) {
			this.hirePeopleId = hirePeopleId;
		}
	}
}
