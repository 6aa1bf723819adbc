/*
 * Holds the filters for listing user profiles: store id, login phone, userFrom and regSource. It
 * extends CiphertextBean and only stores values; every field defaults to zero or empty string, so
 * an unset filter reads as 0 or "" rather than null.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserProfileListRequestBean extends CiphertextBean {

	private Integer storeId = 0;
	private String userLoginPhone = "";
	private Integer userFrom = 0;
	private String regSource = "";
	
	public String getUserLoginPhone() {
		return userLoginPhone;
	}
	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}
	public String getRegSource() {
		return regSource;
	}
	public void setRegSource(String regSource) {
		this.regSource = regSource;
	}
	public Integer getUserFrom() {
		return userFrom;
	}
	public void setUserFrom(Integer userFrom) {
		this.userFrom = userFrom;
	}
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	
}
