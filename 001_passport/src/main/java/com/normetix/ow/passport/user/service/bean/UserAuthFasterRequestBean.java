/*
 * Extends UserAuthAddRequestBean with login phone, phone auth code, password, userFrom, regSource,
 * user name and avatar URL, so one request carries both the outer authorization data and the
 * user's login and registration data. The added fields default to empty string or zero.
 */
package com.normetix.ow.passport.user.service.bean;

public class UserAuthFasterRequestBean extends UserAuthAddRequestBean {

	private String userLoginPhone = "";
	private String phoneAuthCode = "";
	private String userPwd = "";
	/**
	 * userFrom is declared here rather than in the parent, so only this subclass carries it.
	 */
	private Integer userFrom = 0;
	private String regSource = "";
	private String userName = "";
	private String userAvatarUrl = "";
	
	public String getUserLoginPhone() {
		return userLoginPhone;
	}
	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}
	
	public String getPhoneAuthCode() {
		return phoneAuthCode;
	}
	public void setPhoneAuthCode(String phoneAuthCode) {
		this.phoneAuthCode = phoneAuthCode;
	}
	public String getUserPwd() {
		return userPwd;
	}
	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
	public Integer getUserFrom() {
		return userFrom;
	}
	public void setUserFrom(Integer userFrom) {
		this.userFrom = userFrom;
	}
	public String getRegSource() {
		return regSource;
	}
	public void setRegSource(String regSource) {
		this.regSource = regSource;
	}
	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}
	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
