/*
 * Forwards a request arriving on the OAuth proxy path to the passport's OAuth logon endpoint by
 * browser redirect, keeping all its parameters. It reads the request parameters through SsoUtil
 * and URL-encodes each value in UTF-8. It rebuilds them into a query string and appends that to
 * the logon URL formed from the passport base. It logs the client IP with both URLs and then
 * redirects.
 */
package com.normetix.ow.passport.oauth2.action;

import com.normetix.framework.web.HttpRequestKit;
import com.normetix.framework.web.UrlKit;
import com.normetix.ow.passport.oauth2.config.OauthConfig;
import com.normetix.ow.passport.oauth2.config.OauthUrlConfig;
import com.normetix.ow.passport.sso.business.SsoUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServlet(value = {
        OauthUrlConfig.URL_SSO_OAUTH_PROXY
    })
public class OauthUrlProxyAction extends HttpServlet {
    private static final long serialVersionUID = -7919008908992084284L;
    private static Logger log = LoggerFactory.getLogger(OauthUrlProxyAction.class);

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String oauthVisitURL = SsoUtil.getRequestURL(request);
        String oauthLogonURL = SsoUtil.getPassportBase(request) + OauthUrlConfig.URL_SSO_OAUTH_LOGON;
        Map<String, String> paramMap = SsoUtil.getParameterMap(request);
        // Each value is encoded before map2QueryString joins the pairs, so a value containing & or
        // = cannot split the rebuilt query; for example a&b is sent as a%26b.
        for (String name : paramMap.keySet()) {
            String body = paramMap.get(name);
            paramMap.put(name, URLEncoder.encode(body, OauthConfig.CODE_UNICODE));
        }
        String paramLine = UrlKit.map2QueryString(paramMap);
        oauthLogonURL += "?" + paramLine;
        log.info("url proxy from client {}, params {}, {}.", HttpRequestKit.getIpAddress(request),
                oauthVisitURL, oauthLogonURL);
        // sendRedirect makes the browser, not this server, issue the logon request, so the
        // browser's own cookies go with it.
        response.sendRedirect(oauthLogonURL);
    }
}
