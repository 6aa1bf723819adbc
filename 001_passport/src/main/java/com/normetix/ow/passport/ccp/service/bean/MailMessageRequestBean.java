/*
 * Holds the email address, subject and body of one mail request on top of CiphertextBean. Every
 * field starts as an empty string, so a subject left unset, as in the client test that sets only
 * address and body, is sent as "" and not null.
 */
package com.normetix.ow.passport.ccp.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * A mail to an email address.
 */
public class MailMessageRequestBean extends CiphertextBean {
	private String userEmailAddress = "";
	private String subject = "";
	private String message = "";

	public String getUserEmailAddress() {
		return userEmailAddress;
	}

	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
