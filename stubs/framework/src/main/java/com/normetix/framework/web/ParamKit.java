/* Stand-in for the maker's framework (not served by any registry): request parameters. */
package com.normetix.framework.web;

import com.normetix.framework.util.SetKit;
import com.normetix.framework.util.StringKit;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ParamKit {
	public static String getParameter(HttpServletRequest request, String name) {
		return request.getParameter(name);
	}

	/** The default when the parameter is blank. */
	public static String getParameter(HttpServletRequest request, String name, String defaultValue) {
		String value = request.getParameter(name);
		return StringKit.isValid(value) ? value : defaultValue;
	}

	/** The parameters named in the comma-separated list, those present only. */
	public static Map<String, String> getParameterMap(HttpServletRequest request, String names) {
		Map<String, String> result = new HashMap<>();
		for (String name : SetKit.string2Set(names, ",")) {
			String value = request.getParameter(name);
			if (value != null) {
				result.put(name, value);
			}
		}
		return result;
	}
}
