/*
 * Sends the browser to the SSO server's logout page and passes the page to come back to as the
 * target query parameter. The target is read from the request parameter or the Referer header.
 * When empty, it falls back to the base path of the current request URL, and it is URL-encoded
 * before being appended. POST is handled exactly like GET.
 */
package com.normetix.ow.passport.user.action;

import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.ParamKit;
import com.normetix.ow.passport.sso.business.SsoUtil;
import com.normetix.ow.passport.sso.config.SsoClientConfig;
import com.normetix.ow.passport.sso.config.SsoConfig;
import com.normetix.ow.passport.sso.config.SsoUrlConfig;
import com.normetix.ow.passport.user.config.UserUrlConfig;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/user/Logout.do")
public class UserLogoutAction extends HttpServlet {

	private static final long serialVersionUID = -7226507750461543169L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String target = ParamKit.getParameter(request, SsoConfig.PARAM_TARGET_FLAG, request.getHeader("Referer"));
		// 无跳转目标时回到站点根路径
		if (!StringKit.isValid(target) && request.getRequestURI().endsWith(UserUrlConfig.USER_LOGOUT)) {
			// The root fallback only applies when the request URI ends with
			// UserUrlConfig.USER_LOGOUT, the same path this servlet is mapped to, so those two
			// strings must stay equal.
			target = SsoUtil.getBasePath(SsoUtil.getRequestURL(request));
		}
		if (StringKit.isValid(target)) {
			target = URLEncoder.encode(target, "UTF-8");
		}
		String ssoLogoutUrl = SsoUrlConfig.URL_SSO_LOGOUT + "?" + SsoConfig.PARAM_TARGET_FLAG + "=" + target;
		response.sendRedirect(SsoClientConfig.SSO_SERVER_URL + ssoLogoutUrl);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
