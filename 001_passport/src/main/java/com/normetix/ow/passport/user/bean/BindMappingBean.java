/*
 * Holds one binding between a user and store pair and a bound user and store pair, tagged with a
 * bind type. It is a plain holder with no logic.
 */
package com.normetix.ow.passport.user.bean;

public class BindMappingBean {
	
	public String getBindType() {
		return bindType;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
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

	public Integer getBindUserId() {
		return bindUserId;
	}

	public void setBindUserId(Integer bindUserId) {
		this.bindUserId = bindUserId;
	}

	public Integer getBindStoreId() {
		return bindStoreId;
	}

	public void setBindStoreId(Integer bindStoreId) {
		this.bindStoreId = bindStoreId;
	}

	/**
	 * Fields default to an empty string and zero rather than null, so the getters return non-null
	 * values until a setter is given null.
	 */
	private String bindType = "";
	private Integer userId = 0;
	private Integer storeId = 0;
	private Integer bindUserId = 0;
	private Integer bindStoreId = 0;
}
