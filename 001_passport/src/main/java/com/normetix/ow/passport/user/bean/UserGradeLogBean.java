/*
 * Records one grade change of a user in a store: the grade before and after, a numeric reason with
 * its text, and when it happened. UserServiceClientTest reads a list of these from a grade-log
 * query and checks currentGradeId of the first entry. Numbers start at 0 and strings at "".
 */
package com.normetix.ow.passport.user.bean;

/**
 * One grade change of a user.
 */
public class UserGradeLogBean {
	private Integer userId = 0;
	private Integer storeId = 0;
	/**
	 * The two grade ids hold the before and after values; after one change to grade 3 the test
	 * sees exactly one record whose currentGradeId is 3.
	 */
	private Integer originalGradeId = 0;
	private Integer currentGradeId = 0;
	private Integer changeReason = 0;
	private String changeReasonDesc = "";
	/**
	 * Kept as a String, not a date type, so its format is whatever the sender puts in.
	 */
	private String changeTime = "";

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

	public Integer getOriginalGradeId() {
		return originalGradeId;
	}

	public void setOriginalGradeId(Integer originalGradeId) {
		this.originalGradeId = originalGradeId;
	}

	public Integer getCurrentGradeId() {
		return currentGradeId;
	}

	public void setCurrentGradeId(Integer currentGradeId) {
		this.currentGradeId = currentGradeId;
	}

	public Integer getChangeReason() {
		return changeReason;
	}

	public void setChangeReason(Integer changeReason) {
		this.changeReason = changeReason;
	}

	public String getChangeReasonDesc() {
		return changeReasonDesc;
	}

	public void setChangeReasonDesc(String changeReasonDesc) {
		this.changeReasonDesc = changeReasonDesc;
	}

	public String getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}
}
