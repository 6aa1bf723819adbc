/*
 * Sends SMS, mail, Weixin, APNS and Baidu push requests to the CCP user service and returns its
 * decoded reply. Each public send method joins the configured base URL with a path and hands off
 * to processEvent. processEvent encodes the bean, posts it as the data form field with an optional
 * appCode, parses the JSON reply into a ReturnMessageBean and decodes its content. Encoding tries
 * three schemes in a fixed order: plain JSON when the URL's top domain matches the configured auth
 * domain, AES when appCode starts with AES, otherwise RSA with an MD5 key. Decoding applies the
 * same checks, so the reply is read with the request's scheme. The timeouts and appCode are
 * instance state read on every call.
 */
package com.normetix.ow.passport.ccp.service.client;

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
import com.normetix.ow.passport.ccp.service.bean.ApnsMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.BaiduPushMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.MailMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.SmsMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.WeixinMessageRequestBean;
import com.normetix.ow.passport.ccp.service.config.CcpCipherConfig;
import com.normetix.ow.passport.ccp.service.config.CcpUrlConfig;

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
 * CCP Message Client: ciphertext request and response
 */
public class CcpMessageClient {

	/**
	 * Handed to HttpClientKit as its connect timeout on each request, so a change through the
	 * setter applies to the next send.
	 */
	protected int connectionTimeout = 5000;

	/**
	 * Handed to HttpClientKit as its socket timeout on each request.
	 */
	protected int socketTimeout = 20000;
	
	/**
	 * When valid, this is sent as the appCode form field and is the key lookup code, and a value
	 * starting with AES in any case selects AES. When it is not valid, RSA keys are looked up
	 * under APP_ID.
	 */
	protected String appCode;

