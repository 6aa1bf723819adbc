/*
 * Loads three user-service settings from the resource bundle config/user_cipher once, in a static
 * block that runs when the class is first initialised.
 */
package com.normetix.ow.passport.user.service.config;

import com.normetix.framework.util.PropertiesKit;

import java.util.ResourceBundle;

public class UserCipherConfig {
	public static final String APP_ID = "USER";
	
	/**
	 * Read only during class initialisation, so changing it later does not reload the three values
	 * below.
	 */
	public static String USER_SERVICE_PATH = "config/user_cipher";
	public static String USER_SERVICE_API = null;
	public static String USER_SERVICE_DOMAIN_AUTH = null;
	public static String USER_SERVICE_ALLOW_IPLIST = null;
	
	static{
		// Each key has its own try block, so a missing bundle or key leaves only that field null
		// and the others still load.
		try {
			USER_SERVICE_API = PropertiesKit.getBundleProperties(USER_SERVICE_PATH, "USER_SERVICE_API");
		} catch (Exception e) {
		}

		try {
			USER_SERVICE_DOMAIN_AUTH = ResourceBundle.getBundle(USER_SERVICE_PATH).getString("USER_SERVICE_DOMAIN_AUTH");
		} catch (Exception e) {
		}
		
		try {
			USER_SERVICE_ALLOW_IPLIST = ResourceBundle.getBundle(USER_SERVICE_PATH).getString("USER_SERVICE_ALLOW_IPLIST");
		} catch (Exception e) {
		}
	}
}
