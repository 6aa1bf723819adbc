/*
 * Classifies a request by its User-Agent header. Each public check passes one precompiled pattern
 * to a shared matcher, which lowercases the header and reports whether the pattern occurs anywhere
 * in it. The patterns compile once, when the class initializes.
 */
package com.normetix.ow.passport.common.business;

import com.normetix.framework.util.StringKit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class DeviceUtil {
	
	public static boolean isIosDevice(HttpServletRequest request) {
		return isMatchPattern(request, iosPattern);
	}
	
	public static boolean isAndroidDevice(HttpServletRequest request) {
		return isMatchPattern(request, androidPattern);
	}
	
	public static boolean isWeixinBrowser(HttpServletRequest request) {
		return isMatchPattern(request, weixinPattern);
	}
	
	/**
	 * A header that StringKit.isValid rejects leaves the result false, and so does any exception
	 * while matching. Callers therefore cannot tell an absent header from one that does not match.
	 */
	private static boolean isMatchPattern(HttpServletRequest request, Pattern matchPattern) {
		boolean result = false;
		String userAgent = request.getHeader("User-Agent");
		if (StringKit.isValid(userAgent)) {
			try {
				userAgent = userAgent.toLowerCase();  
                Matcher matcher = matchPattern.matcher(userAgent);  
                result = matcher.find();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	private static final String weixinRegex = "\\b(micromessenger)\\b";
	private static Pattern weixinPattern = Pattern.compile(weixinRegex, Pattern.CASE_INSENSITIVE);
	
	private static final String androidRegex = "\\b(android)\\b";
	private static Pattern androidPattern = Pattern.compile(androidRegex, Pattern.CASE_INSENSITIVE);
	
	/**
	 * The word boundaries match only whole tokens: "(iphone;" matches, while a longer word such as
	 * "iphonex" does not.
	 */
	private static final String iosRegex = "\\b(iphone|ipad|ipod)\\b";
	private static Pattern iosPattern = Pattern.compile(iosRegex, Pattern.CASE_INSENSITIVE);
	
}
