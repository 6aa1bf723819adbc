/* Stand-in for the maker's framework (not served by any registry). */
package com.normetix.framework.util;

public class StringKit {
	/** Not null and not blank. */
	public static boolean isValid(String value) {
		return value != null && !value.trim().isEmpty();
	}
}
