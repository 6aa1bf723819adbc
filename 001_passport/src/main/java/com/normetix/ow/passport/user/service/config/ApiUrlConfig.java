/*
 * Holds thirty-three relative endpoint paths as public string constants, with no host or scheme,
 * so each must be joined to a base address before it can be requested.
 */
package com.normetix.ow.passport.user.service.config;

/**
 * These are static final compile-time constants, so Java copies their values into every class that
 * reads them, and a changed path takes effect there only after those classes are recompiled.
 */
public class ApiUrlConfig {
	/**
	 * Every value follows one pattern: the prefix /m/, then the constant's name without API_
	 * written in CamelCase, then .action; for example API_USER_REG_ADD_PLUS gives
	 * /m/UserRegAddPlus.action.
	 */
	public static final String API_GRADE_INFO_QUERY = "/m/GradeInfoQuery.action";
	public static final String API_USER_ADDRESS_ADD = "/m/UserAddressAdd.action";
	public static final String API_USER_ADDRESS_UPDATE = "/m/UserAddressUpdate.action";
	public static final String API_USER_BIRTHDAY_UPDATE = "/m/UserBirthdayUpdate.action";
	public static final String API_USER_GRADE_LOG_QUERY = "/m/UserGradeLogQuery.action";
	public static final String API_USER_INFO_QUERY = "/m/UserInfoQuery.action";
	public static final String API_USER_INFO_UPDATE = "/m/UserInfoUpdate.action";
	public static final String API_USER_LOGON_CHECK = "/m/UserLogonCheck.action";
	public static final String API_USER_LOGON_QUERY = "/m/UserLogonQuery.action";
	public static final String API_USER_MOBILE_UPDATE = "/m/UserMobileUpdate.action";
	public static final String API_USER_PASSWORD_UPDATE = "/m/UserPasswordUpdate.action";
	public static final String API_USER_PROFILE_ADD = "/m/UserProfileAdd.action";
	public static final String API_USER_PROFILE_BINDING = "/m/UserProfileBinding.action";
	public static final String API_USER_PROFILE_QUERY = "/m/UserProfileQuery.action";
	public static final String API_USER_PROFILE_TRIGGER = "/m/UserProfileTrigger.action";
	public static final String API_USER_REG_ADD = "/m/UserRegAdd.action";
	public static final String API_USER_REG_ADD_PLUS = "/m/UserRegAddPlus.action";
	public static final String API_USER_REG_QUERY = "/m/UserRegQuery.action";
	public static final String API_USER_SNAP_QUERY = "/m/UserSnapQuery.action";
	public static final String API_USER_SCORE_LOG_QUERY = "/m/UserScoreLogQuery.action";
	public static final String API_USER_VERIFY_CODE_SEND = "/m/UserVerifyCodeSend.action";
	public static final String API_USER_VERIFY_CODE_CHECK = "/m/UserVerifyCodeCheck.action";
	public static final String API_USER_DEVICE_ADD = "/m/UserDeviceAdd.action";
	public static final String API_USER_AUTH_QUERY = "/m/UserAuthQuery.action";
	public static final String API_USER_AUTH_FASTER = "/m/UserAuthFaster.action";
	public static final String API_USER_AUTH_ADD = "/m/UserAuthAdd.action";
	public static final String API_USER_PROFILE_LIST = "/m/UserProfileList.action";
	/**
	 * From here down the paths cover orders, returns, grade and score changes, avatar and openid,
	 * but keep the same /m/ prefix and .action suffix.
	 */
	public static final String API_ORDER_INFO_SUBMIT = "/m/OrderInfoSubmit.action";
	public static final String API_RETURN_INFO_SUBMIT = "/m/ReturnInfoSubmit.action";
	public static final String API_USER_GRADE_CHANGE = "/m/UserGradeChange.action";
	public static final String API_USER_SCORE_CHANGE = "/m/UserScoreChange.action";
	public static final String API_USER_AVATAR_UPDATE = "/m/UserAvatarUpdate.action";
	public static final String API_USER_OPENID_QUERY = "/m/UserOpenidQuery.action";
	
	

}
