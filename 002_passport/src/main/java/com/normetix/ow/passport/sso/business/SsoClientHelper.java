/*
 * Reads the SSO cookies of one request, decrypts and signature-checks the token cookie, and
 * exposes the resulting login state; it also writes and deletes those cookies on the response. The
 * constructor runs init (configuration), then extractInfo (plain cookies), then calculateInfo (the
 * verified token overrides the plain values), then optionally refreshLaestInfo, which keeps the
 * last-activity time in the HTTP session under the login id. isSessionTimeout later compares that
 * previous activity time and the token's login time against a limit in minutes.
 */
package com.normetix.ow.passport.sso.business;

import com.normetix.framework.crypto.AES;
import com.normetix.framework.crypto.RSA;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.CookiesKit;
import com.normetix.framework.web.UrlKit;
import com.normetix.ow.passport.sso.bean.SsoToken;
import com.normetix.ow.passport.sso.config.SsoClientConfig;
import com.normetix.ow.passport.sso.config.SsoConfig;

import java.security.Key;
import java.security.PublicKey;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.codec.binary.Base64;

/**
 * SSO 客户端
 */
public class SsoClientHelper {

	//http请求
    protected HttpServletRequest request = null;
    /**
     * Null when built with the request-only constructor, so addCookie, setSecureCookie and
     * clearCookie need one of the other constructors.
     */
    protected HttpServletResponse response = null;

    //unicode编码
    protected String codeUniCode = null;

    //通信密钥
    protected Key comunicationKey = null;
    /**
     * Used only in verifyToken, where it is cast to PublicKey to check the token signature.
     */
    protected Key rsaPublicKey = null;
    protected Key rsaPrivateKey = null;

    //P3P规则
    protected String ssoP3P = null;

    //抽取到的用户信息
    protected int userId = 0;
    /**
     * These start from the plain cookies and are replaced by the token's values when the token
     * verifies; userSsoId only ever comes from its cookie.
     */
    protected String userLoginId = "";
    protected String userSsoId = "";

    //ssoToken对象
    protected SsoToken ssoToken = null;

    //最后活跃时间
    protected Long lastActiveTime = null;

    //cookie配置
    protected Integer cookieMaxAge = null;
    /**
     * Both must be non-null by the time addCookie reaches the token cookie, because they are
     * unboxed into the int and boolean parameters of setSecureCookie.
     */
    protected Boolean cookieSecure = null;

    public SsoClientHelper(HttpServletRequest request, HttpServletResponse response) {
        // Refreshes the activity time by default.
        this(request, response, true);
    }

    public SsoClientHelper(HttpServletRequest request, HttpServletResponse response, boolean refreshLastActiveTime) {
        //初始化
        init();
        this.request = request;
        this.response = response;
        //抽取用户信息
        extractInfo();
        //验证用户信息
        calculateInfo();
        //刷新活跃时间
        if (refreshLastActiveTime) {
            // Runs last, so it can only touch the session when a verified token was found.
            refreshLaestInfo();
        }
    }

    public SsoClientHelper(HttpServletRequest request) {
        // Passes a null response, so this helper can only read state.
        this(request, null);
    }

    protected void init() {
        codeUniCode = "UTF-8";
        comunicationKey = SsoClientConfig.COMUNICATION_KEY;
        rsaPublicKey = SsoClientConfig.SSO_PUBLIC_KEY;
        ssoP3P = SsoClientConfig.SSO_P3P;
        cookieMaxAge = SsoClientConfig.COOKIE_MAX_AGE;
        cookieSecure = SsoClientConfig.COOKIE_HTTPS_SECURE;
    }

