/*
 * Servlet filter that guards the client application's pages. SSO's own "/passport/" paths and URIs
 * on the exclude list go straight through. For other requests, SsoClientHelper checks login and
 * session timeout, and the filter redirects to the SSO jump, local logon or SSO logout URL,
 * carrying the original URL in a "target" parameter. When a request arrives after an SSO pass with
 * the "owpf" flag, it is redirected once to the same URL without that flag. init fills the static
 * URLs and the exclude set; these are shared by every instance and must be set before doFilter
 * runs.
 */
package com.normetix.ow.passport.sso.filter;

import com.normetix.framework.transfer.HttpClientKit;
import com.normetix.framework.transfer.HttpClientResultBean;
import com.normetix.framework.util.SetKit;
import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.ParamKit;
import com.normetix.ow.passport.sso.business.SsoClientHelper;
import com.normetix.ow.passport.sso.business.SsoUtil;
import com.normetix.ow.passport.sso.config.SsoClientConfig;
import com.normetix.ow.passport.sso.config.SsoConfig;
import com.normetix.ow.passport.sso.config.SsoUrlConfig;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 客户端统一验证过滤器
 * 
 */
public class SsoClientAuthFilter implements Filter {
	private static Logger log = LoggerFactory.getLogger(SsoClientAuthFilter.class);

	/**
	 * Stays null until init runs; doFilter calls contains on it without a null check.
	 */
	private static Set<String> excludeURISet = null;
	private static String localLogonUrl = "";
	private static String ssoJumpUrl = "";
	private static String ssoLogoutUrl = "";

	@Override
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		// The filter handles only HTTP requests; any other request type fails this cast.
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;

		SsoClientHelper portalHelper = new SsoClientHelper(httpRequest, httpResponse, false);
		// 判断是否为SSO自己的请求URL
		String requestURI = httpRequest.getRequestURI();
		// getRequestURI includes the context path, so only URIs that literally begin with
		// "/passport/" (e.g. "/passport/logon.do") skip the login checks.
		if (requestURI.startsWith(SsoUrlConfig.URL_SSO_PREFIX)) {
			chain.doFilter(request, response);
			return;
		}

		// 白名单URL需要直接过
		if (excludeURISet.contains(requestURI)) {
			chain.doFilter(request, response);
			return;
		}

		String returnUrl = SsoUtil.getRequestURL(httpRequest);
		if (StringKit.isValid(httpRequest.getQueryString())) {
			returnUrl += "?" + httpRequest.getQueryString();
		}
		// The full URL with its query is encoded as UTF-8 so it fits into one parameter value; "?"
		// becomes "%3F" and "=" becomes "%3D".
		returnUrl = URLEncoder.encode(returnUrl, "UTF-8");

		String returnParam = SsoConfig.PARAM_TARGET_FLAG + "=" + returnUrl;
		StringBuilder sb = new StringBuilder();
		// 判断用户是否登录
		if (!portalHelper.isUserLogin()) {
			// 判断是否跳转到SSO服务器进行验证
			if (isSsoJumpFlagVisit(portalHelper)) {
				// 跳转到SSO服务器进行验证
				sb.append(getWholeUrl(ssoJumpUrl, httpRequest));
				sb.append("?" + returnParam);

				httpResponse.sendRedirect(sb.toString());
			} else {
				// 跳转到业务系统登录页面
				sb.append(getWholeUrl(localLogonUrl, httpRequest));
				sb.append("?" + returnParam);

				httpResponse.sendRedirect(sb.toString());
			}

			// Not logged in always ends with a redirect; the chain is never reached.
			return;
		}

		// 判断Session是否超时
		if (portalHelper.isSessionTimeout(SsoClientConfig.LOGON_TIME_OUT)) {
			if (isSsoJumpFlagVisit(portalHelper)) {
				// 跳转到SSO服务器进行验证
				String timeoutParam = SsoConfig.PARAM_TIMEOUT_FLAG + "=" + SsoConfig.PARAM_FLAG_VALUE;

				sb.append(getWholeUrl(ssoJumpUrl, httpRequest));
				sb.append("?" + returnParam);
				// owpf's sibling flag owtf=1 is added only on the SSO jump branch, to mark the
				// redirect as a timeout.
				sb.append("&" + timeoutParam);

				httpResponse.sendRedirect(sb.toString());
			} else {
				// 跳转到SSO服务端退出页面
				sb.append(getWholeUrl(ssoLogoutUrl, httpRequest));
				sb.append("?" + returnParam);

				httpResponse.sendRedirect(sb.toString());
			}

			return;
		}

		// 刷新上一次访问时间和用户信息
		portalHelper.refreshLaestInfo();

		// 判断是否是通过SSO跳转过来，并需要清除特殊参数
		if (StringKit.isValid(isSsoJumpFlagExist(httpRequest))) {
			// The redirect target no longer has owpf=1, so the next request reaches the chain
			// instead of coming back here.
			httpResponse.sendRedirect(isSsoJumpFlagExist(httpRequest));
			return;
		}

