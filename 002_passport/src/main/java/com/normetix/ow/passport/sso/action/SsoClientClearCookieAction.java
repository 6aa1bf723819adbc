/*
 * Handles /passport/clear.do, clearing the SSO cookies on the top-level domain and then
 * redirecting. GET and POST both run doPost. The target comes from the target parameter, or from
 * the Referer header when that parameter is absent. It is URL-decoded and then checked with the
 * same rules as pass.do. A missing or rejected target redirects to "/".
 */
package com.normetix.ow.passport.sso.action;

import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.HttpRequestKit;
import com.normetix.framework.web.ParamKit;
import com.normetix.ow.passport.sso.business.SsoClientHelper;
import com.normetix.ow.passport.sso.business.SsoUtil;
import com.normetix.ow.passport.sso.config.SsoConfig;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServlet("/passport/clear.do")
public class SsoClientClearCookieAction extends HttpServlet {
    private static final long serialVersionUID = 5163786905926891511L;
    private static Logger log = LoggerFactory.getLogger(SsoClientClearCookieAction.class);

    public SsoClientClearCookieAction() {
        super();
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // 目标地址缺省为来源页面
        String target = ParamKit.getParameter(request, SsoConfig.PARAM_TARGET_FLAG, request.getHeader("Referer"));
        
        // No last-active refresh is asked for while clearing.
        SsoClientHelper helper = new SsoClientHelper(request, response, false);
        String domain = SsoUtil.getTopDomain(request);
        // Browsers remove a cookie only when the domain matches the one it was set with, so this
        // must stay the same "." + top domain form that pass.do uses.
        helper.clearCookie("." + domain);
        log.info("clear cookie from client {}, target {}.", HttpRequestKit.getIpAddress(request), target);
        if(StringKit.isValid(target)) {
            // Decoding comes before the check so the URL that is validated is the one sent; for
            // example %2F%2Fhost decodes to //host and is rejected.
            target = SsoUtil.urlDecode(target);
            if(isDomainTarget(target, domain)) {
                response.sendRedirect(target);
            } else {
                response.sendRedirect("/");
            }
        } else {
            response.sendRedirect("/");
        }
    }

    private static boolean isDomainTarget(String target, String domain) {
        if(target == null) {
            return false;
        }
        try {
            URI uri = new URI(target);
            if(uri.getScheme() == null && uri.getRawAuthority() == null) {
                String path = uri.getRawPath();
                return path == null || !path.startsWith("//");
            }
            String scheme = uri.getScheme();
            if(scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return false;
            }
            String host = uri.getHost();
            if(host == null || !StringKit.isValid(domain)) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            String top = domain.toLowerCase(Locale.ROOT);
            return host.equals(top) || host.endsWith("." + top);
        } catch (URISyntaxException e) {
            return false;
        }
    }

}
