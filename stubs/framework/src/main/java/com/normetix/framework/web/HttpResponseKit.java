/* Stand-in for the maker's framework (not served by any registry). */
package com.normetix.framework.web;

import javax.servlet.http.HttpServletResponse;

public class HttpResponseKit {
	/** HTML in UTF-8, not cached. */
	public static void setResponseHeader(HttpServletResponse response) {
		response.setContentType("text/html;charset=UTF-8");
		response.setHeader("Cache-Control", "no-cache, no-store");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}
}
