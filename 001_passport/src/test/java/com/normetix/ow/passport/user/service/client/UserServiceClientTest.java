/*
 * Runs UserServiceClient end to end against a local UserServiceStub started once for the class:
 * registration, logon checks, queries, verify codes, profile updates, grades and scores, outer
 * auths and devices, orders and returns. Most tests first register their own user through register
 * and pass each answer through check, which demands code 1 and casts the content. Tests that
 * repoint the static UserCipherConfig.USER_SERVICE_API save it first and restore it in finally,
 * since every test and client reads that shared value. The last test covers a dead port and a
 * non-JSON answer.
 */
package com.normetix.ow.passport.user.service.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.ow.passport.user.bean.UserAuthBean;
import com.normetix.ow.passport.user.bean.UserProfileBean;
import com.normetix.ow.passport.user.bean.UserRegBean;
import com.normetix.ow.passport.user.service.bean.*;
import com.normetix.ow.passport.user.service.config.UserCipherConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import security.stubs.UserServiceStub;

/** UserServiceClient against the user service stand-in, which the test starts. */
class UserServiceClientTest {
	/**
	 * Shared by all tests, so users registered in one test stay stored for the rest; each test
	 * therefore uses its own login id and phone to avoid clashes.
	 */
	private static UserServiceStub stub;
	/**
	 * JUnit Jupiter builds a new test instance per test method by default, so each test gets a
	 * fresh client and setAppCode in one test does not reach the others.
	 */
	private final UserServiceClient client = new UserServiceClient();

	@BeforeAll
	static void startStub() throws Exception {
		stub = UserServiceStub.start(UserServiceStub.PORT);
	}

	@AfterAll
	static void stopStub() {
		stub.stop();
	}

	/**
	 * Registers a user in store 7 with a fixed password and returns the id parsed from the answer;
	 * for content {"userId":12,"userLoginId":"x"} the regex leaves "12". If no userId is present,
	 * replaceAll leaves the whole text and parseInt throws NumberFormatException.
	 */
	private int register(String loginId, String phone) {
		UserRegAddRequestBean reg = new UserRegAddRequestBean();
		reg.setUserLoginId(loginId);
		reg.setUserLoginPhone(phone);
		reg.setUserPwd("secret");
		reg.setUserName("Name of " + loginId);
		reg.setStoreId(7);
		ReturnMessageBean answer = client.addUserReg(reg);
		assertEquals(1, answer.getCode(), answer.getMessage());
		return Integer.parseInt(String.valueOf(answer.getContent()).replaceAll(".*\"userId\":(\\d+).*", "$1"));
	}

	/**
	 * Puts the service message in the failure text when the code is not 1; a content of another
	 * type throws ClassCastException from the cast.
	 */
	private static <T> T check(ReturnMessageBean answer, Class<T> type) {
		assertEquals(1, answer.getCode(), answer.getMessage());
		return type.cast(answer.getContent());
	}

	@Test
	void accountIsRegisteredCheckedAndQueried() {
		int userId = register("alice", "13800000001");
		LogonCheckRequestBean logon = new LogonCheckRequestBean();
		logon.setUserLoginId("alice");
		logon.setUserPwd("secret");
		// The right password must give code 1 with content naming this user id; the wrong one
		// gives code 0 with the exact refusal text.
		assertTrue(check(client.checkUserLogon(logon), String.class).contains("\"userId\":" + userId));
		logon.setUserPwd("wrong");
		ReturnMessageBean refused = client.checkUserLogon(logon);
		assertEquals(0, refused.getCode());
		assertEquals("wrong login id or password", refused.getMessage());

		UserRegQueryRequestBean regQuery = new UserRegQueryRequestBean();
		regQuery.setUserLoginPhone("13800000001");
		UserRegBean reg = check(client.getUserReg(regQuery), UserRegBean.class);
		assertEquals(userId, reg.getUserId());
		assertEquals("alice", reg.getUserLoginId());

		LogonQueryRequestBean logonQuery = new LogonQueryRequestBean();
		logonQuery.setUserLoginId("alice");
		assertTrue(check(client.queryUserLogon(logonQuery), String.class).contains("\"userLoginPhone\":\"13800000001\""));
		UserSnapQueryRequestBean snap = new UserSnapQueryRequestBean();
		snap.setUserIds(userId + ",999");
		// Asks for this user and id 999 together; the answer must be a JSON array whose first
		// element is this user.
		assertTrue(check(client.queryUserSnap(snap), String.class).matches("\\[\\{\"userId\":" + userId + ",.*\\}\\]"));
		UserOpenidRequestBean openid = new UserOpenidRequestBean();
		openid.setUserIds(String.valueOf(userId));
		openid.setInfoType("Mobile");
		// With info type "Mobile" the answer maps each requested user id to that user's phone.
		assertEquals("{\"" + userId + "\":\"13800000001\"}", check(client.queryUserOpenId(openid), String.class));
	}

