/*
 * Carries a request to change a user's login phone, with the user and login ids, the new phone, a
 * phone auth code and the client IP. It inherits CiphertextBean's behaviour.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class MobileUpdateRequestBean extends CiphertextBean {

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

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getPhoneAuthCode() {
		return phoneAuthCode;
	}

	public void setPhoneAuthCode(String phoneAuthCode) {
		this.phoneAuthCode = phoneAuthCode;
	}

	/**
	 * Defaults are 0 and empty strings, so the getters return non-null values until a setter is
	 * given null.
	 */
	private Integer userId = 0;
	private String userLoginId = "";
	private String userLoginPhone = "";
	/**
	 * The auth code is only stored here; nothing in this class checks it against the phone.
	 */
	private String phoneAuthCode = "";
	private String userIp = "";

}
