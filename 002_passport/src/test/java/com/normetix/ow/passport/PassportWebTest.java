/*
 * Runs the web app in Jetty, with web.xml, annotated classes from target/classes and a probe
 * servlet, next to an SSO server that SsoServerStub starts on its fixed port, and drives both over
 * HTTP. The client follows no redirects, so each 302 Location is checked hop by hop. Both servers
 * start once for the class and stop after all methods. Each method gets its own cookie jar,
 * because JUnit Jupiter makes a new instance per method by default. signIn skips the passport
 * pages by planting the sui, suli, sut and suts cookies, and susi when asked, using a token that
 * SsoServerStub mints.
 */
package com.normetix.ow.passport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetix.ow.passport.oauth2.business.OauthUtil;
import com.normetix.ow.passport.sso.business.SsoAccountHelper;
import com.normetix.ow.passport.sso.business.SsoUtil;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import security.stubs.SsoServerStub;

/** The web side as its web.xml joins it, in a real Jetty, against the SSO stand-in. */
class PassportWebTest {
	/**
	 * Prefix of every expected redirect to the passport; ssoUtilHelpers expects it to be
	 * "passport." plus the site's top domain.
	 */
	private static final String PASSPORT = "http://passport.example.com";
	private static Server jetty;
	private static SsoServerStub sso;
	private static String site;

