/*
 * A plain stand-in for the user service and the CCP message service (an account and sign-in
 * service is not rebuilt). For each action it decodes `data` the way the client encoded it (plain
 * JSON, AES for an app code that starts with AES, else RSA with that app code's private half),
 * keeps what it is sent in memory, and answers {code, message, content} with content encoded the
 * same way. Verify codes and CCP messages are printed to its log.
 */
package security.stubs;

import com.normetix.framework.crypto.AES;
import com.normetix.framework.crypto.CryptoKit;
import com.normetix.framework.tools.criphertext.CiphertextBean;
import com.normetix.framework.tools.criphertext.CiphertextKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UserServiceStub {
	public static final int PORT = 8090;

	private static final List<String> REG_FIELDS = List.of("userLoginId", "userLoginPhone", "userFrom", "regSource", "userNumber", "storeId", "userIp");
	private static final List<String> INFO_FIELDS = List.of("userName", "userSex", "userBirthday", "userEmailAddress", "userAvatarUrl");

	/** A user as kept: its registration, password, personal info, a profile a store, and its lists. */
	private static class User {
		Map<String, Object> reg = new LinkedHashMap<>();
		String pwd;
		Map<String, Object> info = new LinkedHashMap<>();
		Map<Integer, Map<String, Object>> profiles = new LinkedHashMap<>();
		Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();

		int id() {
			return (Integer) reg.get("userId");
		}

		List<Map<String, Object>> list(String name) {
			return lists.computeIfAbsent(name, k -> new ArrayList<>());
		}

		Map<String, Object> profile(int storeId) {
			return profiles.computeIfAbsent(storeId, k -> {
				Map<String, Object> profile = new LinkedHashMap<>(Map.of("userId", id(), "storeId", storeId, "userScore", 0d, "gradeId", 0));
				profile.put("membershipCard", "");
				return profile;
			});
		}
	}

	/** A request the service refuses: code 0 with this message. */
	private static class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refused(String message) {
			super(message);
		}
	}

	private final HttpServer server;
	private final List<User> users = new ArrayList<>();
	private final Map<String, String> verifyCodes = new LinkedHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;

	private UserServiceStub(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this::handle);
		server.start();
		System.out.println("user service stand-in on port " + port);
	}

	public static UserServiceStub start(int port) throws Exception {
		return new UserServiceStub(port);
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1).replace(".action", "");
		Map<String, String> params = StubHttp.params(exchange);
		String appCode = params.getOrDefault("appCode", path.startsWith("/ccp/") ? "CCP" : "USER");
		String data = params.getOrDefault("data", "");
		ReturnMessageBean answer = new ReturnMessageBean();
		Object content;
		try {
			Map<String, Object> request = decode(data, appCode);
			content = path.startsWith("/ccp/") ? sendMessage(action, request) : act(action, request);
			answer.setCode(1);
			answer.setMessage("ok");
		} catch (Refused e) {
			content = Map.of();
			answer.setMessage(e.getMessage());
		} catch (Exception e) {
			content = Map.of();
			answer.setMessage("cannot decode request: " + e.getMessage());
		}
		try {
			answer.setContent(encode(content, data, appCode));
		} catch (Exception e) {
			answer.setCode(0);
			answer.setMessage("cannot encode answer: " + e.getMessage());
		}
		System.out.println(action + " (" + appCode + ") -> " + answer.getCode() + " " + answer.getMessage());
		StubHttp.send(exchange, "application/json", JsonKit.toJson(answer));
	}

	private static Key aesKey(String appCode) {
		return AES.getKey(StubHttp.KEYS.getProperty(appCode + ".md5Key"));
	}

	private static boolean isAes(String appCode) {
		return appCode.toUpperCase().startsWith("AES");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> decode(String data, String appCode) throws Exception {
		String json;
		if (data.startsWith("{")) {
			json = data;
		} else if (isAes(appCode)) {
			json = new String(AES.decrypt(CryptoKit.hexToBytes(data.toLowerCase()), aesKey(appCode)), StandardCharsets.UTF_8);
		} else {
			ReturnMessageBean message = CiphertextKit.decrypt(data, StubHttp.privateKey(appCode), StubHttp.KEYS.getProperty(appCode + ".md5Key"), LinkedHashMap.class);
			if (message.getCode() != 1) {
				throw new IllegalArgumentException(message.getMessage());
			}
			json = JsonKit.toJson(message.getContent());
		}
		Map<String, Object> request = JsonKit.toBean(json, LinkedHashMap.class);
		request.keySet().removeAll(List.of("randomValue", "timestamp", "data"));
		return request;
	}

	private static Object encode(Object content, String data, String appCode) throws Exception {
		if (data.startsWith("{")) {
			return content;
		}
		String json = JsonKit.toJson(content);
		if (isAes(appCode)) {
			return CryptoKit.bytesToHex(AES.encrypt(json.getBytes(StandardCharsets.UTF_8), aesKey(appCode))).toUpperCase();
		}
		CiphertextBean bean = new CiphertextBean();
		bean.setData(json);
		return CiphertextKit.encrypt(bean, StubHttp.privateKey(appCode), StubHttp.KEYS.getProperty(appCode + ".md5Key"));
	}

	private static String text(Map<String, Object> map, String name) {
		Object value = map.get(name);
		return value == null ? "" : String.valueOf(value);
	}

	private static int number(Map<String, Object> map, String name) {
		Object value = map.get(name);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private static boolean given(Map<String, Object> request, String name, Object kept) {
		String value = text(request, name);
		return !value.isEmpty() && !"0".equals(value) && value.equals(String.valueOf(kept));
	}

	private static Map<String, Object> pick(Map<String, Object> source, List<String> names) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (String name : names) {
			if (source.containsKey(name)) {
				result.put(name, source.get(name));
			}
		}
		return result;
	}

	private User findUser(Predicate<User> test) {
		return users.stream().filter(test).findFirst().orElse(null);
	}

	/** The user a request names by userId, userLoginId, userLoginPhone or an outer user id. */
	private User user(Map<String, Object> request) {
		User user = findUser(u -> given(request, "userId", u.id()) || given(request, "userLoginId", u.reg.get("userLoginId"))
				|| given(request, "userLoginPhone", u.reg.get("userLoginPhone"))
				|| u.list("auths").stream().anyMatch(a -> given(request, "outerUserId", a.get("outerUserId"))));
		if (user == null) {
			throw new Refused("no such user");
		}
		return user;
	}

	private User register(Map<String, Object> request) {
		User user = new User();
		user.reg.put("userId", users.size() + 1);
		user.reg.putAll(pick(request, REG_FIELDS));
		user.pwd = text(request, "userPwd");
		user.info.put("userId", user.id());
		user.info.putAll(pick(request, INFO_FIELDS));
		if (number(request, "storeId") > 0) {
			user.profile(number(request, "storeId")).put("membershipCard", text(request, "membershipCard"));
		}
		users.add(user);
		return user;
	}

	/** Appends the request to one of the user's lists, with the user's id, and answers it. */
	private Map<String, Object> keep(User user, String list, Map<String, Object> request) {
		Map<String, Object> kept = new LinkedHashMap<>(request);
		kept.put("userId", user.id());
		user.list(list).add(kept);
		return kept;
	}

	private static Map<String, Object> page(List<Map<String, Object>> records, int storeId) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : records) {
			if (storeId == 0 || number(record, "storeId") == storeId) {
				found.add(record);
			}
		}
		return Map.of("totalRecordNum", found.size(), "recordList", found);
	}

	private Object act(String action, Map<String, Object> request) {
		int storeId = number(request, "storeId");
		switch (action) {
		case "UserRegAdd":
			return register(request).reg;
		case "UserLogonCheck": {
			User user = findUser(u -> (given(request, "userLoginId", u.reg.get("userLoginId")) || given(request, "userLoginPhone", u.reg.get("userLoginPhone")))
					&& u.pwd.equals(text(request, "userPwd")));
			if (user == null) {
				throw new Refused("wrong login id or password");
			}
			return user.reg;
		}
		case "UserRegQuery":
		case "UserLogonQuery":
			return user(request).reg;
		case "UserSnapQuery": {
			List<Map<String, Object>> regs = new ArrayList<>();
			for (String id : text(request, "userIds").split(",")) {
				User user = findUser(u -> String.valueOf(u.id()).equals(id.trim()));
				if (user != null) {
					regs.add(user.reg);
				}
			}
			return regs;
		}
		case "UserInfoQuery": {
			User user = user(request);
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("userRegBean", user.reg);
			result.put("userInfoBean", user.info);
			result.put("userDataBean", Map.of("orderCount", user.list("orders").size(), "returnCount", user.list("returns").size()));
			result.put("userProfileBean", storeId > 0 ? user.profile(storeId) : null);
			result.put("userAddressBeanList", user.list("addresses"));
			result.put("userBindingBeanList", List.of());
			return result;
		}
		case "UserInfoUpdate":
		case "UserBirthdayUpdate":
		case "UserAvatarUpdate": {
			User user = user(request);
			user.info.putAll(pick(request, INFO_FIELDS));
			return user.info;
		}
		case "UserMobileUpdate": {
			User user = user(pick(request, List.of("userId", "userLoginId")));
			user.reg.put("userLoginPhone", request.get("userLoginPhone"));
			return user.reg;
		}
		case "UserPasswordUpdate": {
			User user = user(request);
			user.pwd = text(request, "userPwd");
			return user.reg;
		}
		case "UserAddressAdd": {
			Map<String, Object> address = new LinkedHashMap<>(Map.of("addressId", nextId++));
			address.putAll(request);
			return keep(user(request), "addresses", address);
		}
		case "UserAddressUpdate": {
			Map<String, Object> address = user(request).list("addresses").stream()
					.filter(a -> given(request, "addressId", a.get("addressId"))).findFirst().orElseThrow(() -> new Refused("no such address"));
			address.putAll(request);
			return address;
		}
		case "UserProfileAdd": {
			Map<String, Object> profile = user(request).profile(storeId);
			profile.put("membershipCard", text(request, "membershipCard"));
			return profile;
		}
		case "UserProfileQuery":
			return Map.of("userProfileBean", user(request).profile(storeId));
		case "UserProfileList": {
			List<Map<String, Object>> profiles = new ArrayList<>();
			for (User user : users) {
				if ((text(request, "userLoginPhone").isEmpty() || given(request, "userLoginPhone", user.reg.get("userLoginPhone")))
						&& user.profiles.containsKey(storeId)) {
					profiles.add(user.profiles.get(storeId));
				}
			}
			return profiles;
		}
		case "UserGradeChange": {
			User user = user(request);
			user.profile(storeId).put("gradeId", request.get("currentGradeId"));
			Map<String, Object> log = keep(user, "gradeLogs", request);
			log.put("changeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			return log;
		}
		case "UserScoreChange": {
			User user = user(request);
			Map<String, Object> profile = user.profile(storeId);
			profile.put("userScore", ((Number) profile.get("userScore")).doubleValue() + ((Number) request.get("changeScore")).doubleValue());
			return keep(user, "scoreLogs", request);
		}
		case "GradeInfoQuery": {
			User user = user(request);
			List<Map<String, Object>> grades = new ArrayList<>();
			List<Map<String, Object>> stores = new ArrayList<>();
			for (Map<String, Object> profile : user.profiles.values()) {
				grades.add(pick(profile, List.of("userId", "storeId", "gradeId")));
				stores.add(pick(profile, List.of("storeId")));
			}
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("gradeInfoBean", pick(user.profile(storeId), List.of("userId", "storeId", "gradeId")));
			result.put("storeInfoBean", Map.of("storeId", storeId));
			result.put("gradeInfoBeanList", grades);
			result.put("storeInfoBeanList", stores);
			return result;
		}
		case "UserGradeLogQuery":
			return page(user(request).list("gradeLogs"), storeId);
		case "UserScoreLogQuery":
			return page(user(request).list("scoreLogs"), storeId);
		case "UserAuthAdd":
			return keep(user(request), "auths", request);
		case "UserAuthQuery":
			return user(request).list("auths").stream()
					.filter(a -> (storeId == 0 || number(a, "storeId") == storeId) && (number(request, "authType") == 0 || number(a, "authType") == number(request, "authType")))
					.findFirst().orElseThrow(() -> new Refused("no such auth"));
		case "UserAuthFaster": {
			for (User known : users) {
				for (Map<String, Object> auth : known.list("auths")) {
					if (given(request, "outerUserId", auth.get("outerUserId"))) {
						return auth;
					}
				}
			}
			User user = findUser(u -> given(request, "userLoginPhone", u.reg.get("userLoginPhone")));
			return keep(user != null ? user : register(request), "auths", request);
		}
		case "UserDeviceAdd":
			return keep(user(request), "devices", request);
		case "OrderInfoSubmit":
			return keep(user(request), "orders", request);
		case "ReturnInfoSubmit": {
			User user = findUser(u -> u.list("orders").stream().anyMatch(o -> given(request, "outerOrderId", o.get("outerOrderId"))));
			if (user == null) {
				throw new Refused("no such order");
			}
			return keep(user, "returns", request);
		}
		case "UserOpenidQuery": {
			Map<String, Object> openIds = new LinkedHashMap<>();
			for (String id : text(request, "userIds").split(",")) {
				User user = findUser(u -> String.valueOf(u.id()).equals(id.trim()));
				if (user != null) {
					openIds.put(String.valueOf(user.id()), openId(user, text(request, "infoType")));
				}
			}
			return openIds;
		}
		case "UserVerifyCodeSend": {
			String code = String.format("%06d", random.nextInt(1000000));
			String receiver = text(request, "userLoginPhone").isEmpty() ? text(request, "userEmailAddress") : text(request, "userLoginPhone");
			verifyCodes.put(receiver, code);
			System.out.println("verify code for " + receiver + ": " + code);
			return pick(request, List.of("userLoginPhone", "userEmailAddress"));
		}
		case "UserVerifyCodeCheck": {
			String receiver = text(request, "userLoginPhone").isEmpty() ? text(request, "userEmailAddress") : text(request, "userLoginPhone");
			if (!text(request, "userAuthCode").equals(verifyCodes.get(receiver))) {
				throw new Refused("wrong verify code");
			}
			verifyCodes.remove(receiver);
			return pick(request, List.of("userLoginPhone", "userEmailAddress"));
		}
		default:
			throw new Refused("unknown action " + action);
		}
	}

	/** The id a message of this type reaches the user by: phone, mail, Weixin auth or device. */
	private static Object openId(User user, String infoType) {
		switch (infoType) {
		case "Mobile":
			return user.reg.get("userLoginPhone");
		case "Email":
			return user.info.get("userEmailAddress");
		case "Weixin":
			return user.list("auths").stream().filter(a -> number(a, "authType") == 24).map(a -> a.get("outerUserId")).findFirst().orElse(null);
		default:
			List<Map<String, Object>> devices = user.list("devices");
			return devices.isEmpty() ? null : devices.get(devices.size() - 1).get("outerDeviceId");
		}
	}

	private Object sendMessage(String action, Map<String, Object> request) {
		Map<String, Object> sent = new LinkedHashMap<>(request);
		sent.put("messageId", nextId++);
		System.out.println("[" + action.replace("MessageSend", "") + "] " + sent);
		return sent;
	}
}
