/*
 * Stand-in for the maker's framework (not served by any registry): GET and form POST on the JDK's
 * HttpURLConnection. Only HTTP 200 counts as a result; failures never throw.
 */
package com.normetix.framework.transfer;

import com.normetix.framework.web.UrlKit;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.stream.Collectors;

public class HttpClientKit {
	private int connectTimeout = 5000;
	private int socketTimeout = 20000;

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	public HttpClientResultBean getContent(String url, Map<String, String> paramMap) {
		String query = encode(paramMap, "UTF-8");
		if (!query.isEmpty()) {
			url += (url.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		return send(url, "GET", null, "UTF-8");
	}

	public HttpClientResultBean postContent(String url, Map<String, String> paramMap, String charset) {
		return send(url, "POST", encode(paramMap, charset), charset);
	}

	private static String encode(Map<String, String> paramMap, String charset) {
		return paramMap.entrySet().stream()
				.map(e -> UrlKit.urlEncode(e.getKey(), charset) + "=" + UrlKit.urlEncode(String.valueOf(e.getValue()), charset))
				.collect(Collectors.joining("&"));
	}

	private HttpClientResultBean send(String url, String method, String body, String charset) {
		HttpClientResultBean resultBean = new HttpClientResultBean();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(socketTimeout);
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(charset));
				}
			}
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				try (InputStream in = connection.getInputStream()) {
					resultBean.setResultContent(new String(in.readAllBytes(), charset));
				}
				resultBean.setResult(true);
			}
		} catch (Exception e) {
			resultBean.setResult(false);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return resultBean;
	}
}