	/** Calls helpers the way a page of the site would: inside a request, behind the filter. */
	public static class ProbeServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		/**
		 * Has three branches. A "to" parameter goes to SsoUtil.redirectUrl. If oauthWeixinBrowser
		 * returns true, it has already answered and nothing is printed. Otherwise four values are
		 * printed, joined by "|".
		 */
		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			if (request.getParameter("to") != null) {
				SsoUtil.redirectUrl(response, request.getParameter("to"));
			} else if (!OauthUtil.oauthWeixinBrowser(request, response)) {
				SsoAccountHelper helper = new SsoAccountHelper(request, response);
				// The fields are the account info, the auth maps for stores 5 and 6, and the
				// weixin profile attribute. browserSignsIn matches them by position, so keep the
				// order.
				response.getWriter().print(helper.getAccountInfoMap() + "|" + helper.getAccountAuthMap(5) + "|" + helper.getAccountAuthMap(6) + "|"
						+ request.getAttribute(OauthUtil.WEIXIN_PROFILE_KEY));
			}
		}
	}

	/**
	 * The SSO server starts first, so the passport already answers when the first redirect is
	 * followed.
	 */
	@BeforeAll
	static void start() throws Exception {
		sso = SsoServerStub.start(SsoServerStub.PORT);
		// Port 0 lets the system pick a free port; it is read back only after jetty.start().
		jetty = new Server(0);
		WebAppContext context = new WebAppContext();
		context.setContextPath("/");
		context.setResourceBase("src/main/webapp");
		// These three configurations make Jetty read web.xml and scan annotations, which is what
		// joins the filters to the app.
		context.setConfigurations(new Configuration[] { new WebInfConfiguration(), new WebXmlConfiguration(), new AnnotationConfiguration() });
		context.getMetaData().setWebInfClassesDirs(List.of(Resource.newResource(new File("target/classes"))));
		// Parent-first loading makes the app use the classes on the test class path, the same
		// SsoUtil and OauthUtil the test calls directly.
		context.setParentLoaderPriority(true);
		// Mapped under /user/, so requests reach it through whatever web.xml maps on that path.
		context.addServlet(new ServletHolder(new ProbeServlet()), "/user/Probe.do");
		jetty.setHandler(context);
		jetty.start();
		site = "http://www.example.com:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	@AfterAll
	static void stop() throws Exception {
		jetty.stop();
		sso.stop();
	}

	/**
	 * ACCEPT_ALL stores cookies for any domain, so .example.com cookies set by either host are
	 * kept and sent to both.
	 */
	private final CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
	/**
	 * With redirects off, every 302 comes back to the caller, and location() can assert each hop.
	 */
	private final HttpClient http = HttpClient.newBuilder().cookieHandler(cookies).followRedirects(HttpClient.Redirect.NEVER).build();

	private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private HttpResponse<String> get(String url, String... headers) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url));
		// headers() is only called when pairs were passed, because HttpRequest.Builder.headers
		// rejects an empty array.
		return send(headers.length > 0 ? request.headers(headers) : request);
	}

	/**
	 * Fails unless the status is exactly 302, with the URI and body in the message. A missing
	 * Location header throws.
	 */
	private static String location(HttpResponse<String> response) {
		assertEquals(302, response.statusCode(), response.uri() + " " + response.body());
		return response.headers().firstValue("Location").orElseThrow();
	}

	private static String encode(String text) {
		// Form encoding matches how target parameters appear in the expected URLs; for example,
		// ":" becomes %3A and "/" becomes %2F.
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	private String cookie(String name) {
		// Takes the first cookie with that name from the whole store, whatever its domain. It
		// returns null when there is none, and the logout checks rely on that.
		return cookies.getCookieStore().getCookies().stream().filter(c -> c.getName().equals(name)).map(HttpCookie::getValue).findFirst().orElse(null);
	}

	private void addCookie(String name, String value) {
		HttpCookie cookie = new HttpCookie(name, value);
		// Cookies on .example.com with path / go to the site and the passport hosts alike.
		cookie.setDomain(".example.com");
		cookie.setPath("/");
		cookie.setVersion(0);
		// An existing cookie with the same name, domain and path is replaced, which is how
		// tampered and restored tokens swap in.
		cookies.getCookieStore().add(URI.create(site), cookie);
	}

	/** Signs in with a token the SSO stand-in mints, logged in at loginTime, as a visit through pass.do would leave it. */
	private void signIn(long loginTime, boolean ssoVisit) throws Exception {
		// Element 0 becomes sut and element 1 becomes its signature suts. sui and suli carry the
		// same 42 and zoe the token was minted for.
		String[] token = SsoServerStub.mintToken(42, "zoe", loginTime);
		addCookie("sui", "42");
		addCookie("suli", "zoe");
		addCookie("sut", token[0]);
		addCookie("suts", token[1]);
		// susi marks a visit that went through the passport; oldTokensTimeOut shows that it
		// changes how an expired token is handled.
		if (ssoVisit) {
			addCookie("susi", "session-of-zoe");
		}
	}

	@Test
	void browserSignsInThroughThePassportAndOut() throws Exception {
		String home = site + "/user/Home.do?tab=1";
		// Unsigned, so the page is sent to jump.do with itself as target.
		String jump = location(get(home));
		assertEquals(PASSPORT + "/passport/jump.do?target=" + encode(home), jump);
		// not signed in at the passport: back with a new susi only, then to the local logon page
		String pass = location(get(jump));
		assertTrue(pass.startsWith(site + "/passport/pass.do?susi="), pass);
		// owpf=1 is joined with "&" because home already has a query.
		assertEquals(home + "&owpf=1", location(get(pass)));
		// Flagged with owpf=1 and still unsigned, the visit goes to the local logon page, which
		// passes the same target on to the passport.
		String localLogon = location(get(home + "&owpf=1"));
		assertEquals(site + "/user/Logon.do?target=" + encode(home + "&owpf=1"), localLogon);
		String logon = location(get(localLogon));
		assertEquals(PASSPORT + "/passport/logon.do?target=" + encode(home + "&owpf=1"), logon);
		assertTrue(get(logon).body().contains("name=\"userLoginId\""));

		// An empty login id should show the form again with a message, not redirect.
		HttpResponse<String> empty = send(HttpRequest.newBuilder(URI.create(PASSPORT + "/passport/logon.do")).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("userLoginId=&target=" + encode(home))));
		assertTrue(empty.body().contains("Please enter a login id."));
		String signedPass = location(send(HttpRequest.newBuilder(URI.create(PASSPORT + "/passport/logon.do")).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("userLoginId=yan&storeId=5&target=" + encode(home)))));
		HttpResponse<String> passed = get(signedPass);
		assertEquals(home + "&owpf=1", location(passed));
		// P3P and the .example.com, HttpOnly sut cookie are required on the pass.do answer that
		// sets the session.
		assertTrue(passed.headers().firstValue("P3P").isPresent());
		String sutHeader = passed.headers().allValues("Set-Cookie").stream().filter(h -> h.startsWith("sut=")).findFirst().orElseThrow();
		assertTrue(sutHeader.contains("domain=.example.com;") && sutHeader.contains("HttpOnly"), sutHeader);
		for (String name : List.of("sui", "suli", "susi", "sut", "suts")) {
			assertTrue(cookie(name) != null, name);
		}
		// The susi cookie set on the site should be known to the passport as a live session.
		assertEquals("true", get(PASSPORT + "/passport/getstat.do?ssoId=" + cookie("susi")).body());

		// signed: owpf=1 is dropped by a redirect, then the page is served
		assertEquals(home, location(get(home + "&owpf=1")));
		// A 404 rather than a redirect means the filter let the request through to the app, which
		// serves nothing at Home.do.
		assertEquals(404, get(home).statusCode());
		String probe = get(site + "/user/Probe.do").body();
		// User 1 "yan" as the passport signed in, auth for store 5 only, an empty map for store 6
		// and no weixin profile.
		assertTrue(probe.startsWith("{userId=1, userLoginId=yan, userAuthList=[{storeId=5, userId=1}]}|{storeId=5, userId=1}|{}|{}"), probe);

		// a WeChat browser is sent to the passport for its openId, and its profile lands in the request
		String weixin = "Mozilla/5.0 (iPhone) MicroMessenger/8.0";
		// The target is the full request URL, with its query when there is one.
		assertEquals(PASSPORT + "/passport/weixin.do?tgtOpen=1&target=" + encode(site + "/user/Probe.do"),
				location(get(site + "/user/Probe.do", "User-Agent", weixin)));
		assertEquals(PASSPORT + "/passport/weixin.do?tgtOpen=1&target=" + encode(site + "/user/Probe.do?tab=2"),
				location(get(site + "/user/Probe.do?tab=2", "User-Agent", weixin)));
		// With openId and nickName present there is no redirect, and the profile appears as the
		// probe's last field.
		assertTrue(get(site + "/user/Probe.do?openId=o-1&nickName=Yan", "User-Agent", weixin).body().endsWith("|{openId=o-1, nickName=Yan}"));

		String logout = location(get(site + "/user/Logout.do?target=" + encode(site + "/user/Bye.do")));
		assertEquals(PASSPORT + "/passport/logout.do?target=" + encode(site + "/user/Bye.do"), logout);
		String clear = location(get(logout));
		assertEquals(site + "/passport/clear.do?target=" + encode(site + "/user/Bye.do"), clear);
		assertEquals(site + "/user/Bye.do", location(get(clear)));
		// pst is cleared along with the five sign-in cookies.
		for (String name : List.of("sui", "suli", "susi", "sut", "suts", "pst")) {
			assertNull(cookie(name), name);
		}
	}

	@Test
	void unsignedVisitsAndExcludedAddresses() throws Exception {
		// Without a target, the site root is used, or the Referer when one is sent.
		assertEquals(PASSPORT + "/passport/logon.do?target=" + encode(site), location(get(site + "/user/Logon.do")));
		assertEquals(PASSPORT + "/passport/logon.do?target=" + encode(site + "/from"), location(get(site + "/user/Logon.do", "Referer", site + "/from")));
		assertEquals(PASSPORT + "/passport/logout.do?target=" + encode(site), location(get(site + "/user/Logout.do")));
		// /passport/ pages pass the filter: the proxy sends its parameters on to the passport
		assertEquals(PASSPORT + "/passport/oauthLogon.do?provider=qq", location(get(site + "/passport/oauthProxy.do?provider=qq")));
		assertTrue(location(get(site + "/user/Account.do")).startsWith(PASSPORT + "/passport/jump.do?target="));
		// a user id cookie that is no number is an unsigned visit too
		addCookie("sui", "abc");
		assertTrue(location(get(site + "/user/Account.do")).startsWith(PASSPORT + "/passport/jump.do?target="));
	}

	@Test
	void passAndClearKeepTargetsOnTheDomain() throws Exception {
		// A target off the site's domain is replaced by the site root. A same-domain .html page is
		// kept as it is. A relative .do path becomes absolute and gets owpf=1.
		assertEquals(site + "/", location(get(site + "/passport/pass.do?sui=1&target=" + encode("http://evil.example.net/x.do"))));
		assertEquals(site + "/a.html", location(get(site + "/passport/pass.do?sui=1&target=" + encode(site + "/a.html"))));
		assertEquals(site + "/user/A.do?x=1&owpf=1", location(get(site + "/passport/pass.do?sui=1&target=" + encode("/user/A.do?x=1"))));
		assertEquals(site + "/", location(get(site + "/passport/clear.do?target=" + encode("http://evil.example.net/"))));
		assertEquals(site + "/", location(get(site + "/passport/clear.do")));
	}

	@Test
	void signedVisitKeepsPostsAndRefusesTamperedTokens() throws Exception {
		// Signed in without susi and with a fresh login time.
		signIn(System.currentTimeMillis(), false);
		String page = site + "/user/Home.do?owpf=1";
		assertEquals(site + "/user/Home.do", location(get(page)));
		// A POST to an owpf=1 page is not redirected to drop the flag, so its body is not lost.
		assertEquals(404, send(HttpRequest.newBuilder(URI.create(page)).POST(HttpRequest.BodyPublishers.noBody())).statusCode());
		String sut = cookie("sut");
		// Flips the character at index 10, A to B and anything else to A, so sut no longer matches
		// its suts.
		addCookie("sut", sut.substring(0, 10) + (sut.charAt(10) == 'A' ? 'B' : 'A') + sut.substring(11));
		assertTrue(location(get(site + "/user/Home.do")).startsWith(PASSPORT + "/passport/jump.do"));
		addCookie("sut", sut);
		// A genuine signature, but one made over user 43's token text, so it does not fit sut for
		// user 42.
		addCookie("suts", SsoServerStub.mintToken(43, "zoe", System.currentTimeMillis())[1]);
		assertTrue(location(get(site + "/user/Home.do")).startsWith(PASSPORT + "/passport/jump.do"));
	}

	@Test
	void oldTokensTimeOut() throws Exception {
		long old = System.currentTimeMillis() - 5 * 31 * 60 * 1000L;
		signIn(old, false);
		String home = site + "/user/Home.do";
		// Without susi, an old token goes to jump.do, with owtf=1 added after the encoded target.
		assertEquals(PASSPORT + "/passport/jump.do?target=" + encode(home) + "&owtf=1", location(get(home)));
		signIn(old, true);
		// With susi, an old token goes to passport logout instead, keeping the full URL as target.
		assertEquals(PASSPORT + "/passport/logout.do?target=" + encode(home + "?owpf=1"), location(get(home + "?owpf=1")));
		signIn(System.currentTimeMillis() - 5 * 29 * 60 * 1000L, true);
		assertEquals(404, get(home).statusCode());
	}

	@Test
	void ssoUtilHelpers() throws Exception {
		assertEquals("example.com", SsoUtil.getTopDomain("http://www.example.com:8080/a"));
		// A .com.cn host keeps three labels as its top domain.
		assertEquals("example.com.cn", SsoUtil.getTopDomain("https://shop.example.com.cn/"));
		assertEquals("http://passport.example.com", SsoUtil.getPassportBase("http://www.example.com:8080/a"));
		assertEquals("http://passport.example.com", SsoUtil.getPassportBase());
		// An IP address is prefixed just like a host name.
		assertEquals("http://passport.127.0.0.1", SsoUtil.getPassportBase("http://127.0.0.1:8080/a"));
		assertEquals("http%3A%2F%2Fa.example.com%2F%3Fx%3D1", SsoUtil.urlEncode("http://a.example.com/?x=1"));
		// Text without reserved characters comes back unchanged.
		assertEquals("/plain", SsoUtil.urlEncode("/plain"));
		assertEquals("http://a.example.com/?x=1", SsoUtil.urlDecode("http%3A%2F%2Fa.example.com%2F%3Fx%3D1"));
		assertTrue(SsoUtil.getPemContent("/config/sso_public_key.pem").startsWith("MIIB"));
		// Signing in lets the probe request through the filter so redirectUrl runs.
		signIn(System.currentTimeMillis(), false);
		HttpResponse<String> script = get(site + "/user/Probe.do?to=" + encode("/a\"</script>"));
		// The answer is a script that sets window.top.location.href. The quote is escaped and "<"
		// is written as \x3c, so the target cannot close the script tag. No Location header is
		// sent.
		assertEquals("<script>\nwindow.top.location.href=\"/a\\\"\\x3c/script>\";\n</script>", script.body().trim());
		assertNull(script.headers().firstValue("Location").orElse(null));
	}
}
