/*
 * A plain stand-in for the SSO (passport) server (a sign-in service is not rebuilt): a logon form
 * that signs a browser in at the passport by login id and store id alone, jump, logout, getstat and
 * the account info of a signed-in user. It mints the sut token (AES with the communication key)
 * and its suts signature (the SSO private half) that the web side checks.
 */
package security.stubs;

import com.normetix.framework.crypto.AES;
import com.normetix.framework.crypto.RSA;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.UrlKit;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SsoServerStub {
	public static final int PORT = 80;
	/** The passport's own session cookie. */
	private static final String SESSION_COOKIE = "pst";

	private final HttpServer server;
	/** Signed-in sessions by their id, which the client keeps as susi. */
	private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
	private final Map<String, Integer> userIds = new ConcurrentHashMap<>();
	private final Map<String, Integer> userStores = new ConcurrentHashMap<>();

	private SsoServerStub(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/passport/logon.do", this::logon);
		server.createContext("/passport/jump.do", this::jump);
		server.createContext("/passport/logout.do", this::logout);
		server.createContext("/passport/getstat.do", this::getstat);
		server.createContext("/user/UserAccountInfo.do", this::accountInfo);
		server.start();
		System.out.println("SSO server stand-in on port " + port);
	}

	public static SsoServerStub start(int port) throws Exception {
		return new SsoServerStub(port);
	}

	public void stop() {
		server.stop(0);
	}

	/** The sut and suts cookie values of a token: its JSON under AES, and the signature of its token text. */
	public static String[] mintToken(int userId, String userLoginId, long loginTime) throws Exception {
		Map<String, Object> token = new LinkedHashMap<>();
		token.put("userId", userId);
		token.put("userLoginId", userLoginId);
		token.put("loginTime", loginTime);
		byte[] json = JsonKit.toJson(token).getBytes(StandardCharsets.UTF_8);
		String sut = Base64.getEncoder().encodeToString(AES.encrypt(json, communicationKey()));
		return new String[] { sut, sign(tokenText(userId, userLoginId, loginTime)) };
	}

	/** The text the web side's SsoToken.toTokenStr() gives for these fields. */
	private static String tokenText(Object userId, Object userLoginId, Object loginTime) {
		return userId + "|" + userLoginId + "|" + loginTime;
	}

	private static Key communicationKey() {
		return AES.getKey(StubHttp.KEYS.getProperty("SSO.communicationKey"));
	}

	private static String sign(String text) throws Exception {
		Signature signature = Signature.getInstance(RSA.SIGNATURE_ALGORITHM);
		signature.initSign(StubHttp.privateKey("SSO"));
		signature.update(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	/** scheme://host:port of an address, as the client's SsoUtil.getBasePath takes it. */
	private static String base(String target) {
		int start = target.indexOf("://");
		int end = start < 0 ? -1 : target.indexOf('/', start + 3);
		return start < 0 ? "" : end < 0 ? target : target.substring(0, end);
	}

	private Map<String, Object> session(HttpExchange exchange) {
		String id = StubHttp.cookie(exchange, SESSION_COOKIE);
		return id == null ? null : sessions.get(id);
	}

	private void logon(HttpExchange exchange) throws IOException {
		Map<String, String> params = StubHttp.params(exchange);
		String target = params.getOrDefault("target", "");
		if (!"POST".equals(exchange.getRequestMethod())) {
			form(exchange, target, "");
			return;
		}
		String userLoginId = params.getOrDefault("userLoginId", "").trim();
		if (userLoginId.isEmpty()) {
			form(exchange, target, "Please enter a login id.");
			return;
		}
		int storeId = params.getOrDefault("storeId", "").matches("\\d+") ? Integer.parseInt(params.get("storeId")) : 0;
		String id = UUID.randomUUID().toString().replace("-", "");
		Map<String, Object> session = new LinkedHashMap<>();
		session.put("userId", userIds.computeIfAbsent(userLoginId, k -> userIds.size() + 1));
		session.put("userLoginId", userLoginId);
		sessions.put(id, session);
		userStores.put(userLoginId, storeId);
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/; HttpOnly");
		System.out.println("signed in " + userLoginId + " (store " + storeId + ") as " + id);
		pass(exchange, id, session, target, null);
	}

	private void form(HttpExchange exchange, String target, String message) throws IOException {
		String safeTarget = target.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
		StubHttp.send(exchange, "text/html", "<html><body><h1>Passport logon</h1><p>" + message + "</p>"
				+ "<form method=\"post\" action=\"/passport/logon.do\"><input type=\"hidden\" name=\"target\" value=\"" + safeTarget + "\">"
				+ "Login id <input name=\"userLoginId\"> Store id <input name=\"storeId\"> <input type=\"submit\" value=\"Log on\"></form></body></html>");
	}

	/** Sends the browser to the client's pass.do with the five cookies of a fresh token. */
	private void pass(HttpExchange exchange, String id, Map<String, Object> session, String target, String owtf) throws IOException {
		String[] token;
		try {
			token = mintToken((Integer) session.get("userId"), (String) session.get("userLoginId"), System.currentTimeMillis());
		} catch (Exception e) {
			throw new IOException(e);
		}
		String url = base(target) + "/passport/pass.do?sui=" + session.get("userId") + "&suli=" + UrlKit.urlEncode((String) session.get("userLoginId"), "UTF-8")
				+ "&susi=" + id + "&sut=" + UrlKit.urlEncode(token[0], "UTF-8") + "&suts=" + UrlKit.urlEncode(token[1], "UTF-8") + "&target=" + UrlKit.urlEncode(target, "UTF-8");
		StubHttp.redirect(exchange, owtf == null ? url : url + "&owtf=" + owtf);
	}

	private void jump(HttpExchange exchange) throws IOException {
		Map<String, String> params = StubHttp.params(exchange);
		String target = params.getOrDefault("target", "");
		Map<String, Object> session = session(exchange);
		if (session != null) {
			pass(exchange, StubHttp.cookie(exchange, SESSION_COOKIE), session, target, params.get("owtf"));
		} else {
			String susi = UUID.randomUUID().toString().replace("-", "");
			StubHttp.redirect(exchange, base(target) + "/passport/pass.do?susi=" + susi + "&target=" + UrlKit.urlEncode(target, "UTF-8"));
		}
	}

	private void logout(HttpExchange exchange) throws IOException {
		String target = StubHttp.params(exchange).getOrDefault("target", "");
		String id = StubHttp.cookie(exchange, SESSION_COOKIE);
		if (id != null) {
			sessions.remove(id);
		}
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
		StubHttp.redirect(exchange, base(target) + "/passport/clear.do?target=" + UrlKit.urlEncode(target, "UTF-8"));
	}

	private void getstat(HttpExchange exchange) throws IOException {
		String ssoId = StubHttp.params(exchange).getOrDefault("ssoId", "");
		StubHttp.send(exchange, "text/plain", String.valueOf(sessions.containsKey(ssoId)));
	}

	@SuppressWarnings("unchecked")
	private void accountInfo(HttpExchange exchange) throws IOException {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("code", 0);
		try {
			String sut = StubHttp.cookie(exchange, "sut");
			byte[] json = AES.decrypt(Base64.getDecoder().decode(sut), communicationKey());
			Map<String, Object> token = JsonKit.toBean(new String(json, StandardCharsets.UTF_8), LinkedHashMap.class);
			if (!sign(tokenText(token.get("userId"), token.get("userLoginId"), token.get("loginTime"))).equals(StubHttp.cookie(exchange, "suts"))) {
				throw new SecurityException("signature does not match");
			}
			Map<String, Object> content = new LinkedHashMap<>();
			content.put("userId", token.get("userId"));
			content.put("userLoginId", token.get("userLoginId"));
			Map<String, Object> auth = new LinkedHashMap<>();
			auth.put("storeId", userStores.getOrDefault(token.get("userLoginId"), 0));
			auth.put("userId", token.get("userId"));
			content.put("userAuthList", List.of(auth));
			answer.put("code", 1);
			answer.put("content", content);
		} catch (Exception e) {
			answer.put("message", "no valid token: " + e.getMessage());
		}
		StubHttp.send(exchange, "application/json", JsonKit.toJson(answer));
	}
}
