/*
 * Holds the outer device id and text of one APNs push request on top of CiphertextBean; both
 * fields start as empty strings, so an unset field reads as "" rather than null.
 */
package com.normetix.ow.passport.ccp.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * An APNs push to a device.
 */
public class ApnsMessageRequestBean extends CiphertextBean {
	private String outerDeviceId = "";
	private String message = "";

	public String getOuterDeviceId() {
		return outerDeviceId;
	}

	public void setOuterDeviceId(String outerDeviceId) {
		this.outerDeviceId = outerDeviceId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
