/*
 * Stand-in for the maker's framework (not served by any registry): reads each app code's keys from
 * config/ciphertext_key.properties on the class path (APPCODE.md5Key, APPCODE.rsaPublicKey).
 */
package com.normetix.framework.tools.criphertext;

import com.normetix.framework.crypto.RSA;
import com.normetix.framework.util.StringKit;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class CiphertextKeyInitializer {
	public static final String KEY_FILE = "/config/ciphertext_key.properties";
	private static final Map<String, CiphertextKeyBean> KEYS = new ConcurrentHashMap<>();

	public static CiphertextKeyBean getCiphertextKey(String appCode) {
		return KEYS.computeIfAbsent(appCode, CiphertextKeyInitializer::loadKey);
	}

	private static CiphertextKeyBean loadKey(String appCode) {
		Properties properties = new Properties();
		try (InputStream in = CiphertextKeyInitializer.class.getResourceAsStream(KEY_FILE)) {
			properties.load(in);
			String md5Key = properties.getProperty(appCode + ".md5Key");
			if (!StringKit.isValid(md5Key)) {
				throw new IllegalArgumentException("no key for app code " + appCode);
			}
			String publicKey = properties.getProperty(appCode + ".rsaPublicKey");
			return new CiphertextKeyBean(md5Key, StringKit.isValid(publicKey) ? RSA.getPublicKey(publicKey) : null);
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + KEY_FILE, e);
		}
	}
}
