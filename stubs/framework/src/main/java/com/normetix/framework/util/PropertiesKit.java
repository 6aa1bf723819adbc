/* Stand-in for the maker's framework (not served by any registry). */
package com.normetix.framework.util;

import java.util.ResourceBundle;

public class PropertiesKit {
	/** A key of a class-path bundle, such as "config/sso_client_config". */
	public static String getBundleProperties(String bundle, String key) {
		return ResourceBundle.getBundle(bundle).getString(key);
	}
}
