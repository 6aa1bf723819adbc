/*
 * Holds settings loaded once at class initialization from the config/user_cipher bundle: the
 * service base URL, the auth domain for top-domain matching, and the fallback key code.
 */
package com.normetix.ow.passport.ccp.service.config;

import com.normetix.framework.util.PropertiesKit;

import java.util.ResourceBundle;

public class CcpCipherConfig {

	public static final String APP_ID = "CCP";

	public static final String USER_SERVICE_PATH = "config/user_cipher";

	public static final String USER_SERVICE_API = PropertiesKit.getBundleProperties(USER_SERVICE_PATH, "USER_SERVICE_API");
	
	public static final String USER_SERVICE_DOMAIN_AUTH = ResourceBundle.getBundle(USER_SERVICE_PATH).getString("USER_SERVICE_DOMAIN_AUTH");

}
