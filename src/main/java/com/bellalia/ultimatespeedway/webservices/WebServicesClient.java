/*
 * Builds web-service endpoint URLs and sends the request data to HTTPOST, returning whatever
 * response string HTTPOST gives back. Each public method overwrites the shared url field before
 * its request, so calls on one instance depend on that field not being changed between those
 * steps. convertStreamToString reads the request.xml asset that serves as the template for the
 * standings request.
 */
package com.bellalia.ultimatespeedway.webservices;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WebServicesClient {

	private static final String URL = "http://service-host.example/netservices/NewsService.asmx/";

	private String ADMIN_BASE_URL = "http://portal.service-host.example/net/webservices/";
	private String BASE_URL = "http://service-host.example/netservices/";
	private String USC_STANDINGS = "DriverService.asmx/FetchStandingsForUSC";
	private String SCHEDULE = "/EventService.asmx/FetchCalendarByTrack";
	private String USC_SCHEDULE = "/EventService.asmx/FetchCalendarByDomain";
	private String NEWS = "NewsService.asmx/FetchLatestNewsByDomain";
	private String NEWS_URL = "http://service-host.example/netservices/NewsService.asmx/FetchLatestNewsUSC";
	private String url;

	public String getUscStandings(Context context) {
		url = BASE_URL + USC_STANDINGS;
		String xml = null;
		try {
			// The asset text becomes a format string, and "12" fills its first placeholder on the
			// next line.
			xml = convertStreamToString(context.getAssets().open("request.xml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String request = String.format(xml, "12");
		HTTPOST httpost = new HTTPOST();
		return httpost.getResponseByXML(url, request);
	}

	public String getUscSchedule(Context context, String trackId,
			String constant) {
		String resString;
		HTTPOST httpost = new HTTPOST();
		// Case-insensitive, so "USC" and "usc" both select the domain calendar; any other value,
		// including an empty string, uses the track calendar.
		if (constant.equalsIgnoreCase("usc")) {
			url = BASE_URL + USC_SCHEDULE;
			resString = httpost.getResponseByXMLForSchedule_usc(url, trackId);
		} else {
			url = BASE_URL + SCHEDULE;
			Log.e("track_id", "" + trackId);
			resString = httpost.getResponseByXMLForSchedule(url, trackId);
		}

		return resString;
	}

	public String getUscNews(Context context, String domainId) {
		// Only the exact domain id "198:20" (ignoring case) uses the full USC news URL; every
		// other id goes to the generic latest-news endpoint.
		if (domainId.equalsIgnoreCase("198:20")) {
			url = NEWS_URL;
		} else {
			url = BASE_URL + NEWS;
		}
		HTTPOST httpost = new HTTPOST();
		return httpost.getResponseByXMLForNews(url, domainId);
	}

	/**
	 * Reads the stream line by line and adds "\n" after each line, so the result always ends with
	 * a newline and any "\r\n" endings become "\n". The stream is closed only when reading
	 * succeeds.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		is.close();
		return sb.toString();
	}
}
