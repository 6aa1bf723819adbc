package com.normetix.ow.passport.sso.bean;

/**
 * SSO令牌: the JSON in the sut cookie, signed by the SSO server over toTokenStr().
 */
public class SsoToken {
	private int userId = 0;
	private String userLoginId = "";
	/** 登录时间(毫秒) */
	private Long loginTime = null;

	/**
	 * The text the suts signature covers: userId, userLoginId and loginTime, in that order.
	 */
	public String toTokenStr() {
		return userId + "|" + userLoginId + "|" + loginTime;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserLoginId() {
		return userLoginId;
	}

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}

	public Long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}
}
