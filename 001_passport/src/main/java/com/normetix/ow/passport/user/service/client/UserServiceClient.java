/*
 * Acts as a client for a remote user service: each public method joins a shared base address with
 * an endpoint path, sends a request bean through processEvent, and returns a ReturnMessageBean.
 * processEvent encodes the bean, posts it as the form field "data" (plus "appCode" when set),
 * parses the JSON reply and replaces its content with the decoded payload string. Requests and
 * replies pick their format in the same order: plain JSON when the URL's top domain is a suffix of
 * the configured auth domain, AES when the instance's appCode starts with "AES" in any case,
 * otherwise the RSA-based CiphertextKit scheme. Some query methods then turn a code 1 payload
 * string into typed beans; failures come back as code 0 with content "{}", or as null when the
 * HTTP layer reports no result.
 */
package com.normetix.ow.passport.user.service.client;

import com.normetix.framework.crypto.AES;
import com.normetix.framework.crypto.CryptoKit;
import com.normetix.framework.tools.criphertext.CiphertextBean;
import com.normetix.framework.tools.criphertext.CiphertextKeyBean;
import com.normetix.framework.tools.criphertext.CiphertextKeyInitializer;
import com.normetix.framework.tools.criphertext.CiphertextKit;
import com.normetix.framework.transfer.HttpClientKit;
import com.normetix.framework.transfer.HttpClientResultBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.ow.passport.user.bean.UserAuthBean;
import com.normetix.ow.passport.user.bean.UserProfileBean;
import com.normetix.ow.passport.user.bean.UserRegBean;
import com.normetix.ow.passport.user.service.bean.AddressAddRequestBean;
import com.normetix.ow.passport.user.service.bean.AddressUpdateRequestBean;
import com.normetix.ow.passport.user.service.bean.BirthdayUpdateRequestBean;
import com.normetix.ow.passport.user.service.bean.GradeChangeRequestBean;
import com.normetix.ow.passport.user.service.bean.GradeInfoQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.GradeInfoQueryResponseBean;
import com.normetix.ow.passport.user.service.bean.GradeLogQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.GradeLogQueryResponseBean;
import com.normetix.ow.passport.user.service.bean.LogonCheckRequestBean;
import com.normetix.ow.passport.user.service.bean.LogonQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.MobileUpdateRequestBean;
import com.normetix.ow.passport.user.service.bean.OrderInfoRequestBean;
import com.normetix.ow.passport.user.service.bean.PasswordUpdateRequestBean;
import com.normetix.ow.passport.user.service.bean.ReturnInfoRequestBean;
import com.normetix.ow.passport.user.service.bean.ScoreChangeRequestBean;
import com.normetix.ow.passport.user.service.bean.ScoreLogQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.ScoreLogQueryResponseBean;
import com.normetix.ow.passport.user.service.bean.UserAuthAddRequestBean;
import com.normetix.ow.passport.user.service.bean.UserAuthFasterRequestBean;
import com.normetix.ow.passport.user.service.bean.UserAuthQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.UserAvatarUpdateRequestBean;
import com.normetix.ow.passport.user.service.bean.UserDeviceAddRequestBean;
import com.normetix.ow.passport.user.service.bean.UserInfoQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.UserInfoQueryResponseBean;
import com.normetix.ow.passport.user.service.bean.UserInfoUpdateRequestBean;
import com.normetix.ow.passport.user.service.bean.UserOpenidRequestBean;
import com.normetix.ow.passport.user.service.bean.UserProfileAddRequestBean;
import com.normetix.ow.passport.user.service.bean.UserProfileListRequestBean;
import com.normetix.ow.passport.user.service.bean.UserProfileQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.UserProfileQueryResponseBean;
import com.normetix.ow.passport.user.service.bean.UserRegAddRequestBean;
import com.normetix.ow.passport.user.service.bean.UserRegQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.UserSnapQueryRequestBean;
import com.normetix.ow.passport.user.service.bean.VerifyCodeCheckRequestBean;
import com.normetix.ow.passport.user.service.bean.VerifyCodeSendRequestBean;
import com.normetix.ow.passport.user.service.config.ApiUrlConfig;
import com.normetix.ow.passport.user.service.config.UserCipherConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.PublicKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no per-request state beyond the three configuration fields below, and every call reads
 * them, so changing appCode or a timeout on a shared instance affects the next request made
 * through it.
 */
