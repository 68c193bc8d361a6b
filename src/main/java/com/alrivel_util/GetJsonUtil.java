/*
 * Sends one form-encoded POST, optionally redirected to another server, and returns the whole
 * reply decoded as UTF-8.
 */
package com.alrivel_util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts the pairs as a form to the url and returns the response body. The system property
 * feipiao.api, when set, replaces the shop's server address at the start of the url.
 */
public class GetJsonUtil {
	private static final String SERVER = "http://203.0.113.10:8080";

	public static String GetJson(String url, List<NameValuePair> params) throws Exception {
		String api = System.getProperty("feipiao.api");
		// Only the prefix is swapped: with the property set to base B, SERVER + "/api/x?" becomes
		// B + "/api/x?"; other urls pass unchanged.
		if (api != null && url.startsWith(SERVER)) {
			url = api + url.substring(SERVER.length());
		}
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			// A null value is sent as an empty field rather than the text null.
			String value = pair.getValue() == null ? "" : pair.getValue();
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Each timeout is 10 seconds, so an unreachable server fails within about that long per
		// phase.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		// HttpURLConnection throws here for error statuses, so a refused request reaches the
		// caller as an exception, not a body.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
