/*
 * Five string labels for openid types, each a capitalised word, held as compile-time constants
 * that are copied into the code using them.
 */
package com.normetix.ow.passport.user.service.config;

public class OpenidTypeConfig {
	public static final String OPENID_TYPE_MOBILE = "Mobile";
	public static final String OPENID_TYPE_EMAIL = "Email";
	public static final String OPENID_TYPE_BAIDU= "Baidu";
	public static final String OPENID_TYPE_APNS= "Apns";
	public static final String OPENID_TYPE_WEIXIN="Weixin";
}