public class UserServiceClient {
	/**
	 * Handed unchanged to HttpClientKit.setConnectTimeout on every request, because processEvent
	 * builds a new HttpClientKit each time; a setter call therefore applies from the next request
	 * on.
	 */
	protected int connectionTimeout = 5000;// 连接超时
	/**
	 * Read timeout, passed to HttpClientKit.setSocketTimeout in the same way on every request.
	 */
	protected int socketTimeout = 20000;// 读取超时
	/**
	 * Null until setAppCode is called. When valid it is posted as the appCode form field and names
	 * the key that is looked up. If it starts with AES in any case, such as "aesShop", both
	 * directions switch to AES.
	 */
	protected String appCode; // app应用标识

	/**
	 * Endpoint methods share one shape: base URL plus path, then processEvent. Methods that do no
	 * more, like this one, return processEvent's result untouched. On success the content is the
	 * decoded payload string, after an exception it is "{}", and the whole result may be null.
	 */
	public ReturnMessageBean addUserReg(UserRegAddRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_REG_ADD;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean checkUserLogon(LogonCheckRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_LOGON_CHECK;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean sendVerifyCode(VerifyCodeSendRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_VERIFY_CODE_SEND;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean checkVerifyCode(VerifyCodeCheckRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_VERIFY_CODE_CHECK;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	/**
	 * Wraps the decoded payload in UserInfoQueryResponseBean only on success; the bean's
	 * constructor receives the string that processEvent stored as content.
	 */
	public ReturnMessageBean getUserInfo(UserInfoQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_INFO_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		// Null, which means the HTTP layer gave no result, and any code other than 1 are passed
		// through unchanged, so callers see the service's own error code and message.
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			UserInfoQueryResponseBean resultBean = new UserInfoQueryResponseBean(
					returnMessageBean.getContent());
			returnMessageBean.setContent(resultBean);
			return returnMessageBean;
		} catch (Exception e) {
			// A payload the response bean cannot take is reported as code 0 with the full stack
			// trace as message, and the service's content is dropped.
			return throwsExceptionMessage(e);
		}
	}
	
	public ReturnMessageBean updateUserInfo(UserInfoUpdateRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_INFO_UPDATE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	/**
	 * Same success-only conversion as getUserInfo, into UserProfileQueryResponseBean.
	 */
	public ReturnMessageBean getUserProfile(UserProfileQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_PROFILE_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			UserProfileQueryResponseBean resultBean = new UserProfileQueryResponseBean(
					returnMessageBean.getContent());
			returnMessageBean.setContent(resultBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}
	
	/**
	 * Unlike the query-response beans, the profile is built with JsonKit.toBean, so the decoded
	 * payload must be JSON text matching UserProfileBean; String.valueOf turns a null content into
	 * the text "null" rather than failing at this line.
	 */
	public ReturnMessageBean addUserProfile(UserProfileAddRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_PROFILE_ADD;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			UserProfileBean userProfileBean = JsonKit.toBean(String.valueOf(returnMessageBean.getContent()), UserProfileBean.class);
			returnMessageBean.setContent(userProfileBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}
	
	/**
	 * Returns the decoded payload as a plain string; no typed bean is built here, unlike
	 * getUserProfile.
	 */
	public ReturnMessageBean getUserProfileList(UserProfileListRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_PROFILE_LIST;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	/**
	 * Same success-only JsonKit conversion as addUserProfile, into UserRegBean.
	 */
	public ReturnMessageBean getUserReg(UserRegQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_REG_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			UserRegBean userRegBean = JsonKit.toBean(String.valueOf(returnMessageBean.getContent()), UserRegBean.class);
			returnMessageBean.setContent(userRegBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}

	public ReturnMessageBean updateUserMobile(MobileUpdateRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_MOBILE_UPDATE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean updateUserBirthday(BirthdayUpdateRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_BIRTHDAY_UPDATE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean updateUserPassword(PasswordUpdateRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_PASSWORD_UPDATE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	public ReturnMessageBean addUserAddress(AddressAddRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_ADDRESS_ADD;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	public ReturnMessageBean updateUserAddress(AddressUpdateRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_ADDRESS_UPDATE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	/**
	 * Grade log, score log and grade info follow getUserInfo: on code 1 the payload string goes to
	 * the response bean's constructor, and a constructor failure becomes a code 0 result.
	 */
	public ReturnMessageBean getUserGradeLog(GradeLogQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
			+ ApiUrlConfig.API_USER_GRADE_LOG_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			GradeLogQueryResponseBean resultBean = new GradeLogQueryResponseBean(returnMessageBean.getContent());
			returnMessageBean.setContent(resultBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}
	
	public ReturnMessageBean getUserScoreLog(ScoreLogQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
			+ ApiUrlConfig.API_USER_SCORE_LOG_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			ScoreLogQueryResponseBean resultBean = new ScoreLogQueryResponseBean(returnMessageBean.getContent());
			returnMessageBean.setContent(resultBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}
	
	public ReturnMessageBean getGradeInfo(GradeInfoQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
			+ ApiUrlConfig.API_GRADE_INFO_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			GradeInfoQueryResponseBean resultBean = new GradeInfoQueryResponseBean(returnMessageBean.getContent());
			returnMessageBean.setContent(resultBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}
	
	/**
	 * getUserAuth, addUserAuth and fasterUserAuth all turn a code 1 payload into UserAuthBean via
	 * JsonKit, so a change to that bean affects all three.
	 */
	public ReturnMessageBean getUserAuth(UserAuthQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_AUTH_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			UserAuthBean userAuthBean = JsonKit.toBean(String.valueOf(returnMessageBean.getContent()), UserAuthBean.class);
			returnMessageBean.setContent(userAuthBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}
	
	public ReturnMessageBean addUserAuth(UserAuthAddRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_AUTH_ADD;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			UserAuthBean userAuthBean = JsonKit.toBean(String.valueOf(returnMessageBean.getContent()), UserAuthBean.class);
			returnMessageBean.setContent(userAuthBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}

	public ReturnMessageBean fasterUserAuth(UserAuthFasterRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_AUTH_FASTER;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		if (returnMessageBean == null || returnMessageBean.getCode() != 1) {
			return returnMessageBean;
		}
		try {
			UserAuthBean userAuthBean = JsonKit.toBean(String.valueOf(returnMessageBean.getContent()), UserAuthBean.class);
			returnMessageBean.setContent(userAuthBean);
			return returnMessageBean;
		} catch (Exception e) {
			return throwsExceptionMessage(e);
		}
	}

	public ReturnMessageBean updateUserAvatar(UserAvatarUpdateRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_AVATAR_UPDATE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	/**
	 * Order, return, grade and score submissions pass back the raw result, so whether the change
	 * took effect must be read from the code the service returned.
	 */
	public ReturnMessageBean submitOrderInfo(OrderInfoRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_ORDER_INFO_SUBMIT;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	public ReturnMessageBean submitReturnInfo(ReturnInfoRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_RETURN_INFO_SUBMIT;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	public ReturnMessageBean changeUserGrade(GradeChangeRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_GRADE_CHANGE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}
	
	public ReturnMessageBean changeUserScore(ScoreChangeRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_SCORE_CHANGE;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean queryUserLogon(LogonQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_LOGON_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean queryUserSnap(UserSnapQueryRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_SNAP_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean addUserDevice(UserDeviceAddRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_DEVICE_ADD;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	public ReturnMessageBean queryUserOpenId(UserOpenidRequestBean bean){
		String apiUrl = UserCipherConfig.USER_SERVICE_API
				+ ApiUrlConfig.API_USER_OPENID_QUERY;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, bean);
		return returnMessageBean;
	}

	/**
	 * Turns any exception thrown during encoding, transport, parsing or decoding into a code 0
	 * result that carries only the exception's message. It returns null when the HTTP call
	 * completes without a result, so callers must test for null as well as for the code.
	 */
	protected ReturnMessageBean processEvent(String apiUrl, CiphertextBean bean) {
		ReturnMessageBean returnMessageBean = null;
		try {
			String encryptData = encryptReturnMessage(apiUrl, bean);

			// The encoded request always travels as the single form field data.
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("data", encryptData); // 通信内容
			// Added only when appCode is set; without it the server gets no app identity field,
			// while the RSA key is still chosen from UserCipherConfig.APP_ID unless the URL
			// matches the auth domain.
			if (StringKit.isValid(this.getAppCode()))
				paraMap.put("appCode", this.getAppCode()); // 会带上appCode
			// request
			HttpClientKit httpClientKit = new HttpClientKit();
			// A fresh client per call picks up the current timeout fields.
			httpClientKit.setSocketTimeout(this.socketTimeout);
			httpClientKit.setConnectTimeout(this.connectionTimeout);
			HttpClientResultBean resultBean = httpClientKit.postContent(apiUrl, paraMap,
					"UTF-8");
			// 判断返回结果
			if (resultBean.getResult() == false)
				return returnMessageBean;
			// Reached only when the HTTP layer reported a result; the body must be a JSON
			// ReturnMessageBean whose content holds the encoded payload.
			String content = resultBean.getResultContent();

			// 解析返回的信息
			returnMessageBean = JsonKit.toBean(content,
					ReturnMessageBean.class);
			// Content is replaced by the decoded payload string, chosen with the same apiUrl and
			// appCode as the request, so the reply is expected in the same format the request was
			// sent in.
			returnMessageBean.setContent(decryptReturnMessage(apiUrl,
					returnMessageBean.getContent()));
			return returnMessageBean;
		} catch (Exception e) {
			// Same failure shape as throwsExceptionMessage, except that only getMessage is kept,
			// and Java allows that to be null.
			returnMessageBean = new ReturnMessageBean();
			returnMessageBean.setCode(0);
			returnMessageBean.setMessage(e.getMessage());
			returnMessageBean.setContent("{}");
			return returnMessageBean;
		}
	}

	/**
	 * The checks run in a fixed order, so a URL whose top domain matches the auth domain is sent
	 * as plain JSON even when appCode starts with AES. decryptReturnMessage repeats the same order
	 * and both read the appCode field, so it must not change between the two calls of one request.
	 */
	protected String encryptReturnMessage(String apiUrl, CiphertextBean bean) {

		// trusted domain: sent as plain JSON
		if (checkHandleByTopDomain(apiUrl)) {
			return this.encryptHandleByTopDomain(apiUrl, bean);
		}
		if (checkHandleByAesAppCode(apiUrl)) {
			// only when appCode starts with AES
			return this.encryptHandleByAesAppCode(apiUrl, bean);
		}

		// default by RSA
		return this.encryptHandleByCipherRSA(apiUrl, bean);
	}

	/**
	 * Always returns a string: the plain JSON text, the AES-decrypted text or the data carried in
	 * the RSA envelope.
	 */
	protected String decryptReturnMessage(String apiUrl, Object data) {

		// trusted domain: received as plain JSON
		if (checkHandleByTopDomain(apiUrl)) {
			return this.decryptHandleByTopDomain(apiUrl, data);
		}

		if (checkHandleByAesAppCode(apiUrl)) {
			// only when appCode starts with AES
			return this.decryptHandleByAesAppCode(apiUrl, data);
		}

		// default by RSA
		return this.decryptHandleByCipherRSA(apiUrl, data);
	}

	/**
	 * Example: appCode "AesShop" upper-cases to "AESSHOP" and selects AES, while "shopAES" or null
	 * does not. Only appCode decides this; the URL has no effect.
	 */
	protected boolean checkHandleByAesAppCode(String apiUrl) {
		if (StringKit.isValid(this.getAppCode())
				&& this.getAppCode().toUpperCase().startsWith("AES")) {
			return true;
		}
		return false;
	}

	protected boolean checkHandleByTopDomain(String apiUrl) {
		String topDomain = getTopDomain(apiUrl);
		String authDomain = UserCipherConfig.USER_SERVICE_DOMAIN_AUTH;
		if (StringKit.isValid(topDomain) && StringKit.isValid(authDomain) && authDomain.endsWith(topDomain)) {
			return true;
		}
		return false;
	}

	/**
	 * Stamps the caller's bean with a value from CiphertextKit.getRandomValue(8) and the current
	 * epoch milliseconds before serialising, so these two fields are overwritten on every call,
	 * even when a bean is reused.
	 */
	protected String encryptHandleByTopDomain(String apiUrl,
			CiphertextBean bean) {
		bean.setRandomValue(CiphertextKit.getRandomValue(8));
		bean.setTimestamp(String.valueOf(new Date().getTime()));
		String encryptData = JsonKit.toJson(bean);
		return encryptData;
	}

	/**
	 * Applies the same stamping as the plain path. The JSON is then encrypted as UTF-8 bytes with
	 * an AES key built from the md5Key registered for appCode, and sent as upper-case hex.
	 */
	protected String encryptHandleByAesAppCode(String apiUrl,
			CiphertextBean bean) {
		bean.setRandomValue(CiphertextKit.getRandomValue(8));
		bean.setTimestamp(String.valueOf(new Date().getTime()));
		String encryptData = JsonKit.toJson(bean);
		/* AES加密 */
		String appCode = getAppCode();
		CiphertextKeyBean keyBean = CiphertextKeyInitializer
				.getCiphertextKey(appCode);
		Key aesKey = AES.getKey(keyBean.getMd5Key());
		encryptData = CryptoKit.bytesToHex(AES.encrypt(encryptData.getBytes(StandardCharsets.UTF_8),
				aesKey));
		// decryptHandleByAesAppCode lower-cases incoming hex before hexToBytes, so the case used
		// on the wire is normalised on the way back.
		return encryptData.toUpperCase();
	}

	/**
	 * Sets no random value or timestamp here; the bean, the RSA public key and md5Key all go to
	 * CiphertextKit.encrypt. The key bean comes from getAppCode(apiUrl), so an unset appCode falls
	 * back to UserCipherConfig.APP_ID.
	 */
	protected String encryptHandleByCipherRSA(String apiUrl,
			CiphertextBean bean) {
		CiphertextKeyBean keyBean = CiphertextKeyInitializer
				.getCiphertextKey(this.getAppCode(apiUrl));
		String md5Key = keyBean.getMd5Key();
		PublicKey publicKey = keyBean.getRsaPublicKey();

		String encryptData = CiphertextKit.encrypt(bean, publicKey, md5Key);
		return encryptData;
	}

	/**
	 * No decryption happens here: a String payload is returned as is, and any other content, such
	 * as an object the JSON parser built, is serialised back to JSON text so callers can parse it
	 * again.
	 */
	protected String decryptHandleByTopDomain(String apiUrl, Object data) {
		String encryptData = String.valueOf(data);
		if (data != null && data instanceof String)
			encryptData = (String) data;
		else
			encryptData = JsonKit.toJson(data);
		return encryptData;
	}

	/**
	 * The payload is expected as a hex string, and non-string content is first turned into JSON
	 * text before hex decoding. The key comes from appCode directly, without the APP_ID fallback,
	 * because this path is chosen only when appCode is valid.
	 */
	protected String decryptHandleByAesAppCode(String apiUrl, Object data) {
		String decryptData = JsonKit.toJson(data);
		if (data != null && data instanceof String)
			decryptData = (String) data;

		/* AES解密 */
		String appCode = getAppCode();
		CiphertextKeyBean keyBean = CiphertextKeyInitializer
				.getCiphertextKey(appCode);
		Key aesKey = AES.getKey(keyBean.getMd5Key());
		byte[] decryptBytes = CryptoKit.hexToBytes(decryptData.toLowerCase());
		return new String(AES.decrypt(decryptBytes, aesKey), StandardCharsets.UTF_8);
	}

	/**
	 * The reply is an envelope: CiphertextKit.decrypt yields a ReturnMessageBean whose content is
	 * a CiphertextBean, and that bean's data field is the real payload, returned as is when a
	 * String and as JSON text otherwise.
	 */
	protected String decryptHandleByCipherRSA(String apiUrl, Object data) {
		CiphertextKeyBean keyBean = CiphertextKeyInitializer
				.getCiphertextKey(this.getAppCode(apiUrl));
		String md5Key = keyBean.getMd5Key();
		PublicKey publicKey = keyBean.getRsaPublicKey();

		String decryptData = JsonKit.toJson(data);
		if (data != null && data instanceof String)
			decryptData = (String) data;

		// Uses the same public key and md5Key as the request, looked up again through
		// getAppCode(apiUrl).
		ReturnMessageBean receiveMessage = CiphertextKit.decrypt(decryptData,
				publicKey, md5Key, CiphertextBean.class);
		CiphertextBean ciphertextBean = (CiphertextBean) receiveMessage
				.getContent();
		Object targetData = ciphertextBean.getData();
		if (targetData != null && targetData instanceof String)
			return (String) targetData;
		else
			return JsonKit.toJson(targetData);
	}

	/**
	 * 获取appCode，设置了优先用setAppCode
	 * 
	 * @param apiUrl
	 * @return
	 */
	protected String getAppCode(String apiUrl) {
		// Returns the set appCode when valid and otherwise UserCipherConfig.APP_ID; the apiUrl
		// argument does not affect the result.
		String appCode = getAppCode();
		if (StringKit.isValid(appCode))
			return appCode;
		else
			return UserCipherConfig.APP_ID; // default appCode
	}

	/**
	 * 获取顶级域名
	 * 
	 * @param uri
	 * @return
	 */
	protected String getTopDomain(String uri) {
		// Three patterns are tried in turn, each case-insensitive, and the first hit wins; null
		// comes back for an invalid uri or when none of them matches.
		String topDomain = null;
		if (!StringKit.isValid(uri))
			return topDomain;

		// 正则表达式模式
		String domainRule = "(.*?://)?.*\\.(.*(\\.com|\\.net|\\.org)(\\.cn)?)(:\\d+)?(/.*?|$)";
		Pattern domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
		// 相匹配的内容
		Matcher matcher = domainPattern.matcher(uri);
		if (matcher.find()) {
			topDomain = matcher.group(2);
		} else {
			domainRule = "(.*?://)?.*\\.(.*(\\.net|\\.cn|\\.org|\\.cc|\\.tv))(:\\d+)?(/.*?|$)";
			domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
			matcher = domainPattern.matcher(uri);
			if (matcher.find())
				topDomain = matcher.group(2);
		}

		// 判断是否为ip地址
		if (!StringKit.isValid(topDomain)) {
			domainRule = "(.*?://)?(\\d+\\.\\d+\\.\\d+\\.\\d+)(:\\d+)?(/.*?|$)";
			domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
			matcher = domainPattern.matcher(uri);
			if (matcher.find())
				topDomain = matcher.group(2);
		}

		return topDomain;
	}

	/**
	 * Builds the same code 0 and "{}" failure as processEvent, but with the full stack trace as
	 * message. The writer is flushed before the byte stream is read so the buffered trace reaches
	 * it.
	 */
	protected ReturnMessageBean throwsExceptionMessage(Exception e) {
		// 异常堆栈写入返回信息
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter printWriter = new PrintWriter(baos);
		e.printStackTrace(printWriter);
		printWriter.flush();
		ReturnMessageBean returnMessageBean = new ReturnMessageBean();
		returnMessageBean.setCode(0);
		returnMessageBean.setMessage(baos.toString());
		returnMessageBean.setContent("{}");
		return returnMessageBean;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	public String getAppCode() {
		return appCode;
	}

	/**
	 * Takes effect on the next request and changes both the posted appCode field and which format
	 * and key are used.
	 */
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
}