	@Test
	void verifyCodeFromTheLogIsAccepted() {
		VerifyCodeSendRequestBean send = new VerifyCodeSendRequestBean();
		send.setUserLoginPhone("13800000009");
		// System.out is swapped for a buffer only around the send, and restored in finally so a
		// failing send cannot leave output captured for later tests.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			check(client.sendVerifyCode(send), String.class);
		} finally {
			System.setOut(out);
		}
		Matcher code = Pattern.compile("verify code for 13800000009: (\\d{6})").matcher(log.toString());
		assertTrue(code.find());
		VerifyCodeCheckRequestBean verify = new VerifyCodeCheckRequestBean();
		verify.setUserLoginPhone("13800000009");
		// Picks a six-digit code sure to differ from the logged one: "111111" if the real code is
		// "000000", else "000000"; it must be refused with code 0 before the real code is
		// accepted.
		verify.setUserAuthCode(code.group(1).equals("000000") ? "111111" : "000000");
		assertEquals(0, client.checkVerifyCode(verify).getCode());
		verify.setUserAuthCode(code.group(1));
		check(client.checkVerifyCode(verify), String.class);
	}

	@Test
	void userInfoUpdatesAreReadBack() {
		int userId = register("bob", "13800000002");
		// Each update is sent on its own request; the checks at the end read every value back
		// through one getUserInfo call.
		UserInfoUpdateRequestBean info = new UserInfoUpdateRequestBean();
		info.setUserId(userId);
		info.setUserName("Bob");
		info.setUserEmailAddress("bob@example.com");
		check(client.updateUserInfo(info), String.class);
		MobileUpdateRequestBean mobile = new MobileUpdateRequestBean();
		mobile.setUserId(userId);
		mobile.setUserLoginPhone("13900000002");
		check(client.updateUserMobile(mobile), String.class);
		BirthdayUpdateRequestBean birthday = new BirthdayUpdateRequestBean();
		birthday.setUserId(userId);
		birthday.setUserBirthday("1990-01-02");
		check(client.updateUserBirthday(birthday), String.class);
		UserAvatarUpdateRequestBean avatar = new UserAvatarUpdateRequestBean();
		avatar.setUserId(userId);
		avatar.setUserAvatarUrl("http://www.example.com/bob.png");
		check(client.updateUserAvatar(avatar), String.class);
		PasswordUpdateRequestBean password = new PasswordUpdateRequestBean();
		password.setUserId(userId);
		password.setUserPwd("newSecret");
		check(client.updateUserPassword(password), String.class);
		LogonCheckRequestBean logon = new LogonCheckRequestBean();
		// Logging on by the new phone with the new password proves both the mobile and the
		// password updates took effect.
		logon.setUserLoginPhone("13900000002");
		logon.setUserPwd("newSecret");
		check(client.checkUserLogon(logon), String.class);

		AddressAddRequestBean address = new AddressAddRequestBean();
		address.setUserId(userId);
		address.setReceiverName("Bob");
		address.setReceiverAddress("1 Main Street");
		// The new address id is parsed from the add answer as in register; the update below sets
		// only the id, user and address text.
		int addressId = Integer.parseInt(check(client.addUserAddress(address), String.class).replaceAll(".*\"addressId\":(\\d+).*", "$1"));
		AddressUpdateRequestBean addressUpdate = new AddressUpdateRequestBean();
		addressUpdate.setUserId(userId);
		addressUpdate.setAddressId(addressId);
		addressUpdate.setReceiverAddress("2 High Street");
		check(client.updateUserAddress(addressUpdate), String.class);

		UserInfoQueryRequestBean query = new UserInfoQueryRequestBean();
		query.setUserId(userId);
		query.setStoreId(7);
		// Store 7 matches the store used at registration, which is what the profile store check at
		// the end expects.
		UserInfoQueryResponseBean result = check(client.getUserInfo(query), UserInfoQueryResponseBean.class);
		assertEquals("13900000002", result.getUserRegBean().getUserLoginPhone());
		assertEquals("Bob", result.getUserInfoBean().getUserName());
		assertEquals("bob@example.com", result.getUserInfoBean().getUserEmailAddress());
		assertEquals("1990-01-02", result.getUserInfoBean().getUserBirthday());
		assertEquals("http://www.example.com/bob.png", result.getUserInfoBean().getUserAvatarUrl());
		assertEquals("2 High Street", result.getUserAddressBeanList().get(0).getReceiverAddress());
		assertEquals(7, result.getUserProfileBean().getStoreId());
	}

	@Test
	void profilesGradesAndScores() {
		int userId = register("carol", "13800000003");
		// The profile is added in store 8, a different store from the registration's 7, and later
		// grade and score calls all use store 8.
		UserProfileAddRequestBean profileAdd = new UserProfileAddRequestBean();
		profileAdd.setUserId(userId);
		profileAdd.setStoreId(8);
		profileAdd.setMembershipCard("CARD-8");
		assertEquals("CARD-8", check(client.addUserProfile(profileAdd), UserProfileBean.class).getMembershipCard());
		UserProfileQueryRequestBean profileQuery = new UserProfileQueryRequestBean();
		profileQuery.setUserId(userId);
		profileQuery.setStoreId(8);
		UserProfileBean profile = check(client.getUserProfile(profileQuery), UserProfileQueryResponseBean.class).getUserProfileBean();
		// vipStatus is 1 because a membership card is set and no grade expiration is, the same
		// rule BeanRulesTest traces.
		assertEquals(1, profile.getVipStatus());
		UserProfileListRequestBean list = new UserProfileListRequestBean();
		list.setStoreId(8);
		assertTrue(check(client.getUserProfileList(list), String.class).contains("\"membershipCard\":\"CARD-8\""));

		GradeChangeRequestBean grade = new GradeChangeRequestBean();
		grade.setUserId(userId);
		grade.setStoreId(8);
		grade.setCurrentGradeId(3);
		check(client.changeUserGrade(grade), String.class);
		ScoreChangeRequestBean score = new ScoreChangeRequestBean();
		score.setUserId(userId);
		score.setStoreId(8);
		score.setChangeScore(25.0);
		check(client.changeUserScore(score), String.class);
		// Sent twice on purpose: 2 × 25.0 gives the 50.0 profile score checked below, and two
		// score-log entries.
		check(client.changeUserScore(score), String.class);

		GradeInfoQueryRequestBean gradeQuery = new GradeInfoQueryRequestBean();
		gradeQuery.setUserId(userId);
		gradeQuery.setStoreId(8);
		GradeInfoQueryResponseBean gradeInfo = check(client.getGradeInfo(gradeQuery), GradeInfoQueryResponseBean.class);
		assertEquals(3, gradeInfo.getGradeInfoBean().getGradeId());
		assertEquals(8, gradeInfo.getStoreInfoBean().getStoreId());
		GradeLogQueryRequestBean gradeLog = new GradeLogQueryRequestBean();
		gradeLog.setUserId(userId);
		// Only userId is set here, so storeId goes out as 0, yet exactly one grade change is
		// expected back.
		GradeLogQueryResponseBean gradeLogs = check(client.getUserGradeLog(gradeLog), GradeLogQueryResponseBean.class);
		assertEquals(1, gradeLogs.getTotalRecordNum());
		assertEquals(3, gradeLogs.getRecordList().get(0).getCurrentGradeId());
		ScoreLogQueryRequestBean scoreLog = new ScoreLogQueryRequestBean();
		scoreLog.setUserId(userId);
		scoreLog.setStoreId(8);
		ScoreLogQueryResponseBean scoreLogs = check(client.getUserScoreLog(scoreLog), ScoreLogQueryResponseBean.class);
		assertEquals(2, scoreLogs.getTotalRecordNum());
		// get(1) is the second of the two entries; both changes were 25.0, so this pins the count
		// as well as the amount.
		assertEquals(25.0, scoreLogs.getRecordList().get(1).getChangeScore());
		assertEquals(50.0, check(client.getUserProfile(profileQuery), UserProfileQueryResponseBean.class).getUserProfileBean().getUserScore());
	}

	@Test
	void authsAndDevices() {
		int userId = register("dave", "13800000004");
		UserAuthAddRequestBean auth = new UserAuthAddRequestBean();
		auth.setUserId(userId);
		auth.setStoreId(7);
		auth.setAuthType(24);
		auth.setOuterUserId("wx-dave");
		assertEquals("wx-dave", check(client.addUserAuth(auth), UserAuthBean.class).getOuterUserId());
		UserAuthQueryRequestBean authQuery = new UserAuthQueryRequestBean();
		authQuery.setUserId(userId);
		authQuery.setAuthType(24);
		assertEquals(userId, check(client.getUserAuth(authQuery), UserAuthBean.class).getUserId());

		UserAuthFasterRequestBean faster = new UserAuthFasterRequestBean();
		faster.setOuterUserId("wx-dave");
		faster.setAuthType(24);
		// An outer id already bound returns the existing user; a new outer id with a new phone
		// creates a user, whose id is expected to be larger than this one.
		assertEquals(userId, check(client.fasterUserAuth(faster), UserAuthBean.class).getUserId());
		faster.setOuterUserId("wx-erin");
		faster.setUserLoginPhone("13800000005");
		int erin = check(client.fasterUserAuth(faster), UserAuthBean.class).getUserId();
		assertTrue(erin > userId);

		UserDeviceAddRequestBean device = new UserDeviceAddRequestBean();
		device.setUserId(userId);
		device.setOuterDeviceId("device-1");
		check(client.addUserDevice(device), String.class);
		UserOpenidRequestBean openid = new UserOpenidRequestBean();
		openid.setUserIds(userId + "," + erin);
		openid.setInfoType("Apns");
		// With info type "Apns" the user with a device maps to its device id and the user without
		// one maps to JSON null.
		assertEquals("{\"" + userId + "\":\"device-1\",\"" + erin + "\":null}", check(client.queryUserOpenId(openid), String.class));
	}

	@Test
	void ordersAndReturns() throws Exception {
		int userId = register("frank", "13800000006");
		OrderItemRequestBean item = new OrderItemRequestBean();
		item.setOuterOrderItemId("item-1");
		item.setQuantity(2d);
		OrderInfoRequestBean order = new OrderInfoRequestBean();
		order.setUserId(userId);
		order.setOuterOrderId("order-1");
		order.setOrderItems(List.of(item));
		assertTrue(check(client.submitOrderInfo(order), String.class).contains("\"outerOrderItemId\":\"item-1\""));
		// ReturnInfoRequestBean is built from a JSON string; returnQuantity written as 1 is read
		// back as the Double 1.0.
		ReturnInfoRequestBean returnInfo = new ReturnInfoRequestBean("{\"outerOrderId\":\"order-1\",\"returnAmount\":9.5,"
				+ "\"returnItems\":[{\"outerOrderItemId\":\"item-1\",\"returnQuantity\":1}]}");
		assertEquals("order-1", returnInfo.getOuterOrderId());
		assertEquals(1.0, returnInfo.getReturnItems().get(0).getReturnQuantity());
		assertTrue(check(client.submitReturnInfo(returnInfo), String.class).contains("\"userId\":" + userId));
		returnInfo.setOuterOrderId("order-2");
		// Naming an outer order id that was never submitted gives the message "no such order".
		assertEquals("no such order", client.submitReturnInfo(returnInfo).getMessage());
	}

	@Test
	void aesAndPlainJsonWireForms() {
		// Only this test's client is changed, so the app code does not reach other tests.
		client.setAppCode("AES_SHOP");
		int aesUser = register("grace", "13800000007");
		assertTrue(aesUser > 0);
		// Saved because the field is static and read by every client; finally puts it back even if
		// the query fails.
		String api = UserCipherConfig.USER_SERVICE_API;
		// a name on the trusted domain's top domain: requests go as plain JSON
		UserCipherConfig.USER_SERVICE_API = "http://user.example.com:" + UserServiceStub.PORT;
		try {
			UserRegQueryRequestBean query = new UserRegQueryRequestBean();
			query.setUserId(aesUser);
			// The user registered while the app code was set is found again by id through the
			// other host name on the same port.
			assertEquals("grace", check(client.getUserReg(query), UserRegBean.class).getUserLoginId());
		} finally {
			UserCipherConfig.USER_SERVICE_API = api;
		}
	}

	@Test
	void transportFailureAndUnreadableAnswer() throws Exception {
		String api = UserCipherConfig.USER_SERVICE_API;
		// Port 0 lets the system choose a free port, read back with getAddress().getPort(); the
		// handler answers every path with an HTML page.
		HttpServer html = HttpServer.create(new InetSocketAddress(0), 0);
		html.createContext("/", exchange -> {
			// A length of 0 tells HttpServer the body length is not fixed in advance and is sent
			// chunked.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("<html>not json</html>".getBytes());
			exchange.close();
		});
		html.start();
		try {
			UserCipherConfig.USER_SERVICE_API = "http://localhost:1";
			// With the API on port 1 both calls must return null instead of throwing.
			assertNull(client.addUserReg(new UserRegAddRequestBean()));
			assertNull(client.getUserInfo(new UserInfoQueryRequestBean()));
			UserCipherConfig.USER_SERVICE_API = "http://localhost:" + html.getAddress().getPort();
			// An answer that arrives but is not JSON gives a non-null bean with code 0, unlike the
			// null for a failed connection.
			assertEquals(0, client.addUserReg(new UserRegAddRequestBean()).getCode());
		} finally {
			UserCipherConfig.USER_SERVICE_API = api;
			html.stop(0);
		}
	}
}
