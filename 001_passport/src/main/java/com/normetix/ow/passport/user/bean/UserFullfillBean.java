/*
 * Records which of five user attributes still need filling in. It derives an overall "anything
 * required" flag from those five flags.
 */
package com.normetix.ow.passport.user.bean;

public class UserFullfillBean {

	/**
	 * The result is recomputed on every call as the OR of the five flags, and setRequired runs
	 * first to store it. Example: if only requiredUserBirthday is true, required becomes true;
	 * once all five are false, it becomes false.
	 */
	public boolean isRequired() {
		this.setRequired(this.requiredUserPwd || this.requiredUserName || this.requiredUserLoginPhone 
				|| this.requiredUserBirthday || this.requiredStoreId);
		return required;
	}

	/**
	 * Any value set here is overwritten by the next isRequired call, so it cannot force the
	 * overall flag against the five flags.
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isRequiredUserPwd() {
		return requiredUserPwd;
	}

	public void setRequiredUserPwd(boolean requiredUserPwd) {
		this.requiredUserPwd = requiredUserPwd;
	}

	public boolean isRequiredUserName() {
		return requiredUserName;
	}

	public void setRequiredUserName(boolean requiredUserName) {
		this.requiredUserName = requiredUserName;
	}

	public boolean isRequiredUserLoginPhone() {
		return requiredUserLoginPhone;
	}

	public void setRequiredUserLoginPhone(boolean requiredUserLoginPhone) {
		this.requiredUserLoginPhone = requiredUserLoginPhone;
	}

	public boolean isRequiredUserBirthday() {
		return requiredUserBirthday;
	}

	public void setRequiredUserBirthday(boolean requiredUserBirthday) {
		this.requiredUserBirthday = requiredUserBirthday;
	}

	public boolean isRequiredStoreId() {
		return requiredStoreId;
	}

	public void setRequiredStoreId(boolean requiredStoreId) {
		this.requiredStoreId = requiredStoreId;
	}

	private boolean required;
	private boolean requiredUserPwd;
	private boolean requiredUserName;
	private boolean requiredUserLoginPhone;
	private boolean requiredUserBirthday;
	private boolean requiredStoreId;
}
