/* Stand-in for the maker's framework (not served by any registry). */
package com.normetix.framework.web;

import com.normetix.framework.util.StringKit;

import javax.servlet.http.HttpServletRequest;

public class HttpRequestKit {
	/** The first X-Forwarded-For address, else the remote address. */
	public static String getIpAddress(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (StringKit.isValid(forwarded)) {
			return forwarded.split(",")[0].trim();
		}
		return request.getRemoteAddr();
	}
}
