/* Stand-in for the maker's framework (not served by any registry): RSA keys and signatures on the JDK. */
package com.normetix.framework.crypto;

import com.normetix.framework.util.FileKit;

import java.io.File;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;

public class RSA {
	public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

	/** Base64 of an X.509 public key; line breaks and other non-Base64 characters are skipped. */
	public static PublicKey getPublicKey(String base64Key) throws Exception {
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decodeBase64(base64Key)));
	}

	/** A PEM or Base64 key file, on disk or on the class path. */
	public static PublicKey getPublicKeyByFile(String fileName) throws Exception {
		File file = new File(fileName);
		String content;
		if (file.exists()) {
			content = FileKit.readFile(file);
		} else {
			try (InputStream in = RSA.class.getResourceAsStream(fileName)) {
				content = FileKit.readFile(in);
			}
		}
		return getPublicKey(content.replaceAll("-----[^-]*-----", ""));
	}

	public static boolean verify(byte[] data, PublicKey publicKey, byte[] sign) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(publicKey);
		signature.update(data);
		return signature.verify(sign);
	}
}
