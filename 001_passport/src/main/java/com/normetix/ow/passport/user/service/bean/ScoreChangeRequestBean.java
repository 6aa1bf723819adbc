/*
 * Carries a score change for a user: the user identifiers (userId, userFrom, storeId, crmGuid),
 * the changeScore and currentScore values, a numeric reason with its text, and an activeTime
 * string. It extends CiphertextBean and only stores values; getters and setters read and write the
 * fields directly with no checks, and every field starts as zero or empty string.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class ScoreChangeRequestBean extends CiphertextBean {

	/**
	 * userId and storeId are protected, unlike the other fields, so subclasses can read and assign
	 * them directly instead of going through the setters.
	 */
	protected Integer userId = 0;
	private Integer userFrom = 0;
	protected Integer storeId = 0;
	/**
	 * Scores are Double with 0.0 defaults, so fractional values can be carried; nothing here
	 * checks their sign or range.
	 */
	private Double changeScore = 0.0;
	private Double currentScore = 0.0;
	private Integer changeReason = 0;
	private String changeReasonDesc = "";
	private String activeTime = "";
	private String crmGuid = "";
	public Double getChangeScore() {
		return changeScore;
	}
	public void setChangeScore(Double changeScore) {
		this.changeScore = changeScore;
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
	public Double getCurrentScore() {
		return currentScore;
	}
	public void setCurrentScore(Double currentScore) {
		this.currentScore = currentScore;
	}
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
	public String getCrmGuid() {
		return crmGuid;
	}
	public void setCrmGuid(String crmGuid) {
		this.crmGuid = crmGuid;
	}
	public Integer getUserFrom() {
		return userFrom;
	}
	public void setUserFrom(Integer userFrom) {
		this.userFrom = userFrom;
	}
	
}
