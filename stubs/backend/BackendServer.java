// Stand-in for the app's back-end server, which can't be had here: run from the project root, `java stubs/backend/BackendServer.java`.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Answers the version check and the Alipay business request from projects.properties, on
 * localhost at the port of the app's server setting.
 */
public class BackendServer implements HttpHandler {
	public final Properties projects = load("stubs/backend/projects.properties");
	private final HttpServer server;

	public BackendServer() throws IOException {
		int port = URI.create(load("src/main/assets/projectinfo/settings.properties").getProperty("server")).getPort();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new BackendServer();
	}

	public void stop() {
		server.stop(0);
	}

	private static Properties load(String path) {
		Properties properties = new Properties();
		try {
			InputStreamReader in = new InputStreamReader(new FileInputStream(path), "UTF-8");
			properties.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return properties;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String project = form.get("projectId") + ".";
		String path = exchange.getRequestURI().getPath();
		String json = "{\"status\":0}";
		if (path.endsWith("/tabs_checkAppVersion.action")) {
			String latest = projects.getProperty(project + "version");
			if (latest != null && !latest.equals(form.get("version"))) {
				String link = projects.getProperty(project + "downloadPath");
				json = "{\"status\":1,\"version\":" + quote(latest) + (link == null ? "" : ",\"downloadPath\":" + quote(link))
						+ ",\"upgradeMsg\":" + quote(projects.getProperty(project + "upgradeMsg", "")) + "}";
			}
		} else if (path.endsWith("/mctab_getAlipayBusinessByProject.action")) {
			String key = projects.getProperty(project + "privateKey");
			if (key != null) {
				json = "{\"status\":1,\"private_key\":" + quote(key) + "}";
			}
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] reply = (form.get("jsoncallback") + "(" + json + ")").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
