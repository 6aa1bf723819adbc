/* Stand-in for the maker's framework (not served by any registry): the fields every ciphertext request carries. */
package com.normetix.framework.tools.criphertext;

public class CiphertextBean {
	private String randomValue = "";
	private String timestamp = "";
	private Object data;

	public String getRandomValue() {
		return randomValue;
	}

	public void setRandomValue(String randomValue) {
		this.randomValue = randomValue;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
