/*
 * Carries the keys for a user-profile lookup: user id, userFrom, login id, login phone and store
 * id. It has the same fields and defaults as UserInfoQueryRequestBean but is a separate class
 * extending CiphertextBean; every field starts as zero or empty string, so an unset key reads as 0
 * or "" instead of null.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserProfileQueryRequestBean extends CiphertextBean {

	private Integer userId = 0;
	private Integer userFrom = 0;
	private String userLoginId = "";
	private String userLoginPhone = "";
	private Integer storeId = 0;
	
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
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public Integer getUserFrom() {
		return userFrom;
	}
	public void setUserFrom(Integer userFrom) {
		this.userFrom = userFrom;
	}
	
}
