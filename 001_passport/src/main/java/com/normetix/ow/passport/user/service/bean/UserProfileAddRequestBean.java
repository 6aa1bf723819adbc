/*
 * Holds the request to add a user profile: user id, userFrom, store id, membership card and client
 * IP. It extends CiphertextBean and has no logic; every field starts as zero or empty string, so
 * getters on an unfilled instance return 0 or "" rather than null.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserProfileAddRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private Integer userFrom = 0;
	private Integer storeId = 0;
	private String membershipCard = "";
	private String userIp = "";
	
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
	public String getUserIp() {
		return userIp;
	}
	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
	public String getMembershipCard() {
		return membershipCard;
	}
	public void setMembershipCard(String membershipCard) {
		this.membershipCard = membershipCard;
	}
	public Integer getUserFrom() {
		return userFrom;
	}
	public void setUserFrom(Integer userFrom) {
		this.userFrom = userFrom;
	}
	
}