    protected void extractInfo() {
        String userIdStr = CookiesKit.getCookies(request, SsoConfig.COOKIE_USER_ID);
        if (StringKit.isValid(userIdStr)) {
            try {
                // A non-numeric cookie gives 0, the same as a missing one.
                userId = Integer.parseInt(userIdStr);
            } catch (NumberFormatException e) {
                userId = 0;
            }
        }
        userLoginId = CookiesKit.getCookies(request, SsoConfig.COOKIE_USER_LONIN_ID);
        //解码
        if (StringKit.isValid(userLoginId)) {
            // The login id cookie is stored URL-encoded in UTF-8.
            userLoginId = UrlKit.urlDecode(userLoginId, codeUniCode);
        }
        userSsoId = CookiesKit.getCookies(request, SsoConfig.COOKIE_USER_SSO_ID);
    }

    protected void calculateInfo() {
        //获取验证token
        ssoToken = parseUserToken();
        //当解析完成后 覆盖userId和userLoginId
        if (ssoToken != null) {
            // Only the token's values are signature-checked, so they win over the separate id
            // cookies.
            userId = ssoToken.getUserId();
            userLoginId = ssoToken.getUserLoginId();
        }
    }

    /**
     * 重置（刷新）会话时间
     */
    public void refreshLaestInfo() {
        // With no valid token the session is neither read nor created.
        if (ssoToken != null) {
            //获得最后活跃时间
            lastActiveTime = (Long) getSessionAttribute(ssoToken.getUserLoginId());
            //更新活跃时间
            setSessionAttribute(ssoToken.getUserLoginId(), System.currentTimeMillis());
        }
    }

