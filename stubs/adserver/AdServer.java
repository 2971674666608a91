// Stand-in for the ad service's server: a small local server on 127.0.0.1 that suggests ads and takes their reports.
package adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
	private final HttpServer server;
	private final Set<String> suggested = ConcurrentHashMap.newKeySet();
	private final AtomicInteger trackersDone = new AtomicInteger();

	public AdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/v2/suggestions/", this::suggestions);
		server.createContext("/v2/strategies/caching", this::caching);
		server.start();
	}

	/** The address to set as the SDK's server (RequestManager.SERVER_PROPERTY). */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void suggestions(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (path.equals("/v2/suggestions/") && ex.getRequestMethod().equals("POST")) {
			JsonObject request = JsonParser.parseString(body).getAsJsonObject();
			String id = UUID.randomUUID().toString();
			suggested.add(id);
			JsonObject cta = new JsonObject();
			cta.addProperty("ctaType", 2);
			cta.addProperty("ctaUrl", baseUrl() + "/ads/" + id);
			JsonObject suggestion = new JsonObject();
			suggestion.addProperty("suggestionId", id);
			suggestion.add("zoneId", request.get("zoneId"));
			suggestion.add("cta", cta);
			answer(ex, 200, suggestion.toString());
		} else if (path.equals("/v2/suggestions/tracker/done/")) {
			answer(ex, 200, "trackers done: " + trackersDone.incrementAndGet());
		} else if (path.matches("/v2/suggestions/[^/]+/status/")) {
			boolean known = suggested.contains(path.split("/")[3]);
			answer(ex, known ? 200 : 404, known ? "{}" : "unknown suggestion");
		} else {
			answer(ex, 404, "not found");
		}
	}

	private void caching(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getQuery();
		int doing = 0;
		for (String p : query == null ? new String[0] : query.split("&")) {
			if (p.startsWith("doingCount="))
				doing = Integer.parseInt(p.substring(11));
		}
		answer(ex, 200, "{\"cacheCount\":" + Math.max(0, 3 - doing) + "}");
	}

	private static void answer(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
