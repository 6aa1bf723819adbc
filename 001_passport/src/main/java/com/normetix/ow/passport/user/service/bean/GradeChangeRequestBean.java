/*
 * Carries a grade change request: the grade before and after, the reason code and its text, shop
 * and clerk numbers, user, origin and store ids, and a CRM identifier. It inherits
 * CiphertextBean's behaviour.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class GradeChangeRequestBean extends CiphertextBean {

	/**
	 * All fields start at zero or empty strings, so an unset value reads as 0 or "" rather than
	 * null.
	 */
	private Integer originalGradeId = 0; // 用户在原门店的等级
	private Integer currentGradeId = 0; // 用户在现门店的等级
	private Integer changeReason = 0; // 等级变动原因
	/**
	 * Free-text companion to the numeric changeReason.
	 */
	private String changeReasonDesc = "";
	private String shopNumber = "";
	private String clerkNumber = "";
	
	/**
	 * Protected rather than private, so subclasses and classes in this package can write it
	 * directly, without going through setUserId.
	 */
	protected Integer userId = 0;
	
	private Integer userFrom = 0;
	
	/**
	 * Protected like userId, so direct writes skip setStoreId.
	 */
	protected Integer storeId = 0;
	
	private String crmGuid = "";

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

	public String getShopNumber() {
		return shopNumber;
	}

	public void setShopNumber(String shopNumber) {
		this.shopNumber = shopNumber;
	}

	public String getClerkNumber() {
		return clerkNumber;
	}

	public void setClerkNumber(String clerkNumber) {
		this.clerkNumber = clerkNumber;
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
