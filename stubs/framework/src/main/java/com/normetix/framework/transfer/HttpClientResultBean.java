/* Stand-in for the maker's framework (not served by any registry): the outcome of one HTTP call. */
package com.normetix.framework.transfer;

public class HttpClientResultBean {
	private boolean result;
	private String resultContent = "";

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getResultContent() {
		return resultContent;
	}

	public void setResultContent(String resultContent) {
		this.resultContent = resultContent;
	}
}
