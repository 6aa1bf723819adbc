/*
 * Ties a user in one store to an outer account through an app code, the outer user and union ids,
 * a numeric auth type, a token and a nickname. UserServiceClientTest casts the answers of
 * addUserAuth, getUserAuth and fasterUserAuth to this type and reads userId and outerUserId from
 * them. All fields start at 0 or "", never null.
 */
package com.normetix.ow.passport.user.bean;

/**
 * An outer account (such as Weixin or QQ) bound to a user in a store.
 */
public class UserAuthBean {
	private Integer userId = 0;
	private String appCode = "";
	private Integer storeId = 0;
	private String outerUserId = "";
	private String outerUnionId = "";
	/**
	 * A bare number with no meaning fixed here; the test binds with type 24 and then queries with
	 * the same 24, so add and lookup must use equal values.
	 */
	private Integer authType = 0;
	private String outerToken = "";
	private String outerNickName = "";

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

	public String getOuterUserId() {
		return outerUserId;
	}

	public void setOuterUserId(String outerUserId) {
		this.outerUserId = outerUserId;
	}

	public String getOuterUnionId() {
		return outerUnionId;
	}

	public void setOuterUnionId(String outerUnionId) {
		this.outerUnionId = outerUnionId;
	}

	public Integer getAuthType() {
		return authType;
	}

	public void setAuthType(Integer authType) {
		this.authType = authType;
	}

	public String getOuterToken() {
		return outerToken;
	}

	public void setOuterToken(String outerToken) {
		this.outerToken = outerToken;
	}

	public String getOuterNickName() {
		return outerNickName;
	}

	public void setOuterNickName(String outerNickName) {
		this.outerNickName = outerNickName;
	}
}
