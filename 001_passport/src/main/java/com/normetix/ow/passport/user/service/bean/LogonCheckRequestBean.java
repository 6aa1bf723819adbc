/*
 * Carries the login id, login phone and password for a logon check. It inherits CiphertextBean's
 * behaviour.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class LogonCheckRequestBean extends CiphertextBean {
	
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

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	/**
	 * Empty-string defaults mean unset fields read as "" rather than null.
	 */
	private String userLoginId = "";
	private String userLoginPhone = "";
	private String userPwd = "";

}
