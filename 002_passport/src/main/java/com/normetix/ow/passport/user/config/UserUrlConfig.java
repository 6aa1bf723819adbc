/*
 * Gathers the user module's request paths as string constants in one place. The logon and logout
 * actions read USER_LOGON and USER_LOGOUT from here. They test whether the request URI ends with
 * these values to decide when to fall back to the site root, so each such value must equal the
 * path in the matching @WebServlet annotation.
 */
package com.normetix.ow.passport.user.config;

/**
 * Every member is a public static final String initialised with a literal, so values are read
 * without an instance. These are compile-time constants, which the compiler copies into classes
 * that use them, so changing one needs those classes recompiled.
 */
public class UserUrlConfig {
	public static final String USER_LOGON = "/user/Logon.do";
	public static final String USER_LOGOUT = "/user/Logout.do";
	/**
	 * Each value has the form /user/Name.ext with a leading slash, the same form the servlet
	 * mappings use, so it can be compared as a suffix of getRequestURI().
	 */
	public static final String USER_HOME = "/user/Home.do";
	public static final String USER_PROXY = "/user/Proxy.do";
	public static final String USER_ACCOUNT_LOGIN = "/user/UserAccountLogin.do";
	public static final String USER_ACCOUNT_REGISTER = "/user/UserAccountRegister.do";
	public static final String USER_ACCOUNT_VERIFY = "/user/UserAccountVerify.do";
	public static final String USER_ACCOUNT_INFO = "/user/UserAccountInfo.do";
	public static final String USER_ADDRESS_DELETE = "/user/UserAddressDelete.do";
	public static final String USER_ADDRESS_LIST = "/user/UserAddressList.do";
	public static final String USER_ADDRESS_MANAGE = "/user/UserAddressManage.do";
	public static final String USER_ADDRESS_MANAGE_JSON = "/user/UserAddressManageJson.do";
	public static final String USER_ADDRESS_DEFAULT_JSON = "/user/UserAddressDefaultJson.do";
	public static final String USER_FULLFILL_MANAGE = "/user/UserFullfillManage.do";
	public static final String USER_GRADE_LOG_LIST = "/user/UserGradeLogList.do";
	public static final String USER_INFO_LIST = "/user/UserInfoList.do";
	public static final String USER_AVATAR_LIST = "/user/UserAvatarList.do";
	public static final String USER_AVATAR_SHOW = "/user/UserAvatarShow.do";
	public static final String USER_SWAP_INFO_JSON = "/user/UserSwapInfoJson.do";
	public static final String USER_SNAP_INFO_JSON = "/user/UserSnapInfoJson.do";
	public static final String USER_INFO_MANAGE = "/user/UserInfoManage.do";
	public static final String USER_MOBILE_BINDING = "/user/UserMobileBinding.do";
	public static final String USER_MOBILE_UPDATE = "/user/UserMobileUpdate.do";
	public static final String USER_PASSWORD_CHANGE = "/user/UserPasswordChange.do";
	public static final String USER_PROFILE_LIST = "/user/UserProfileList.do";
	public static final String USER_PROFILE_LIST_JSON = "/user/UserProfileListJson.do";
	public static final String USER_SCORE_LIST = "/user/UserScoreList.do";
	public static final String USER_SCORE_LOG_LIST = "/user/UserScoreLogList.do";
	public static final String USER_VERIFY_CODE_SEND_JSON = "/user/UserVerifyCodeSendJson.do";
	public static final String USER_ACCOUNT_CHECK_JSON = "/user/UserAccountCheckJson.do";
	public static final String USER_QRCODE_LIST = "/user/UserQRCodeList.do";
	public static final String USER_WEIXIN_GRADE_JSON = "/user/UserWeixinGradeJson.do";
	public static final String USER_PASSWORD_REGAIN = "/user/UserPasswordRegain.do";
	public static final String USER_PASSWORD_EMAIL_REGAIN = "/user/UserPasswordEmailRegain.do";
	public static final String USER_PASSWORD_EMAIL_REGAIN_RESET = "/user/UserPasswordEmailRegainReset.do";
	public static final String USER_PASSWORD_SMS_REGAIN = "/user/UserPasswordSmsRegain.do";
	public static final String USER_PASSWORD_SMS_RESET = "/user/UserPasswordSmsReset.do";
	
	public static final String USER_WEIXIN_ADDRESS = "/user/UserWeixinAddress.do";
	public static final String USER_ADDRESS_PROXY = "/user/UserAddressProxy.do";
	/**
	 * The entries from here through USER_WEIXIN_CALLBACK end in .js rather than .do, so any suffix
	 * match against them must use that extension.
	 */
	public static final String USER_WEIXIN_SHARE = "/user/UserWeixinShare.js";
	public static final String USER_WEIXIN_SUBSCRIBE = "/user/UserWeixinSubscribe.js";
	public static final String USER_WEIXIN_SUBSCRIBE_JSON = "/user/UserWeixinSubscribeJson.js";
	public static final String USER_WEIXIN_QRCODE = "/user/UserWeixinQrcode.js";
	public static final String USER_WEIXIN_CALLBACK = "/user/UserWeixinCallback.js";
	/**
	 * Ends in .do again, unlike the .js entries just above.
	 */
	public static final String USER_TICKET_LOGIN = "/user/UserTicketLogin.do";

}
