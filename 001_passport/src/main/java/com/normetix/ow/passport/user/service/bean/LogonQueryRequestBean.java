/*
 * Carries the parameters of a logon query. These cover the internal user and store ids, login id
 * and phone, password, target, app code, outer user and union ids, and an auth type code. It
 * inherits CiphertextBean's behaviour.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class LogonQueryRequestBean extends CiphertextBean {

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getOuterUserId() {
		return outerUserId;
	}

	public void setOuterUserId(String outerUserId) {
		this.outerUserId = outerUserId;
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

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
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

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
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
	
	/**
	 * Numeric fields default to 0 and strings to "", so a request that sets only some fields still
	 * returns non-null values for the rest.
	 */
	private Integer userId = 0;
	private String userLoginId = "";
	private String userLoginPhone = "";
	private String target = "";
	private String appCode = "";
	private Integer storeId = 0;
	/**
	 * The two outer identifiers are stored separately from the internal userId and are never
	 * cross-checked here.
	 */
	private String outerUserId = "";
	private String outerUnionId = "";
	/**
	 * This is a plain Integer code; this class gives no meaning to its values.
	 */
	private Integer authType = 0;
	private String userPwd = "";
	

}
