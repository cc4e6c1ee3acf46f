/*
 * Stand-in for the web service that webservices/WebServicesClient calls
 * (http://service-host.example/netservices/), which can't be had here. It is not the real service:
 * a small working replacement that answers the five calls the app makes, computing each answer
 * from the data file beside it (stubs/service-data.txt) and from the request.
 *
 * Run:  java stubs/WebServiceStub.java <port> [data file]
 * Port 0 takes a free port; the first line printed names the port. The app reaches it through the
 * JVM's proxy setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServiceStub {

	private static final DateTimeFormatter EVENT_DATE = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy",
			Locale.ENGLISH);
	private static final Pattern SERIES_ID = Pattern.compile("<seriesId>\\s*([^<\\s]*)\\s*</seriesId>");

	/** Lines of the data file split at '|', by their first field: event, news or driver. */
	private final List<String[]> events = new ArrayList<String[]>();
	private final List<String[]> news = new ArrayList<String[]>();
	private final List<String[]> drivers = new ArrayList<String[]>();

	WebServiceStub(List<String> lines) {
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\\|", -1);
			if (fields[0].equals("event")) {
				events.add(fields);
			} else if (fields[0].equals("news")) {
				news.add(fields);
			} else if (fields[0].equals("driver")) {
				drivers.add(fields);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		String data = args.length > 1 ? args[1] : "stubs/service-data.txt";
		WebServiceStub stub = new WebServiceStub(Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", stub::handle);
		server.start();
		System.out.println("WebServiceStub listening on port " + server.getAddress().getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = form(body);
		String answer;
		if (path.endsWith("/EventService.asmx/FetchCalendarByTrack")) {
			answer = calendar(2, form.get("trackId"));
		} else if (path.endsWith("/EventService.asmx/FetchCalendarByDomain")) {
			answer = calendar(3, form.get("domainId"));
		} else if (path.endsWith("/NewsService.asmx/FetchLatestNewsByDomain")
				|| path.endsWith("/NewsService.asmx/FetchLatestNewsUSC")) {
			answer = latestNews(form.get("domainId"));
		} else if (path.endsWith("/DriverService.asmx/FetchStandingsForUSC")) {
			Matcher series = SERIES_ID.matcher(body);
			answer = series.find() ? standings(series.group(1)) : null;
		} else {
			reply(exchange, 404, "no such call: " + path);
			return;
		}
		if (answer == null) {
			reply(exchange, 400, "missing parameter");
		} else {
			reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + answer);
		}
	}

	private static Map<String, String> form(String body) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	/** Events whose field (2: track id, 3: domain id) is the id, in date order. */
	String calendar(int field, String id) {
		if (id == null) {
			return null;
		}
		List<String[]> found = matching(events, field, id);
		found.sort(Comparator.comparing(event -> LocalDate.parse(event[4], EVENT_DATE)));
		StringBuilder xml = new StringBuilder("<ArrayOfEventCalendar>\n");
		for (String[] event : found) {
			xml.append("  <EventCalendar>").append(element("EventId", event[1]))
					.append(element("EventDate", event[4])).append("<DivisionEventList>");
			for (String race : event[5].isEmpty() ? new String[0] : event[5].split(";")) {
				xml.append(element("string", race));
			}
			xml.append("</DivisionEventList></EventCalendar>\n");
		}
		return xml.append("</ArrayOfEventCalendar>").toString();
	}

	/** The domain's news, newest first; "domain:count" keeps the first count items. */
	String latestNews(String domainAndCount) {
		if (domainAndCount == null) {
			return null;
		}
		String[] parts = domainAndCount.split(":");
		int count = parts.length > 1 ? Integer.parseInt(parts[1]) : Integer.MAX_VALUE;
		List<String[]> found = matching(news, 2, parts[0]);
		found.sort(Comparator.comparing((String[] item) -> LocalDate.parse(item[3])).reversed());
		StringBuilder xml = new StringBuilder("<ArrayOfNewsList>\n");
		for (String[] item : found.subList(0, Math.min(count, found.size()))) {
			xml.append("  <NewsList>").append(element("NewsId", item[1])).append(element("Heading", item[4]))
					.append(element("Author", item[5])).append(element("Story", item[6]))
					.append(element("NewsTextVal", item[6])).append(element("IsApproved", "true"))
					.append("</NewsList>\n");
		}
		return xml.append("</ArrayOfNewsList>").toString();
	}

	/** The series' associations in data order, each with its drivers ranked by points. */
	String standings(String seriesId) {
		Map<String, List<String[]>> associations = new LinkedHashMap<String, List<String[]>>();
		for (String[] driver : matching(drivers, 1, seriesId)) {
			associations.computeIfAbsent(driver[2], name -> new ArrayList<String[]>()).add(driver);
		}
		StringBuilder xml = new StringBuilder("<ArrayOfDriverStandings>\n");
		for (Map.Entry<String, List<String[]>> association : associations.entrySet()) {
			List<String[]> ranked = association.getValue();
			ranked.sort(Comparator.comparing((String[] driver) -> Integer.parseInt(driver[4])).reversed());
			xml.append("  <DriverStandings>").append(element("Assoication", association.getKey()))
					.append("<Standings>");
			for (int place = 1; place <= ranked.size(); place++) {
				String[] driver = ranked.get(place - 1);
				xml.append("<Standing>").append(element("Place", String.valueOf(place)))
						.append(element("DriverName", driver[3])).append(element("TotalPoints", driver[4]))
						.append("</Standing>");
			}
			xml.append("</Standings></DriverStandings>\n");
		}
		return xml.append("</ArrayOfDriverStandings>").toString();
	}

	/** The records whose field holds the value, in data order. */
	private static List<String[]> matching(List<String[]> records, int field, String value) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] record : records) {
			if (record[field].equals(value)) {
				found.add(record);
			}
		}
		return found;
	}

	private static String element(String name, String text) {
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + escaped + "</" + name + ">";
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
