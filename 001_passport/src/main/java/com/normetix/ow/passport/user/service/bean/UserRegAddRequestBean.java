/*
 * Registration request bean: twelve private fields, each with a plain getter and setter, added to
 * whatever CiphertextBean holds. Every String field starts as an empty string and both Integer
 * fields start at 0, so a new bean returns no nulls. A setter stores what it is given, null
 * included, with no checks, and nothing here ties the fields together.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserRegAddRequestBean extends CiphertextBean {
	private String userLoginId = "";
	private String userLoginPhone = "";
	/**
	 * userPwd is kept exactly as set, since this class does no hashing or masking.
	 */
	private String userPwd = "";
	/**
	 * userFrom and storeId are Integer, not int, so a setter can make them null, and unboxing them
	 * later would then throw.
	 */
	private Integer userFrom = 0;
	private String regSource = "";
	private String userNumber = "";
	private String userIp = "";
	private String userName = "";
	private String userBirthday = "";
	private Integer storeId = 0;
	private String membershipCard = "";
	private String phoneAuthCode = "";

	public String getUserLoginId() {
		return userLoginId;
	}

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}

	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public Integer getUserFrom() {
		return userFrom;
	}

	public void setUserFrom(Integer userFrom) {
		this.userFrom = userFrom;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getMembershipCard() {
		return membershipCard;
	}

	public void setMembershipCard(String membershipCard) {
		this.membershipCard = membershipCard;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public String getPhoneAuthCode() {
		return phoneAuthCode;
	}

	public void setPhoneAuthCode(String phoneAuthCode) {
		this.phoneAuthCode = phoneAuthCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRegSource() {
		return regSource;
	}

	public void setRegSource(String regSource) {
		this.regSource = regSource;
	}

}
