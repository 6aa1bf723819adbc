/* Stand-in for the maker's framework (not served by any registry). */
package com.normetix.framework.util;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class SetKit {
	/** The non-blank, trimmed parts of value; an empty set for null. */
	public static Set<String> string2Set(String value, String separator) {
		Set<String> result = new LinkedHashSet<>();
		if (value != null) {
			for (String part : value.split(Pattern.quote(separator))) {
				if (StringKit.isValid(part)) {
					result.add(part.trim());
				}
			}
		}
		return result;
	}
}
