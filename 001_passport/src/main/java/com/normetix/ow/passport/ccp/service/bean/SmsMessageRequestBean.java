/*
 * Holds the login phone and text of one SMS request on top of CiphertextBean; both fields start as
 * empty strings, so a bean built with only a message still carries a non-null phone.
 */
package com.normetix.ow.passport.ccp.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * An SMS to a login phone.
 */
public class SmsMessageRequestBean extends CiphertextBean {
	private String userLoginPhone = "";
	private String message = "";

	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
