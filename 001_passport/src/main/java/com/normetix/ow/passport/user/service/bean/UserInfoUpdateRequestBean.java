/*
 * Carries the user id, name, numeric sex code, email and client IP for a change of personal
 * details. Each field starts at 0 or "", so fields the caller leaves unset, such as sex in the
 * test, are sent as those values rather than null.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Request to change a user's personal information.
 */
public class UserInfoUpdateRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private String userName = "";
	private Integer userSex = 0;
	private String userEmailAddress = "";
	private String userIp = "";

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

	public String getUserEmailAddress() {
		return userEmailAddress;
	}

	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
}
