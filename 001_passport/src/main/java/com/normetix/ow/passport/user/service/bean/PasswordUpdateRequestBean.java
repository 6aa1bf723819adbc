/*
 * Carries a user id, the new password and the client IP for a password change; after this update
 * the test logs on with the new password to prove it took effect.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Request to set a user's new password.
 */
public class PasswordUpdateRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private String userPwd = "";
	private String userIp = "";

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
}
