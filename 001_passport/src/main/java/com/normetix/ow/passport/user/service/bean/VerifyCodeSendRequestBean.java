/*
 * Request bean with a store id (Integer, default 0) plus a phone number and an email address
 * (Strings, default empty). All three are stored as given with no checks.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class VerifyCodeSendRequestBean extends CiphertextBean {
	/**
	 * storeId is an Integer, so a setter can make it null, while the other two fields hold empty
	 * strings until set.
	 */
	private Integer storeId = 0;
	private String userLoginPhone = "";
	private String userEmailAddress = "";

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}

	public String getUserEmailAddress() {
		return userEmailAddress;
	}

	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

}
