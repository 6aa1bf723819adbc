/*
 * Holds the request to add an outer authorization for a user: user and store ids, the app code,
 * the outer user and union ids, the auth type, and the outer token, nickname and client IP. It
 * extends CiphertextBean and has only getters and setters. Every field defaults to zero or empty
 * string, so a fresh instance returns non-null values. UserAuthFasterRequestBean extends it with
 * phone, password and registration fields.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserAuthAddRequestBean extends CiphertextBean {
	/**
	 * The fields are private, so the subclass reaches them only through these getters and setters.
	 */
	private Integer userId = 0;
	private String appCode = "";
	private Integer storeId = 0;
	private String outerUserId = "";
	private String outerUnionId = "";
	private Integer authType = 0;
	private String outerToken = "";
	private String outerNickName = "";
	private String userIp = "";
	
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public Integer getAuthType() {
		return authType;
	}
	public void setAuthType(Integer authType) {
		this.authType = authType;
	}
	public String getOuterUserId() {
		return outerUserId;
	}
	public void setOuterUserId(String outerUserId) {
		this.outerUserId = outerUserId;
	}
	public String getOuterToken() {
		return outerToken;
	}
	public void setOuterToken(String outerToken) {
		this.outerToken = outerToken;
	}
	public String getOuterNickName() {
		return outerNickName;
	}
	public void setOuterNickName(String outerNickName) {
		this.outerNickName = outerNickName;
	}
	public String getUserIp() {
		return userIp;
	}
	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public String getOuterUnionId() {
		return outerUnionId;
	}
	public void setOuterUnionId(String outerUnionId) {
		this.outerUnionId = outerUnionId;
	}
}
