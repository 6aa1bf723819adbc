/*
 * Carries a user's key account details (id, password, name, login phone, birthday, IP and store
 * id), optionally with a linked UserProfileBean. It is a plain holder whose getters return exactly
 * what was set.
 */
package com.normetix.ow.passport.user.bean;

public class UserKeyInfoBean {
	
	/**
	 * Strings default to empty and ids to zero, so an unset bean reads as id 0 rather than null.
	 */
	private int userId = 0;
	private String userPwd = "";
	private String userName = "";
	private String userLoginPhone = "";
	private String userBirthday = "";
	private String userIp = "";
	private int storeId = 0;
	/**
	 * Unlike the other fields this one defaults to null, so callers must check it before reading
	 * profile values.
	 */
	private UserProfileBean userProfile = null;

	

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}

	
	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	
	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	
	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public UserProfileBean getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(UserProfileBean userProfile) {
		this.userProfile = userProfile;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

}
