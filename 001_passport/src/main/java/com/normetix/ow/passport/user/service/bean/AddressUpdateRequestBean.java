package com.normetix.ow.passport.user.service.bean;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Request to change one delivery address of a user, named by addressId.
 */
public class AddressUpdateRequestBean extends CiphertextBean {
	private Integer addressId = 0;
	private Integer userId = 0;
	private String receiverName = "";
	private String receiverPhone = "";
	private String receiverAddress = "";
	private Integer defaultFlag = 0;

	public Integer getAddressId() {
		return addressId;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public Integer getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(Integer defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
}
