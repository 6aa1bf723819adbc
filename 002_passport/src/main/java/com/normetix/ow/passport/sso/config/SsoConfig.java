package com.normetix.ow.passport.sso.config;

/**
 * SSO的配置（FOR 服务端）
 * 
 */
public class SsoConfig {
	/** 应用APP ID */
	public final static String APP_ID = "Sso";

	/** 页面文件的目录(相对webapp) */
	public final static String PAGE_PATH = "/WEB-INF/pages/sso/";
	/** Kaptcha的配置文件名 */
	public final static String KAPTCHA_CONFIG_FILE_NAME = "config/kaptcha_config";

	/**
	 * Param
	 */
	/** 登录请求中的跳转参数 */
	public final static String PARAM_TARGET_FLAG = "target";
	/** SSO跳转请求中的是否通过验证标识 */
	public final static String PARAM_PASS_FLAG = "owpf";
	/** SSO跳转请求中的登录超时标识 */
	public final static String PARAM_TIMEOUT_FLAG = "owtf";
	/** SSO跳转请求中的验证通过标识 */
	public final static String PARAM_FLAG_VALUE = "1";
	/** SSO跳转请求中的提示消息 */
	public final static String PARAM_MSG_FLAG = "msgf";

	/**
	 * Cookie
	 */
	/** SSO服务端的Cookie用户ID */
	public final static String COOKIE_USER_ID = "sui";
	/** SSO服务端的Cookie用户登录ID */
	public final static String COOKIE_USER_LONIN_ID = "suli";
	/** SSO服务端的Cookie用户密令 */
	public final static String COOKIE_USER_TOKEN = "sut";
	/** SSO服务端的Cookie用户SSOId */
	public final static String COOKIE_USER_SSO_ID = "susi";
	/** SSO服务端的Cookie用户密令的签名 */
	public final static String COOKIE_USER_TOKEN_SIGN = "suts";

	/** SSO服务端登录时的组合描述传值(免得多个参数) */
	public final static String PARAM_STORE_FLAG = "storeFlag";
	/** 语言描述传值(免得多个参数) */
	public final static String PARAM_LANGUAGE_FLAG = "languageFlag";
	/** 设备描述传值(免得多个参数) */
	public final static String PARAM_DEVICE_FLAG = "deviceFlag";
	/** 权限过滤正则 */
	public final static String PARAM_AUTH_FILTER = ".*?\\.do($|\\?+.*?)";

	/**
	 * Code
	 */
	/** 登录失败(如:密码错误) */
	public final static int CODE_lOGIN_ERROR = 101;
	/** 函数校验不通过 */
	public final static int CODE_VERIFY_ERROR = 102;
	/** 系统异常 */
	public final static int CODE_SYSTEM_ERROR = 199;

}
