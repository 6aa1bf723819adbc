/*
 * Constants for the OAuth module: an application id, the JSP page folder, the charset name used
 * for URL encoding, provider identifiers, key names for outer-account data and names of client
 * configuration entries.
 */
package com.normetix.ow.passport.oauth2.config;

public class OauthConfig {

    public final static String APP_ID = "Oauth";
    public final static String PAGE_PATH = "/WEB-INF/pages/oauth/";
    /**
     * Charset name given to URLEncoder and UrlKit.urlEncode; it must be a name Java recognises, or
     * encoding throws UnsupportedEncodingException.
     */
    public final static String CODE_UNICODE = "UTF-8";
    public final static String OAUTH_ACCESS_PROVIDER_SINA = "sina";
    public final static String OAUTH_ACCESS_PROVIDER_QQ = "qq";
    public final static String OAUTH_ACCESS_PROVIDER_ALIPAY = "alipay";
    public final static String OAUTH_ACCESS_PROVIDER_WEIXIN = "weixin";
    public final static String OAUTH_ACCESS_PROVIDER_RENREN = "renren";
    public final static String OAUTH_ACCESS_PROVIDER_TAOBAO = "taobao";
    public final static String OAUTH_ACCESS_PROVIDER_JD = "jd";
    public final static String OAUTH_ACCESS_PROVIDER_163 = "163";

    /**
     * Key names for the outer provider's authorize URL, user id, token, name, email and head
     * image.
     */
    public final static String OAUTH_AUTHORIZE_URL = "oauth_authorize_url";
    public final static String OAUTH_OUTER_USERID = "oauth_outer_userid";
    public final static String OAUTH_OUTER_TOKEN = "oauth_outer_token";
    public final static String OAUTH_OUTER_USERNAME = "oauth_outer_username";
    public final static String OAUTH_OUTER_USEREMAIL = "oauth_outer_useremail";
    public final static String OAUTH_OUTER_USERHEAD = "oauth_outer_userhead";

    /**
     * Configuration entry names; they are matched as exact strings, so ClientSercret must be
     * spelled the same in any configuration source.
     */
    public final static String OAUTH_CONFIG_CLIENT_ID = "ClientId";
    public final static String OAUTH_CONFIG_CLIENT_SERCRET = "ClientSercret";
    public final static String OAUTH_CONFIG_CLIENT_REDIRECT_URI = "ClientRedirectUri";
}
