package com.bellalia.ultimatespeedway;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the web service stand-in (stubs/WebServiceStub.java) on a free port, once per data file,
 * and points the JVM's proxy setting at it, so the app's own address reaches it.
 */
public final class WebService {

	private static final Map<String, String> PORTS = new HashMap<String, String>();

	private WebService() {
	}

	public static synchronized void use(String dataFile) throws Exception {
		String port = PORTS.get(dataFile);
		if (port == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final Process stub = new ProcessBuilder(java, "stubs/WebServiceStub.java", "0", dataFile)
					.redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
			String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
			port = line.substring(line.lastIndexOf(' ') + 1);
			PORTS.put(dataFile, port);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}
}
