/* Stand-in for the maker's framework (not served by any registry): a service answer. */
package com.normetix.framework.web;

public class ReturnMessageBean {
	private int code;
	private String message;
	private Object content;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}
}
