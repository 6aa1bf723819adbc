/* Stand-in for the maker's framework (not served by any registry): URL text. */
package com.normetix.framework.web;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.stream.Collectors;

public class UrlKit {
	public static String urlEncode(String text, String charset) {
		return URLEncoder.encode(text, Charset.forName(charset));
	}

	public static String urlDecode(String text, String charset) {
		return URLDecoder.decode(text, Charset.forName(charset));
	}

	/** name=value pairs joined by '&', the values as given. */
	public static String map2QueryString(Map<String, String> map) {
		return map.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
	}
}