    /**
     * 解析用户认证信息
     * @return
     */
    protected SsoToken parseUserToken() {
        // The token cookie holds Base64 of AES-encrypted JSON; the sign cookie holds Base64 of an
        // RSA signature.
        String ssoTokenEncryptStr = CookiesKit.getCookies(request, SsoConfig.COOKIE_USER_TOKEN);
        String signTookenStr = CookiesKit.getCookies(request, SsoConfig.COOKIE_USER_TOKEN_SIGN);
        if (!StringKit.isValid(ssoTokenEncryptStr)) {
            return null;
        }
        try {
            byte[] source = Base64.decodeBase64(ssoTokenEncryptStr.getBytes(codeUniCode));
            byte[] target = AES.decrypt(source, comunicationKey);
            String ssoTokenStr = new String(target, codeUniCode);
            SsoToken ssoTokenNew = JsonKit.toBean(ssoTokenStr, SsoToken.class);
            // The signature is checked against toTokenStr() of the decrypted bean, not against the
            // raw cookie bytes.
            if (verifyToken(ssoTokenNew, signTookenStr)) {
                return ssoTokenNew;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 验证令牌是否合法
     * @param ssoToken
     * @param signTookenStr
     * @return
     */
    protected boolean verifyToken(SsoToken ssoToken, String signTookenStr) {
        boolean result = false;
        try {
            // A missing signature cookie fails verification.
            if (!StringKit.isValid(signTookenStr)) {
                return result;
            }
            String ssoTokenStr = ssoToken.toTokenStr();
            byte[] source = ssoTokenStr.getBytes(codeUniCode);
            byte[] target = Base64.decodeBase64(signTookenStr.getBytes(codeUniCode));
            // A ClassCastException from the cast, or any verify error, is caught below and yields
            // false.
            result = RSA.verify(source, (PublicKey) rsaPublicKey, target);
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isSessionTimeout(long sessionTimeout) {
        // A negative timeout turns the check off.
        if (sessionTimeout < 0) {
            return false;
        }
        if (ssoToken != null) {
            Long nowTime = System.currentTimeMillis();
            // Idle limit: with sessionTimeout 30 the limit is 30*60*1000 = 1,800,000 ms since the
            // previous request.
            if (lastActiveTime != null && (nowTime - lastActiveTime) > sessionTimeout * 60 * 1000L) {
                return true;
            }
            Long loginTime = ssoToken.getLoginTime();
            // Absolute limit is five times longer: with 30 it is 150 minutes, 9,000,000 ms, since
            // login.
            if (loginTime != null && (nowTime - loginTime) > 5 * sessionTimeout * 60 * 1000L) {
                return true;
            }
        }
        return false;
    }

    public boolean isUserLogin() {
        if (ssoToken != null) {
            return true;
        }
        return false;
    }

    protected void setSessionAttribute(String name, Object value) {
        // getSession(true) creates a session if there is none.
        request.getSession(true).setAttribute(name, value);
    }

    protected Object getSessionAttribute(String name) {
        // getSession(false), so reading never creates a session.
        HttpSession session = request.getSession(false);
        if (session == null) {
            return null;
        }
        return session.getAttribute(name);
    }

    public void addCookie(Map<String, String> cookieMap, String domain) {
        for (String name : cookieMap.keySet()) {
            // Only the token cookie goes through the hand-built header with the secure and
            // HttpOnly flags; the others use CookiesKit with path "/".
            if (SsoConfig.COOKIE_USER_TOKEN.equals(name)) {
                setSecureCookie(name, cookieMap.get(name), domain, cookieMaxAge, cookieSecure, true);
            } else {
                CookiesKit.setCookie(response, name, cookieMap.get(name), domain, "/", cookieMaxAge);
            }
        }
        // The P3P header is set once, after all cookies.
        if (StringKit.isValid(ssoP3P)) {
            response.setHeader("P3P", ssoP3P);
        }
    }

    protected void setSecureCookie(String name, String value, String domain, int maxAge, boolean isSecure, boolean isHttpOnly) {
        Cookie cookie = new Cookie(name, value);
        cookie.setSecure(isSecure);
        cookie.setPath("/");
        cookie.setMaxAge(maxAge);
        cookie.setDomain(domain);
        // The Cookie object only holds the values; the header text is built by hand and appended
        // with addHeader, so other Set-Cookie headers stay. Example: name t, value v, maxAge 3600,
        // domain a.com, secure gives "t=v;Max-Age=3600;domain=a.com;Path=/;secure;HttpOnly;".
        StringBuffer sf = new StringBuffer();
        sf.append(cookie.getName()).append("=").append(cookie.getValue()).append(";");
        // A negative maxAge leaves out Max-Age, making a browser-session cookie.
        if (cookie.getMaxAge() >= 0) {
            sf.append("Max-Age=").append(cookie.getMaxAge()).append(";");
        }
        if (cookie.getDomain() != null) {
            sf.append("domain=").append(cookie.getDomain()).append(";");
        }
        if (cookie.getPath() != null) {
            sf.append("Path=").append(cookie.getPath()).append(";");
        }
        if (cookie.getSecure()) {
            sf.append("secure;");
        }
        if (isHttpOnly) {
            sf.append("HttpOnly;");
        }
        response.addHeader("Set-Cookie", sf.toString());
    }

    public void clearCookie(String domain) {
        // Deletes all five cookies this class reads, for the given domain.
        CookiesKit.deleteCookie(response, SsoConfig.COOKIE_USER_ID, domain);
        CookiesKit.deleteCookie(response, SsoConfig.COOKIE_USER_LONIN_ID, domain);
        CookiesKit.deleteCookie(response, SsoConfig.COOKIE_USER_SSO_ID, domain);
        CookiesKit.deleteCookie(response, SsoConfig.COOKIE_USER_TOKEN, domain);
        CookiesKit.deleteCookie(response, SsoConfig.COOKIE_USER_TOKEN_SIGN, domain);
    }

    public boolean isSsoVisit() {
        // True whenever the SSO id cookie is present, whether or not the token verified.
        return StringKit.isValid(userSsoId);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    public SsoToken getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(SsoToken ssoToken) {
        this.ssoToken = ssoToken;
    }

    public String getUserSsoId() {
        return userSsoId;
    }

    public void setUserSsoId(String userSsoId) {
        this.userSsoId = userSsoId;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }
}
