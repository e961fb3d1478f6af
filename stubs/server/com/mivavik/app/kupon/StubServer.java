// Stand-in for the content server (Helper.GETBANNER, Helper.GETVOUCHER) and the history server
// (Helper.GETHISTORY), which can't be had here: serves on 127.0.0.1 the rows it is given, in the
// JSON the app parses; history rows are filtered by the "email" query parameter.
package com.mivavik.app.kupon;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {
    public final JSONArray banners = new JSONArray();
    public final JSONArray vouchers = new JSONArray();
    public final JSONArray history = new JSONArray();
    private final HttpServer http;

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/banner", exchange -> reply(exchange, "data", banners));
        http.createContext("/voucher", exchange -> reply(exchange, "data", vouchers));
        http.createContext("/history", exchange -> {
            String email = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("email=")) {
                    email = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                }
            }
            JSONArray rows = new JSONArray();
            for (int i = 0; i < history.length(); i++) {
                if (history.optJSONObject(i).optString("email").equals(email)) {
                    rows.put(history.optJSONObject(i));
                }
            }
            reply(exchange, "result", rows);
        });
        http.start();
    }

    /** Points the app's endpoint settings at this server. */
    public void serveApp() {
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        Helper.GETBANNER = base + "/banner";
        Helper.GETVOUCHER = base + "/voucher";
        Helper.GETHISTORY = base + "/history";
    }

    /** One row for banners, vouchers or history: keys and values in turn. */
    public static JSONObject row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(row);
    }

    public void stop() {
        http.stop(0);
    }

    private static void reply(HttpExchange exchange, String key, JSONArray rows) throws IOException {
        byte[] body = ("{\"" + key + "\":" + rows + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
