/*
 * Holds a request keyed by app code, store id and infoType, with userIds as a single string and
 * openIdMap mapping Integer keys to arbitrary values. It extends CiphertextBean and only stores
 * values. The map starts as an empty HashMap, so callers can put entries at once; setOpenIdMap
 * replaces that instance.
 */
package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

import java.util.HashMap;
import java.util.Map;

public class UserOpenidRequestBean extends CiphertextBean {

	private String appCode = "";
	private Integer storeId = 0;
	private String infoType = "";
	private String userIds = "";
	private Map<Integer, Object> openIdMap = new HashMap<Integer, Object>();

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
	public String getInfoType() {
		return infoType;
	}
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
	public String getUserIds() {
		return userIds;
	}
	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}
	public Map<Integer, Object> getOpenIdMap() {
		return openIdMap;
	}
	public void setOpenIdMap(Map<Integer, Object> openIdMap) {
		this.openIdMap = openIdMap;
	}

}
