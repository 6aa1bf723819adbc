/* Stand-in for the maker's framework (not served by any registry): one app code's keys. */
package com.normetix.framework.tools.criphertext;

import java.security.PublicKey;

public class CiphertextKeyBean {
	private String md5Key;
	private PublicKey rsaPublicKey;

	public CiphertextKeyBean(String md5Key, PublicKey rsaPublicKey) {
		this.md5Key = md5Key;
		this.rsaPublicKey = rsaPublicKey;
	}

	public String getMd5Key() {
		return md5Key;
	}

	public PublicKey getRsaPublicKey() {
		return rsaPublicKey;
	}
}
