/*
 * Holds the request to add a device for a user: user id, app code, store id, outer device id,
 * numeric device type and client IP. It extends CiphertextBean and has no logic of its own; every
 * field defaults to zero or empty string, so unset values read as 0 or "" instead of null.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

public class UserDeviceAddRequestBean extends CiphertextBean {
	private Integer userId = 0;
	private String appCode = "";
	private Integer storeId = 0;
	private String outerDeviceId = "";
	private Integer deviceType = 0;
	private String userIp = "";
	
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public String getOuterDeviceId() {
		return outerDeviceId;
	}
	public void setOuterDeviceId(String outerDeviceId) {
		this.outerDeviceId = outerDeviceId;
	}
	public Integer getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}
	public String getUserIp() {
		return userIp;
	}
	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
}
