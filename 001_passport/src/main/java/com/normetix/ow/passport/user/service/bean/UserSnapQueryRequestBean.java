/*
 * Request bean with a single String field, userIds, which starts empty and is stored by its setter
 * unchanged.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserSnapQueryRequestBean extends CiphertextBean {
	private String userIds = "";

	public String getUserIds() {
		return userIds;
	}

	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}
	
}
