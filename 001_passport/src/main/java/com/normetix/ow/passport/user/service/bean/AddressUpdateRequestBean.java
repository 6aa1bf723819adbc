package com.normetix.ow.passport.user.service.bean;

/**
 * Request to change one delivery address of a user, named by addressId; the other fields are those
 * of AddressAddRequestBean.
 */
public class AddressUpdateRequestBean extends AddressAddRequestBean {
	private Integer addressId = 0;

	public Integer getAddressId() {
		return addressId;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}
}
