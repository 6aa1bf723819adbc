/* Stand-in for the maker's framework (not served by any registry): hex text through commons-codec. */
package com.normetix.framework.crypto;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class CryptoKit {
	public static String bytesToHex(byte[] bytes) {
		return Hex.encodeHexString(bytes);
	}

	public static byte[] hexToBytes(String hex) {
		try {
			return Hex.decodeHex(hex);
		} catch (DecoderException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
