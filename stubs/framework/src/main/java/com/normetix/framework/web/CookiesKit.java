/* Stand-in for the maker's framework (not served by any registry): cookies. */
package com.normetix.framework.web;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookiesKit {
	/** The value of the named cookie, else null. */
	public static String getCookies(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getName().equals(name)) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}

	public static void setCookie(HttpServletResponse response, String name, String value, String domain, String path, Integer maxAge) {
		Cookie cookie = new Cookie(name, value);
		cookie.setDomain(domain);
		cookie.setPath(path);
		if (maxAge != null) {
			cookie.setMaxAge(maxAge);
		}
		response.addCookie(cookie);
	}

	public static void deleteCookie(HttpServletResponse response, String name, String domain) {
		setCookie(response, name, "", domain, "/", 0);
	}
}