		chain.doFilter(request, response);
	}

	@Override
	public void init(FilterConfig fConfig) throws ServletException {
		localLogonUrl = fConfig.getInitParameter("localLogonUrl");
		log.info(localLogonUrl);

		ssoJumpUrl = fConfig.getInitParameter("ssoJumpUrl");
		if (!StringKit.isValid(ssoJumpUrl)) {
			ssoJumpUrl = SsoClientConfig.SSO_SERVER_URL + SsoUrlConfig.URL_SSO_JUMP;
		}
		log.info(ssoJumpUrl);

		ssoLogoutUrl = fConfig.getInitParameter("ssoLogoutUrl");
		if (!StringKit.isValid(ssoLogoutUrl)) {
			ssoLogoutUrl = SsoClientConfig.SSO_SERVER_URL + SsoUrlConfig.URL_SSO_LOGOUT;
		}
		log.info(ssoLogoutUrl);

		String excludeURI = fConfig.getInitParameter("excludeURI");
		log.info(excludeURI);
		// The exclude list is one init parameter with entries separated by ";".
		excludeURISet = SetKit.string2Set(excludeURI, ";");
	}

	/**
	 * 判断是否需要跳转到SSO服务器进行验证
	 * 
	 * @param portalHelper
	 *            SSO客户端帮助类对象
	 * @return 是否需要跳转SSO验证
	 */
	protected boolean isSsoJumpFlagVisit(SsoClientHelper portalHelper) {
		//非SSO渠道的访问直接跳转SSO验证
		if (!portalHelper.isSsoVisit()) {
			// Non-SSO visitors are always sent through the SSO jump.
			return true;
		}

		//判断是否已从SSO服务器跳转过来并通过验证
		String passFlag = ParamKit.getParameter(portalHelper.getRequest(), SsoConfig.PARAM_PASS_FLAG);
		// Only an SSO visit that already carries owpf=1 counts as checked, so the user is sent to
		// the local logon or logout page instead.
		if (SsoConfig.PARAM_FLAG_VALUE.equals(passFlag)) {
			return false;
		}

		return true;
	}

	/**
	 * 判断是否通过SSO服务端检查
	 * 
	 * @param portalHelper
	 *            SSO客户端帮助类对象
	 * @return 是否通过SSO服务端检查
	 */
	protected boolean isSsoJumpAuthCheck(SsoClientHelper portalHelper) {
		//只有SSO渠道登录的用户才需要去SSO服务端确认登录状态
		if (!portalHelper.isSsoVisit()) {
			return true;
		}

		// The helper's SSO id is appended to the getstat URL as "ssoId" without encoding.
		String statUrl = SsoClientConfig.SSO_SERVER_URL + SsoUrlConfig.URL_SSO_GETSTAT + "?ssoId=" + portalHelper.getUserSsoId();

		HttpClientKit client = new HttpClientKit();
		// Connect waits 10 s and socket reads wait 15 s.
		client.setConnectTimeout(10000);
		client.setSocketTimeout(15000);

		HttpClientResultBean hcrb = client.getContent(statUrl, new HashMap<>());
		String content = "";
		// A failed call leaves content empty, which gives false below.
		if (hcrb.getResult()) {
			content = hcrb.getResultContent();
		}

		// "true" anywhere in the body counts as a pass, e.g. a body of {"login":true}.
		if (content.indexOf("true") >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否存在跳转标识
	 * 
	 * @param httpRequest
	 *            请求对象
	 * @return 去除过标识后的请求URL
	 */
	protected String isSsoJumpFlagExist(HttpServletRequest httpRequest) {
		//判断是否已从SSO服务器跳转过来并通过验证(且发过来页面格式为GET方式URL，不包含特殊参数)
		String passFlag = ParamKit.getParameter(httpRequest, SsoConfig.PARAM_PASS_FLAG);
		if (SsoConfig.PARAM_FLAG_VALUE.equals(passFlag) && "GET".equalsIgnoreCase(httpRequest.getMethod())) {
			String returnUrl = SsoUtil.getRequestURL(httpRequest);
			String queryString = httpRequest.getQueryString();

			String passFlagString = SsoConfig.PARAM_PASS_FLAG + "=" + SsoConfig.PARAM_FLAG_VALUE;
			if (StringKit.isValid(queryString)) {
				// "&owpf=1" is removed before the bare "owpf=1", so "a=1&owpf=1" becomes "a=1" and
				// "owpf=1" alone becomes empty, which adds no "?".
				queryString = queryString.replace("&" + passFlagString, "").replace(passFlagString, "");
			}
			if (StringKit.isValid(queryString)) {
				returnUrl += "?" + queryString;
			}

			return returnUrl;
		}

		return null;
	}

	/**
	 * 获取完整URL，如果已是完整URL则不用处理
	 * 
	 * @param ssoUrl
	 *            SSO服务端URL
	 * @param request
	 *            请求对象
	 * @return 完整URL
	 */
	protected String getWholeUrl(String ssoUrl, HttpServletRequest request) {
		// A URL without "://" is treated as relative and prefixed with SsoUtil.getBasePath of the
		// current request URL; full, null or empty URLs come back as given.
		if (StringKit.isValid(ssoUrl) && ssoUrl.indexOf("://") < 0) {
			String currentUrl = SsoUtil.getRequestURL(request);

			String wholeUrl = SsoUtil.getBasePath(currentUrl) + ssoUrl;
			return wholeUrl;
		}

		return ssoUrl;
	}
}
