/*
 * Names one registration by user id, login id or login phone, each starting at 0 or "". The tests
 * fill a single key per query, by phone in one case and by user id in another, and read back the
 * same registration.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Query of a user's registration by user id, login id or login phone.
 */
public class UserRegQueryRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private String userLoginId = "";
	private String userLoginPhone = "";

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
}
