/*
 * Holds the grade id of one user in one store; all three ids start at 0, and the test expects
 * gradeId 3 after one grade change to 3.
 */
package com.normetix.ow.passport.user.bean;

/**
 * A user's grade in one store.
 */
public class UserGradeInfoBean {
	private Integer userId = 0;
	private Integer storeId = 0;
	private Integer gradeId = 0;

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

	public Integer getGradeId() {
		return gradeId;
	}

	public void setGradeId(Integer gradeId) {
		this.gradeId = gradeId;
	}
}
