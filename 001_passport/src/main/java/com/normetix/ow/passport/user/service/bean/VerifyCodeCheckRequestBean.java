/*
 * Request bean holding a phone number, an email address and an auth code as three Strings, each
 * defaulting to empty and set with no checks. The class does not decide whether the phone or the
 * email is used.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class VerifyCodeCheckRequestBean extends CiphertextBean {
	private String userLoginPhone = "";
	private String userEmailAddress = "";
	private String userAuthCode = "";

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

	public String getUserAuthCode() {
		return userAuthCode;
	}

	public void setUserAuthCode(String userAuthCode) {
		this.userAuthCode = userAuthCode;
	}

}
