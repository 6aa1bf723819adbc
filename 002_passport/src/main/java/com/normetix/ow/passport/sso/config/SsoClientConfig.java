/*
 * Loads the SSO client settings from the "config/sso_client_config" bundle into static fields when
 * the class loads, then builds the AES communication key and the SSO server's RSA public key from
 * them. Java runs static initializers in the order they appear, so the string constants are read
 * before the static block calls initClientKey, which needs COMUNICATION_KEY_CONTENT.
 * getSsoServerUrl gives callers the configured server URL, with its scheme optionally swapped.
 */
package com.normetix.ow.passport.sso.config;

import com.normetix.framework.crypto.AES;
import com.normetix.framework.crypto.RSA;
import com.normetix.framework.util.PropertiesKit;
import com.normetix.framework.util.StringKit;
import com.normetix.ow.passport.sso.business.SsoUtil;

import java.security.Key;
import java.security.PublicKey;

/**
 * SSO客户端配置
 * 
 */
public class SsoClientConfig {
	/** 通信秘钥 */
	public static Key COMUNICATION_KEY = null;
	/** SSO服务端RSA公钥 */
	public static PublicKey SSO_PUBLIC_KEY = null;

	/** 配置文件名称 */
	private static String SSO_CLIENT_CONFIG_PROP_FILE_NAME = "config/sso_client_config";
	/** SSO服务端公钥文件名 */
	private static String SSO_PUBLIC_KEY_FILE_NAME = "/config/";

	/** 通信秘钥 */
	public final static String COMUNICATION_KEY_CONTENT = PropertiesKit.getBundleProperties(SSO_CLIENT_CONFIG_PROP_FILE_NAME, "COMUNICATION_KEY");
	/** 登录超时时间 */
	public final static Long LOGON_TIME_OUT = Long.valueOf(PropertiesKit.getBundleProperties(SSO_CLIENT_CONFIG_PROP_FILE_NAME, "LOGON_TIME_OUT"));
	/** P3P值 */
	public final static String SSO_P3P = PropertiesKit.getBundleProperties(SSO_CLIENT_CONFIG_PROP_FILE_NAME, "SSO_P3P");
	/** SSO服务端地址 */
	public final static String SSO_SERVER_URL = PropertiesKit.getBundleProperties(SSO_CLIENT_CONFIG_PROP_FILE_NAME, "SSO_SERVER_URL");
	/** Cookie的最大存活时间 */
	public final static Integer COOKIE_MAX_AGE = Integer.valueOf(PropertiesKit.getBundleProperties(SSO_CLIENT_CONFIG_PROP_FILE_NAME, "COOKIE_MAX_AGE"));
	/** Cookie是否为HTTPS */
	public final static Boolean COOKIE_HTTPS_SECURE = Boolean.valueOf(PropertiesKit.getBundleProperties(SSO_CLIENT_CONFIG_PROP_FILE_NAME, "COOKIE_HTTPS_SECURE"));

	static {
		// Exceptions are printed and swallowed so the class still loads; any key not yet assigned
		// when the error occurs stays null.
		try {
			initClientKey();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化客户端秘钥
	 * 
	 * @throws Exception
	 *             异常
	 */
	public static void initClientKey() throws Exception {
		SsoClientConfig.COMUNICATION_KEY = AES.getKey(COMUNICATION_KEY_CONTENT);

		// The key path is "/config/" plus the bundle's SSO_PUBLIC_KEY value, e.g. "sso_pub.pem"
		// gives "/config/sso_pub.pem".
		SSO_PUBLIC_KEY_FILE_NAME = SSO_PUBLIC_KEY_FILE_NAME + PropertiesKit.getBundleProperties(SSO_CLIENT_CONFIG_PROP_FILE_NAME, "SSO_PUBLIC_KEY");
		// The extension check is case-insensitive, so ".PEM" also takes the PEM branch: the text
		// is read with SsoUtil.getPemContent and then parsed; any other file goes to
		// RSA.getPublicKeyByFile.
		if (SSO_PUBLIC_KEY_FILE_NAME.toLowerCase().endsWith(".pem")) {
			SsoClientConfig.SSO_PUBLIC_KEY = RSA.getPublicKey(SsoUtil.getPemContent(SSO_PUBLIC_KEY_FILE_NAME));
		} else {
			SsoClientConfig.SSO_PUBLIC_KEY = RSA.getPublicKeyByFile(SSO_PUBLIC_KEY_FILE_NAME);
		}
	}

	/**
	 * 获取SSO服务器地址
	 * 
	 * @param scheme
	 *            协议
	 * @return SSO服务器地址
	 */
	public static String getSsoServerUrl(String scheme) {
		// With a null or empty scheme the URL comes back exactly as configured.
		if (!StringKit.isValid(scheme)) {
			return SSO_SERVER_URL;
		}

		return SSO_SERVER_URL.replaceFirst("http://", scheme + "://");
	}
}
