/*
 * Servlet paths of the passport OAuth endpoints, mapped by servlet annotations and appended to the
 * passport base when building redirects.
 */
package com.normetix.ow.passport.oauth2.config;

public class OauthUrlConfig {

    public final static String URL_SSO_OAUTH = "/passport/oauth.do";
    public final static String URL_SSO_WEIXIN = "/passport/weixin.do";
    public final static String URL_SSO_OAUTH_LOGON = "/passport/oauthLogon.do";
    public final static String URL_SSO_OAUTH_PROXY = "/passport/oauthProxy.do";
    /**
     * The four per-provider logon constants repeat the same path as URL_SSO_OAUTH_LOGON rather
     * than refer to it, so changing one does not change the others.
     */
    public final static String OAUTH_LOGON_URL_SINA = "/passport/oauthLogon.do";
    public final static String OAUTH_LOGON_URL_QQ = "/passport/oauthLogon.do";
    public final static String OAUTH_LOGON_URL_ALIPAY = "/passport/oauthLogon.do";
    public final static String OAUTH_LOGON_URL_WEIXIN = "/passport/oauthLogon.do";
}
