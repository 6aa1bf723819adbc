package com.normetix.ow.passport.ccp.service.config;

/**
 * CCP message service URL paths
 *
 */
public class CcpUrlConfig {
	// SMS Url
	public static final String CCP_SMS_MESSAGE_SEND = "/ccp/SmsMessageSend.action";
	
	// Mail Url
	public static final String CCP_MAIL_MESSAGE_SEND = "/ccp/MailMessageSend.action";
	
	// Weixin Url
	public static final String CCP_WEIXIN_MESSAGE_SEND = "/ccp/WeixinMessageSend.action";
	
	// Apns Url
	public static final String CCP_APNS_MESSAGE_SEND = "/ccp/ApnsMessageSend.action";
	
	// Baidu Push Url
	public static final String CCP_BAIDU_PUSH_MESSAGE_SEND = "/ccp/BaiduPushMessageSend.action";
}
