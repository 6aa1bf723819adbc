/*
 * Carries a user id, new avatar URL and client IP for an avatar change; the test reads the same
 * URL back from getUserInfo afterward.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Request to change a user's avatar.
 */
public class UserAvatarUpdateRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private String userAvatarUrl = "";
	private String userIp = "";

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
}