	/**
	 * Send SMS Message, processEvent
	 * @param smsMessageRequestBean
	 * @return ReturnMessageBean
	 */
	public ReturnMessageBean sendSmsMessage(SmsMessageRequestBean smsMessageRequestBean){
		String apiUrl = CcpCipherConfig.USER_SERVICE_API + CcpUrlConfig.CCP_SMS_MESSAGE_SEND;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, smsMessageRequestBean);
		return returnMessageBean;
	}

	/**
	 * Send Mail Message, processEvent
	 * @param mailMessageRequestBean
	 * @return ReturnMessageBean
	 */
	public ReturnMessageBean sendMailMessage(MailMessageRequestBean mailMessageRequestBean){
		String apiUrl = CcpCipherConfig.USER_SERVICE_API + CcpUrlConfig.CCP_MAIL_MESSAGE_SEND;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, mailMessageRequestBean);
		return returnMessageBean;
	}

	/**
	 * Send Weixin Message, processEvent
	 * @param weixinMessageRequestBean
	 * @return ReturnMessageBean
	 */
	public ReturnMessageBean sendWeixinMessage(WeixinMessageRequestBean weixinMessageRequestBean){
		String apiUrl = CcpCipherConfig.USER_SERVICE_API + CcpUrlConfig.CCP_WEIXIN_MESSAGE_SEND;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, weixinMessageRequestBean);
		return returnMessageBean;
	}

	/**
	 * Send Apns Message, processEvent
	 * @param apnsMessageRequestBean
	 * @return ReturnMessageBean
	 */
	public ReturnMessageBean sendApnsMessage(ApnsMessageRequestBean apnsMessageRequestBean){
		String apiUrl = CcpCipherConfig.USER_SERVICE_API + CcpUrlConfig.CCP_APNS_MESSAGE_SEND;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, apnsMessageRequestBean);
		return returnMessageBean;
	}

	/**
	 * Send Baidu Push Message, processEvent
	 * @param baiduPushMessageRequestBean
	 * @return ReturnMessageBean
	 */
	public ReturnMessageBean sendBaiduPushMessage(BaiduPushMessageRequestBean baiduPushMessageRequestBean){
		String apiUrl = CcpCipherConfig.USER_SERVICE_API + CcpUrlConfig.CCP_BAIDU_PUSH_MESSAGE_SEND;
		ReturnMessageBean returnMessageBean = processEvent(apiUrl, baiduPushMessageRequestBean);
		return returnMessageBean;
	}

	/**
	 * General method - Processing request and Response request
	 * @param apiUrl
	 * @param ciphertextBean
	 * @return ReturnMessageBean
	 */
	protected ReturnMessageBean processEvent(String apiUrl, CiphertextBean ciphertextBean){
		// Stays null, and is returned as null, when the HTTP post reports failure, so callers get
		// null rather than an error bean in that case.
		ReturnMessageBean returnMessageBean = null;
		try {
			String encryptData = encryptReturnMessage(apiUrl, ciphertextBean);
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("data", encryptData);
			// The form field is added only when StringKit.isValid accepts appCode, so under the
			// RSA fallback to APP_ID the server receives no appCode.
			if(StringKit.isValid(getAppCode())){
				paraMap.put("appCode", getAppCode());
			}
			// A new client is built per call and configured with the current timeout fields.
			HttpClientKit httpClientKit = new HttpClientKit();
			httpClientKit.setSocketTimeout(socketTimeout);
			httpClientKit.setConnectTimeout(connectionTimeout);
			HttpClientResultBean resultBean = httpClientKit.postContent(apiUrl, paraMap, "UTF-8");
			if(!resultBean.getResult()){
				return returnMessageBean;
			}
			String content = resultBean.getResultContent();
			returnMessageBean = JsonKit.toBean(content, ReturnMessageBean.class);
			// Only content is decoded; the code and message from the reply JSON are kept as
			// parsed.
			returnMessageBean.setContent(decryptReturnMessage(apiUrl, returnMessageBean.getContent()));
		} catch (Exception e) {
			// Any failure in encoding, transport, parsing or decoding becomes code 0 with the
			// exception message and an empty JSON object as content, so no exception leaves this
			// method.
			returnMessageBean = new ReturnMessageBean();
			returnMessageBean.setCode(0);
			returnMessageBean.setMessage(e.getMessage());
			returnMessageBean.setContent("{}");
		}
		return returnMessageBean;
	}

	/**
	 * Encrypt ReturnMessage  for protected use
	 * @param apiUrl
	 * @param ciphertextBean
	 * @return string, encryptData
	 */
	protected String encryptReturnMessage(String apiUrl, CiphertextBean ciphertextBean) {
		// Order matters: a URL under the auth domain is sent as plain JSON even when appCode
		// starts with AES.
		if(checkHandleByTopDomain(apiUrl)){
			return encryptHandleByTopDomain(apiUrl, ciphertextBean);
		}else if(checkHandleByAesAppCode(apiUrl)){
			return encryptHandleByAesAppCode(apiUrl, ciphertextBean);
		}
		// by RSA
		return encryptHandleByCipherRSA(apiUrl, ciphertextBean);
	}

	/**
	 * Decrypt ReturnMessage for protected use
	 * @param apiUrl
	 * @param encryptData
	 * @return String
	 */
	protected String decryptReturnMessage(String apiUrl, Object encryptData){
		// Uses the same checks as encryptReturnMessage, so the reply is decoded with the request's
		// scheme as long as apiUrl and appCode stay the same between the two calls.
		if(checkHandleByTopDomain(apiUrl)){
			return decryptHandleByTopDomain(apiUrl, encryptData);
		}else if(checkHandleByAesAppCode(apiUrl)){
			return decryptHandleByAesAppCode(apiUrl, encryptData);
		}
		// by RSA
		return decryptHandleByCipherRSA(apiUrl, encryptData);
	}

	/**
	 * via encrypt handle the parameters process AES, for protect use
	 * @param apiUrl
	 * @return boolean
	 */
	protected boolean checkHandleByAesAppCode(String apiUrl) {
		// Depends only on appCode. For example, AESX1 or aes01 select AES, while X1AES does not.
		if(StringKit.isValid(getAppCode()) && getAppCode().toUpperCase().startsWith("AES")){
			return true;
		}
		return false;
	}

	/**
	 * via encrypt handle process by Top Domain CCP.USER_SERVICE_DOMAIN_AUTH
	 * @param apiUrl
	 * @return boolean
	 */
	protected boolean checkHandleByTopDomain(String apiUrl) {
		String topDomain = getTopDomain(apiUrl);
		String authDomain = CcpCipherConfig.USER_SERVICE_DOMAIN_AUTH;
		if(StringKit.isValid(topDomain) && StringKit.isValid(authDomain) && authDomain.endsWith(topDomain)){
			return true;
		}
		return false;
	}

	/**
	 * via TopDomain for protected use - CCP domain
	 * @param apiUrl
	 * @return String
	 */
	protected String encryptHandleByTopDomain(String apiUrl, CiphertextBean ciphertextBean) {
		// Mutates the caller's bean by setting a random value and a timestamp in epoch
		// milliseconds before JSON serialization. No encryption follows on this path.
		ciphertextBean.setRandomValue(CiphertextKit.getRandomValue(8));
		ciphertextBean.setTimestamp(String.valueOf(new Date().getTime()));
		String encryptData = JsonKit.toJson(ciphertextBean);
		return encryptData;
	}

	/**
	 * via AES for protected use
	 * @param apiUrl
	 * @return String, Packet a AES request
	 */
	protected String encryptHandleByAesAppCode(String apiUrl, CiphertextBean ciphertextBean) {
		ciphertextBean.setRandomValue(CiphertextKit.getRandomValue(8));
		ciphertextBean.setTimestamp(String.valueOf(new Date().getTime()));
		String encryptData = JsonKit.toJson(ciphertextBean);
		String appCode = getAppCode();
		// Keys come from the bean looked up by appCode, and its MD5 key string is converted into
		// an AES key.
		CiphertextKeyBean keyBean = CiphertextKeyInitializer.getCiphertextKey(appCode);
		// Convert the Key type
		Key aesKey = AES.getKey(keyBean.getMd5Key());
		encryptData = CryptoKit.bytesToHex(AES.encrypt(encryptData.getBytes(StandardCharsets.UTF_8), aesKey));
		// The hex of the cipher bytes is uppercased; decryptHandleByAesAppCode lowercases the
		// reply before converting it back to bytes.
		return encryptData.toUpperCase();
	}

	/**
	 * RSA request for protected use
	 * @param apiUrl
	 * @return String, Packet a RSA request
	 */
	protected String encryptHandleByCipherRSA(String apiUrl, CiphertextBean ciphertextBean) {
		// Key lookup falls back to APP_ID when appCode is not valid. The public key and the MD5
		// key are both handed to CiphertextKit, which builds the request string.
		CiphertextKeyBean keyBean = CiphertextKeyInitializer.getCiphertextKey(getAppCode(apiUrl));
		String  md5Key = keyBean.getMd5Key();
		PublicKey publicKey = keyBean.getRsaPublicKey();
		String encryptData = CiphertextKit.encrypt(ciphertextBean, publicKey, md5Key);
		return encryptData;
	}
	
	/**
	 * Plain response via TopDomain for protected use
	 * @param apiUrl
	 * @return String, the response data as text
	 */
	protected String decryptHandleByTopDomain(String apiUrl, Object encryptData) {
		String sourceData = String.valueOf(encryptData);
		// String content is returned unchanged; any other object, such as a parsed JSON map, is
		// serialized back to JSON text.
		if(encryptData != null && encryptData instanceof String){
			sourceData = (String)encryptData;
		}else{
			sourceData = JsonKit.toJson(encryptData);
		}
		return sourceData;
	}

	/**
	 * AES response for protected use
	 * @param apiUrl
	 * @return String, Packet a AES response
	 */
	protected String decryptHandleByAesAppCode(String apiUrl, Object encryptData) {
		// Non-string content is serialized to JSON, and that text is used as the hex input.
		String encryptMessage = JsonKit.toJson(encryptData);
		if(encryptData != null && encryptData instanceof String){
			encryptMessage = (String)encryptData;
		}
		String appCode = getAppCode();
		CiphertextKeyBean keyBean = CiphertextKeyInitializer.getCiphertextKey(appCode);
		// Convert the Key type
		Key aesKey = AES.getKey(keyBean.getMd5Key());
		byte[] decryptBytes = CryptoKit.hexToBytes(encryptMessage.toLowerCase());
		// Decrypted bytes are read as UTF-8, matching the encoding used when requests are
		// encrypted.
		return new String(AES.decrypt(decryptBytes, aesKey), StandardCharsets.UTF_8); // Packet a AES response
	}

	/**
	 * RSA response for protected use
	 * @param apiUrl
	 * @return String, Packet a RSA response
	 */
	protected String decryptHandleByCipherRSA(String apiUrl, Object encryptData) {
		CiphertextKeyBean keyBean = CiphertextKeyInitializer.getCiphertextKey(getAppCode(apiUrl));
		String  md5Key = keyBean.getMd5Key();
		PublicKey publicKey = keyBean.getRsaPublicKey();
		String encryptMessage = JsonKit.toJson(encryptData);
		if(encryptData != null && encryptData instanceof String){
			encryptMessage = (String)encryptData;
		}
		// The reply decodes to a ReturnMessageBean whose content is cast to CiphertextBean. Its
		// data field holds the payload, which is returned as is when it is a String and as JSON
		// otherwise.
		ReturnMessageBean receiveMessage = CiphertextKit.decrypt(encryptMessage, publicKey, md5Key, CiphertextBean.class);
		CiphertextBean ciphertextBean = (CiphertextBean)receiveMessage.getContent();
		Object sourceData = ciphertextBean.getData();
		if(sourceData != null && sourceData instanceof String){
			return (String)sourceData;
		}else{
			return JsonKit.toJson(sourceData);
		}
	}

	/**
	 * Get CCP Code for protected use
	 * @param apiUrl
	 * @return String
	 */
	protected String getAppCode(String apiUrl) {
		String appCode = getAppCode();
		if(StringKit.isValid(appCode)){
			return appCode;
		}
		// This fallback is used by the RSA paths when appCode is not valid.
		return CcpCipherConfig.APP_ID;
	}

	/**
	 * Get Top Domain for protected use
	 * @param uri
	 * @return String
	 */
	protected String getTopDomain(String uri) {
		String topDomain = null;
		if(!StringKit.isValid(uri))  return topDomain;
		String domainRule = "(.*?://)?.*\\.(.*(\\.com|\\.net|\\.org)(\\.cn)?)(:\\d+)?(/.*?|$)";
		Pattern domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
		Matcher matcher = domainPattern.matcher(uri);
		if(matcher.find()){
			topDomain = matcher.group(2);
		}else{
			// Second try for .net, .cn, .org, .cc or .tv endings, without the optional trailing
			// .cn.
			domainRule = "(.*?://)?.*\\.(.*(\\.net|\\.cn|\\.org|\\.cc|\\.tv))(:\\d+)?(/.*?|$)";
			domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
			matcher = domainPattern.matcher(uri);
			if(matcher.find()){
				topDomain = matcher.group(2);
			}
		}
		if(!StringKit.isValid(topDomain)){
			domainRule = "(.*?://)?(\\d+\\.\\d+\\.\\d+\\.\\d+)(:\\d+)?(/.*?|$)";
			domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
			matcher = domainPattern.matcher(uri);
			if(matcher.find()){
				topDomain = matcher.group(2);
			}
		}
		return topDomain;
	}


	/**
	 * Has the same shape as the processEvent failure result (code 0, content {}), but the message
	 * carries the full stack trace written through the PrintWriter. The flush is needed before the
	 * buffer is read.
	 */
	protected ReturnMessageBean throwsExceptionMessage(Exception e) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter printwriter = new PrintWriter(baos);
		e.printStackTrace(printwriter);
		printwriter.flush();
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

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

}
