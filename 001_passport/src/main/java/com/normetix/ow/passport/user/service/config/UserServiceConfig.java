/*
 * Five int codes for login types, numbered 21 to 25 without gaps, held as compile-time constants.
 */
package com.normetix.ow.passport.user.service.config;

public class UserServiceConfig {
	public static final int UT_WEIBO = 21;
	public static final int UT_ALIPAY = 22;
	public static final int UT_QQ = 23;
	public static final int UT_WEIXIN = 24;
	public static final int UT_UNIONID = 25;

}
