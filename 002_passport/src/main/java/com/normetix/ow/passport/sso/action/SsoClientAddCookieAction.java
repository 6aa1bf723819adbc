/*
 * Handles /passport/pass.do, writing SSO cookies on the top-level domain and then redirecting. GET
 * and POST both run doPost. The request parameters, minus the target and timeout flags, become the
 * cookie map. The timeout flag decides whether SsoClientHelper refreshes the last active time. The
 * redirect target is kept only if isDomainTarget accepts it; otherwise it becomes "/". A target
 * matching PARAM_AUTH_FILTER gets the pass flag appended once.
 */
package com.normetix.ow.passport.sso.action;

import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.HttpRequestKit;
import com.normetix.ow.passport.sso.business.SsoClientHelper;
import com.normetix.ow.passport.sso.business.SsoUtil;
import com.normetix.ow.passport.sso.config.SsoConfig;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServlet("/passport/pass.do")
public class SsoClientAddCookieAction extends HttpServlet {

    private static final long serialVersionUID = 283613965685856001L;
    private static Logger log = LoggerFactory.getLogger(SsoClientAddCookieAction.class);

    public SsoClientAddCookieAction() {
        super();
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // 生成的cookieMap包含参数 target
        Map<String, String> cookieMap = SsoUtil.getParameterMap(request);
        String target = cookieMap.get(SsoConfig.PARAM_TARGET_FLAG);
        // Target and timeout are removed so they are not written out as cookies.
        cookieMap.remove(SsoConfig.PARAM_TARGET_FLAG);
        String isTimeout = cookieMap.get(SsoConfig.PARAM_TIMEOUT_FLAG);
        cookieMap.remove(SsoConfig.PARAM_TIMEOUT_FLAG);
        boolean refreshLastActiveTime = true;
        // Only a timeout value equal to PARAM_FLAG_VALUE turns the refresh off; a missing or
        // different value leaves it on.
        if(StringKit.isValid(isTimeout) && SsoConfig.PARAM_FLAG_VALUE.equals(isTimeout)) {
            refreshLastActiveTime = false;
        }
        log.info("add cookie from client {}, params {},{},{},{}.", 
                HttpRequestKit.getIpAddress(request), isTimeout, refreshLastActiveTime, target, cookieMap);
        
        SsoClientHelper helper = new SsoClientHelper(request, response, refreshLastActiveTime);
        String domain = SsoUtil.getTopDomain(request);
        // The leading dot lets the cookies be sent to every subdomain of the top domain.
        helper.addCookie(cookieMap, "." + domain);
        
        // This also replaces a null target with "/", so the indexOf and matches calls below never
        // see null.
        if(!isDomainTarget(target, domain)) {
            target = "/";
        }
        
        // 在目标地址上增加OWPF=1参数，证明通过单点登录
        if(target.indexOf(SsoConfig.PARAM_PASS_FLAG + "=") < 0 && target.matches(SsoConfig.PARAM_AUTH_FILTER)) {
            // 加入OWPF参数，标记信任页面
            target += (target.indexOf('?') > 0) ? "&" : "?";
            // For example /a becomes /a?FLAG=VALUE and /a?x=1 becomes /a?x=1&FLAG=VALUE, with FLAG
            // and VALUE being the configured constants.
            target += SsoConfig.PARAM_PASS_FLAG + "=" + SsoConfig.PARAM_FLAG_VALUE;
        }
        log.info("add cookie from client {}, target {}.", HttpRequestKit.getIpAddress(request), target);
        response.sendRedirect(target);
    }

    private static boolean isDomainTarget(String target, String domain) {
        if(target == null) {
            return false;
        }
        try {
            URI uri = new URI(target);
            if(uri.getScheme() == null && uri.getRawAuthority() == null) {
                String path = uri.getRawPath();
                // A relative path such as /home or page?x=1 passes, but one starting with //
                // fails, because browsers read //host as another host.
                return path == null || !path.startsWith("//");
            }
            String scheme = uri.getScheme();
            if(scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return false;
            }
            String host = uri.getHost();
            // A blank domain means no absolute URL can pass.
            if(host == null || !StringKit.isValid(domain)) {
                return false;
            }
            // Locale.ROOT keeps the case mapping independent of the server locale, for example
            // avoiding the Turkish dotless i.
            host = host.toLowerCase(Locale.ROOT);
            String top = domain.toLowerCase(Locale.ROOT);
            return host.equals(top) || host.endsWith("." + top);
        } catch (URISyntaxException e) {
            return false;
        }
    }

}
