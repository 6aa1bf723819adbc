package com.normetix.ow.passport.sso.config;

/**
 * SSO（单点登录）的Requst配置
 * 
 */
public class SsoUrlConfig {

	/** SSO的请求地址前缀 */
	public static final String URL_SSO_PREFIX = "/passport/";
	/**
	 * 服务端登入验证类的URL
	 */
	/** SSO服务端验证用户登录的URL */
	public static final String URL_SSO_PASS = "/passport/pass.do";
	/** SSO服务端验证用户退出的URL */
	public static final String URL_SSO_CLEAR = "/passport/clear.do";
	/** 获取登录状态的URL */
	public static final String URL_SSO_GETSTAT = "/passport/getstat.do";
	/** SSO服务端地址跳转的URL */
	public static final String URL_SSO_JUMP = "/passport/jump.do";

	/**
	 * 登录登出类的URL
	 */
	/** SSO服务端登录的URL */
	public static final String URL_SSO_LOGON = "/passport/logon.do";
	/** SSO服务端退出的URL */
	public static final String URL_SSO_LOGOUT = "/passport/logout.do";

	/** 获取用户信息的URL */
	public static final String URL_SSO_INFO = "/passport/info.do";
	/** 获取验证码图片的请求 */
	public static final String URL_SSO_KAPTCHA = "/passport/kaptcha.do";

}
