/*
 * Records one score change of a user in a store: the change amount, a current score, a numeric
 * reason with its text, and an active time. UserServiceClientTest reads a list of these from a
 * score-log query after two changes and checks the amount of the second entry.
 */
package com.normetix.ow.passport.user.bean;

/**
 * One score change of a user.
 */
public class UserScoreLogBean {
	private Integer userId = 0;
	private Integer storeId = 0;
	/**
	 * Scores are Doubles starting at 0.0; the test applies 25.0 twice, sees two log entries with
	 * 25.0 in the second, and a profile score of 50.0.
	 */
	private Double changeScore = 0d;
	private Double currentScore = 0d;
	private Integer changeReason = 0;
	private String changeReasonDesc = "";
	/**
	 * A String, so its format is left to the sender.
	 */
	private String activeTime = "";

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

	public Double getChangeScore() {
		return changeScore;
	}

	public void setChangeScore(Double changeScore) {
		this.changeScore = changeScore;
	}

	public Double getCurrentScore() {
		return currentScore;
	}

	public void setCurrentScore(Double currentScore) {
		this.currentScore = currentScore;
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

	public String getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}
}
