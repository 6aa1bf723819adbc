/*
 * Holds a user's personal details: name, a numeric sex code, birthday, email and avatar URL.
 * UserServiceClientTest writes these through separate update requests and then checks each value
 * in the UserInfoBean returned by getUserInfo.
 */
package com.normetix.ow.passport.user.bean;

/**
 * A user's personal information.
 */
public class UserInfoBean {
	private Integer userId = 0;
	private String userName = "";
	/**
	 * An Integer code starting at 0; no mapping of values is defined in this bean.
	 */
	private Integer userSex = 0;
	/**
	 * A String, so the birthday round-trips as the same text the update sent, with no date parsing
	 * here.
	 */
	private String userBirthday = "";
	private String userEmailAddress = "";
	private String userAvatarUrl = "";

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getUserSex() {
		return userSex;
	}

	public void setUserSex(Integer userSex) {
		this.userSex = userSex;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public String getUserEmailAddress() {
		return userEmailAddress;
	}

	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}
}
