/*
 * Sends the browser to the SSO server's logon page and carries along the address to return to
 * afterwards. The return address comes from the target request parameter, with the Referer header
 * as the fallback value. If neither gives a usable value, the site base path is used instead. The
 * address is then URL-encoded and appended as the target query parameter to the SSO logon URL. GET
 * and POST take the same path.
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

@WebServlet("/user/Logon.do")
public class UserLogonAction extends HttpServlet {

	private static final long serialVersionUID = -7226507750461543169L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String target = ParamKit.getParameter(request, SsoConfig.PARAM_TARGET_FLAG, request.getHeader("Referer"));
		// 无跳转目标时回到站点根路径
		if (!StringKit.isValid(target) && request.getRequestURI().endsWith(UserUrlConfig.USER_LOGON)) {
			target = SsoUtil.getBasePath(SsoUtil.getRequestURL(request));

		}
		if (StringKit.isValid(target)) {
			target = URLEncoder.encode(target, "UTF-8");
		}
		String ssoLogonUrl = SsoUrlConfig.URL_SSO_LOGON + "?" + SsoConfig.PARAM_TARGET_FLAG + "=" + target;
		response.sendRedirect(SsoClientConfig.SSO_SERVER_URL + ssoLogonUrl);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
