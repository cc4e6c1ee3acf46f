/*
 * Sends POST requests to the web service and returns the response body as text, or null on
 * failure. One public method posts an XML document as text/xml. The others post a single form
 * field through postForm, which URL-encodes the value and passes it to post. post returns null for
 * any status other than 200 or any exception, and it disconnects in every case.
 */
package com.bellalia.ultimatespeedway.webservices;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POSTs to the web service and returns the response body, or null when the call fails.
 */
public class HTTPOST {

	public String getResponseByXML(String url, String xml) {
		return post(url, "text/xml; charset=utf-8", xml);
	}

	public String getResponseByXMLForSchedule(String url, String trackId) {
		return postForm(url, "trackId", trackId);
	}

	public String getResponseByXMLForSchedule_usc(String url, String id) {
		return postForm(url, "domainId", id);
	}

	public String getResponseByXMLForNews(String url, String id) {
		return postForm(url, "domainId", id);
	}

	/**
	 * For example, a trackId of a b becomes the body trackId=a+b.
	 */
	private String postForm(String url, String name, String value) {
		try {
			return post(url, "application/x-www-form-urlencoded",
					name + "=" + URLEncoder.encode(value, "UTF-8"));
		} catch (Exception e) {
			// The empty-string prefix keeps the logged text non-null when the exception has no
			// message.
			Log.e("HTTPOST", "" + e.getMessage());
			return null;
		}
	}

	private String post(String url, String contentType, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// The body stream is closed above, before the status is read, so the whole request has
			// been sent when the response is awaited.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			return WebServicesClient.convertStreamToString(in);
		} catch (Exception e) {
			Log.e("HTTPOST", "" + e.getMessage());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
