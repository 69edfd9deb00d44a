package com.bravebex.mobilerecharge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the report and tariff-plan APIs.
 */
public class CustomHttpClient {
	/**
	 * When this system property holds a base such as http://127.0.0.1:8090, it replaces the scheme
	 * and host of every URL; without it each URL goes out as written.
	 */
	public static final String API_BASE_PROPERTY = "mobilerecharge.api.base";

	/**
	 * Returns the body of a 200 answer; any other status, or no answer, throws.
	 */
	public static String executeHttpGet(String url) throws IOException {
		URL target = new URL(url);
		String base = System.getProperty(API_BASE_PROPERTY);
		if (base != null && base.length() > 0) {
			target = new URL(base + target.getFile());
		}
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		try {
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status + " from " + target.getPath());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
