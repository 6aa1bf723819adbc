/*
 * Sends one request of each kind through CcpMessageClient to a local UserServiceStub server
 * started once for the class and stopped after all tests. Each answer must carry code 1 and
 * content echoing the message text with a numeric messageId. The SMS bean is then sent again after
 * the client's app code is changed, so both client set-ups are covered.
 */
package com.normetix.ow.passport.ccp.service.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.ow.passport.ccp.service.bean.ApnsMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.BaiduPushMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.MailMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.SmsMessageRequestBean;
import com.normetix.ow.passport.ccp.service.bean.WeixinMessageRequestBean;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import security.stubs.UserServiceStub;

/** CcpMessageClient against the CCP message service stand-in, which the test starts. */
class CcpMessageClientTest {
	/**
	 * Static so the one server from startStub serves every test and stopStub can close it.
	 */
	private static UserServiceStub stub;

	@BeforeAll
	static void startStub() throws Exception {
		stub = UserServiceStub.start(UserServiceStub.PORT);
	}

	@AfterAll
	static void stopStub() {
		stub.stop();
	}

	/**
	 * Example: content {"message":"hello by sms","messageId":4} passes, while one without a
	 * numeric messageId at the end fails; the message goes in the code check's failure text and
	 * the content in the pattern check's, so a failure shows what came back.
	 */
	private static void assertSent(ReturnMessageBean answer, String text) {
		assertEquals(1, answer.getCode(), answer.getMessage());
		assertTrue(String.valueOf(answer.getContent()).matches("\\{.*" + text + ".*\"messageId\":\\d+\\}"), String.valueOf(answer.getContent()));
	}

	@Test
	void eachMessageKindIsSent() {
		// Only the message is set on the Weixin, APNs and Baidu beans, so their target ids go out
		// as the empty-string defaults.
		CcpMessageClient client = new CcpMessageClient();
		SmsMessageRequestBean sms = new SmsMessageRequestBean();
		sms.setUserLoginPhone("13800000001");
		sms.setMessage("hello by sms");
		assertSent(client.sendSmsMessage(sms), "hello by sms");
		MailMessageRequestBean mail = new MailMessageRequestBean();
		mail.setUserEmailAddress("a@example.com");
		mail.setMessage("hello by mail");
		assertSent(client.sendMailMessage(mail), "hello by mail");
		WeixinMessageRequestBean weixin = new WeixinMessageRequestBean();
		weixin.setMessage("hello by weixin");
		assertSent(client.sendWeixinMessage(weixin), "hello by weixin");
		ApnsMessageRequestBean apns = new ApnsMessageRequestBean();
		apns.setMessage("hello by apns");
		assertSent(client.sendApnsMessage(apns), "hello by apns");
		BaiduPushMessageRequestBean baidu = new BaiduPushMessageRequestBean();
		baidu.setMessage("hello by baidu");
		assertSent(client.sendBaiduPushMessage(baidu), "hello by baidu");

		// Reuses the same SMS bean after setAppCode, so only the client's app code differs between
		// the first and last send.
		client.setAppCode("AES_SHOP");
		assertSent(client.sendSmsMessage(sms), "hello by sms");
	}
}
