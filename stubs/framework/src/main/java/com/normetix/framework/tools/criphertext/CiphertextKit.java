/*
 * Stand-in for the maker's framework (not served by any registry). A ciphertext is
 * Base64(RSA(random AES key)).Base64(AES(JSON)).hex(HmacMD5 of the JSON keyed by the md5 key);
 * either half of an RSA pair writes what the other half reads.
 */
package com.normetix.framework.tools.criphertext;

import com.normetix.framework.crypto.AES;
import com.normetix.framework.crypto.CryptoKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class CiphertextKit {
	private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String getRandomValue(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(Character.forDigit(RANDOM.nextInt(36), 36));
		}
		return sb.toString();
	}

	public static String encrypt(CiphertextBean bean, Key key, String md5Key) {
		try {
			bean.setRandomValue(getRandomValue(8));
			bean.setTimestamp(String.valueOf(System.currentTimeMillis()));
			byte[] json = JsonKit.toJson(bean).getBytes(StandardCharsets.UTF_8);
			byte[] aesKey = new byte[16];
			RANDOM.nextBytes(aesKey);
			Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encodeBase64String(cipher.doFinal(aesKey)) + "."
					+ Base64.encodeBase64String(AES.encrypt(json, new SecretKeySpec(aesKey, "AES"))) + "."
					+ CryptoKit.bytesToHex(digest(json, md5Key));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T> ReturnMessageBean decrypt(String text, Key key, String md5Key, Class<T> beanClass) {
		ReturnMessageBean result = new ReturnMessageBean();
		try {
			String[] parts = text.split("\\.");
			Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] aesKey = cipher.doFinal(Base64.decodeBase64(parts[0]));
			byte[] json = AES.decrypt(Base64.decodeBase64(parts[1]), new SecretKeySpec(aesKey, "AES"));
			if (!MessageDigest.isEqual(digest(json, md5Key), CryptoKit.hexToBytes(parts[2]))) {
				throw new SecurityException("digest mismatch");
			}
			result.setCode(1);
			result.setContent(JsonKit.toBean(new String(json, StandardCharsets.UTF_8), beanClass));
		} catch (Exception e) {
			result.setCode(0);
			result.setMessage("cannot decrypt: " + e);
		}
		return result;
	}

	private static byte[] digest(byte[] data, String md5Key) throws Exception {
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(md5Key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
		return mac.doFinal(data);
	}
}
