/*
 * Helpers for the OAuth flow: a lookup that treats null and the text "null" as missing, and
 * handling for the WeChat in-app browser. oauthWeixinBrowser uses isWeixinBrowser on the
 * User-Agent. Inside WeChat with no openId parameter, it redirects to the passport WeChat endpoint
 * with the current URL as an encoded target and returns true. Otherwise it stores a profile map,
 * empty outside WeChat, as a request attribute and returns false. The compiled pattern is static
 * and shared by all calls.
 */
package com.normetix.ow.passport.oauth2.business;

import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.ParamKit;
import com.normetix.framework.web.UrlKit;
import com.normetix.ow.passport.oauth2.config.OauthConfig;
import com.normetix.ow.passport.oauth2.config.OauthUrlConfig;
import com.normetix.ow.passport.sso.business.SsoUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OauthUtil {
    /**
     * Request attribute name under which oauthWeixinBrowser stores the profile map; code reading
     * the profile must use this same key.
     */
    public final static String WEIXIN_PROFILE_KEY = "WeixinProfile";
    
    /**
     * Falls back to defaultValue when the key is absent, maps to null, or its string form equals
     * "null" in any case; for example a stored "NULL" returns the default.
     */
    public static <T> T getValueFromMap(Map<String, T> map, String key, T defaultValue) {
        T value = map.get(key);
        if(value == null || "null".equalsIgnoreCase(String.valueOf(value))) {
            value = defaultValue;
        }
        return value;        
    }
    
    /**
     * Casts an empty String to T without a runtime check, so it fits only String-valued maps; with
     * another T, a missing key gives a ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValueFromMap(Map<String, T> map, String key) {
        return getValueFromMap(map, key, (T)"");
    }
    
    /**
     * 微信公众平台授权
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return boolean 如果已跳转后续操作不再执行，返回true
     * @throws IOException
     */
    public static boolean oauthWeixinBrowser(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // 是否微信跳转进入
        Map<String, String> weixinProfileMap = new HashMap<>();
        // Outside WeChat the profile map stays empty but is still set as the attribute below.
        if(isWeixinBrowser(request)) {
            String condStr = "openId,unionId,nickName,headUrl";
            // condStr names the four profile fields taken from the request.
            Map<String, String> paramMap = ParamKit.getParameterMap(request, condStr);
            // 未传递微信openId时跳转至微信认证
            if(!StringKit.isValid(paramMap.get("openId"))) {
                // The full URL, including its query string, is rebuilt so the user returns to the
                // same page with the same parameters after WeChat sign-in.
                String currentUrl = request.getRequestURL().toString();
                if(StringKit.isValid(request.getQueryString())) {
                    currentUrl += "?" + request.getQueryString();
                }
                // 'url'重定向到OW授权地址，地址编码
                currentUrl = UrlKit.urlEncode(currentUrl, OauthConfig.CODE_UNICODE);
                String passportUrl = SsoUtil.getPassportBase() + OauthUrlConfig.URL_SSO_WEIXIN;
                passportUrl += "?tgtOpen=1&target=" + currentUrl;
                response.sendRedirect(passportUrl);
                // The response is committed by the redirect, so the caller must stop writing to it
                // when true is returned.
                return true;
            } else {
                weixinProfileMap.putAll(paramMap);
            }
        }
        
        // Reached only when no redirect happened, so the attribute is present exactly when the
        // method returns false.
        request.setAttribute(WEIXIN_PROFILE_KEY, weixinProfileMap);
        
        return false;
    }
    
    // 通过User-Agent判断是否微信内置浏览器
    private final static String weixinRegex = "\\b(micromessenger)\\b";
    /**
     * The word boundaries require micromessenger to stand as its own token; for example
     * MicroMessenger/8.0 matches because / is not a word character.
     */
    private static Pattern weixinPattern = Pattern.compile(weixinRegex, Pattern.CASE_INSENSITIVE);
    public static boolean isWeixinBrowser(HttpServletRequest request) {
        boolean result = false;
        // A missing or blank User-Agent yields false without running the pattern.
        String userAgent = request.getHeader("User-Agent");
        if(StringKit.isValid(userAgent)) {
            try {
                userAgent = userAgent.toLowerCase();
                Matcher matcher = weixinPattern.matcher(userAgent);
                result = matcher.find();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
