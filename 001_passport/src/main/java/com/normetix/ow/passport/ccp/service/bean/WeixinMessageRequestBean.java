/*
 * Holds the outer user id and text of one Weixin message request on top of CiphertextBean; both
 * fields start as "", and the client test sends one with only the message set.
 */
package com.normetix.ow.passport.ccp.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * A Weixin message to an outer (Weixin) user id.
 */
public class WeixinMessageRequestBean extends CiphertextBean {
	private String outerUserId = "";
	private String message = "";

	public String getOuterUserId() {
		return outerUserId;
	}

	public void setOuterUserId(String outerUserId) {
		this.outerUserId = outerUserId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
