/*
 * Carries the lookup keys for an outer authorization: user id, app code, store id, outer user id,
 * outer union id and auth type. It has the same key fields as UserAuthAddRequestBean but does not
 * extend it and has no token, nickname or IP. Each field defaults to zero or empty string, so an
 * unset key reads as 0 or "" rather than null.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserAuthQueryRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private String appCode = "";
	private Integer storeId = 0;
	private String outerUserId = "";
	private String outerUnionId = "";
	private Integer authType = 0;
	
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
