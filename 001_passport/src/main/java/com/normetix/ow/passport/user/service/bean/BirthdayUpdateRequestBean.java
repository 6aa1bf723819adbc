/*
 * Carries the user id, login phone and new birthday for a birthday update request. It inherits
 * CiphertextBean's behaviour.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class BirthdayUpdateRequestBean extends CiphertextBean {
	
	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	/**
	 * The defaults are zero and empty strings, not null.
	 */
	private Integer userId = 0;
	private String userLoginPhone = "";
	private String userBirthday = "";

}
