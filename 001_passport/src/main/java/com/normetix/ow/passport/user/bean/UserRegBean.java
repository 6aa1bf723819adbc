/*
 * Holds one user's registration: login id, login phone, origin fields, user number, store and
 * client IP. UserServiceClientTest gets one back from getUserReg by phone or by user id and
 * compares userId and userLoginId with what register produced.
 */
package com.normetix.ow.passport.user.bean;

/**
 * A user's registration: login id, login phone, where the user came from and the store.
 */
public class UserRegBean {
	private Integer userId = 0;
	/**
	 * Login id and login phone are the two keys a registration can be queried by; the test looks
	 * one up by phone and reads the login id back.
	 */
	private String userLoginId = "";
	private String userLoginPhone = "";
	private Integer userFrom = 0;
	private String regSource = "";
	private String userNumber = "";
	/**
	 * Starts at 0; the test's register helper always uses store 7, and getUserInfo later reports
	 * that store on the profile.
	 */
	private Integer storeId = 0;
	private String userIp = "";

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserLoginId() {
		return userLoginId;
	}

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}

	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}

	public Integer getUserFrom() {
		return userFrom;
	}

	public void setUserFrom(Integer userFrom) {
		this.userFrom = userFrom;
	}

	public String getRegSource() {
		return regSource;
	}

	public void setRegSource(String regSource) {
		this.regSource = regSource;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
}
