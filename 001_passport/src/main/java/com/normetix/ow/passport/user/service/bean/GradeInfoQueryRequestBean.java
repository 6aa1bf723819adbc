/*
 * Asks for one user's grade in one store; both ids start at 0, and the test fills both to get the
 * grade and store info back.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Query of a user's grade in a store.
 */
public class GradeInfoQueryRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private Integer storeId = 0;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
}
