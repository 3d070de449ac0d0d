package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Properties;
import java.util.Scanner;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's settings server (settings.example), which can't be had here. It answers
 * POST /Api/Master/GetSetting on http (port 80) and https (port 443) from a settings file that it
 * reads on every request (see settings.properties beside it). The https certificate is the
 * self-signed one that the build makes; the app's runs trust the same file.
 */
public class SettingsServer implements HttpHandler {
    private final File settings;
    private final HttpServer http;
    private final HttpsServer https;

    public SettingsServer(File settings) throws Exception {
        this.settings = settings;
        http = HttpServer.create(new InetSocketAddress(80), 0);
        https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/Api/Master/GetSetting", this);
            server.start();
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            body = answer(formField(exchange, "Json")).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String json) throws JSONException, IOException {
        JSONObject answer = new JSONObject().put("Status", "0");
        String appId = null;
        try {
            appId = json == null ? null : new JSONObject(json).optString("AppId", null);
        } catch (JSONException e) {
            return answer.put("Message", "Json is not JSON");
        }
        if (appId == null) {
            return answer.put("Message", "Json with an AppId is required");
        }
        Properties values = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(settings), StandardCharsets.UTF_8)) {
            values.load(in);
        }
        if (!Arrays.asList(values.getProperty("AppIds", "").split(",")).contains(appId)) {
            return answer.put("Message", "Unknown AppId " + appId);
        }
        values.remove("AppIds");
        JSONObject response = new JSONObject();
        for (String field : values.stringPropertyNames()) {
            response.put(field, values.getProperty(field));
        }
        return answer.put("Status", "1").put("Message", "Success").put("Response", response);
    }

    private static String formField(HttpExchange exchange, String name) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String form = scanner.hasNext() ? scanner.next() : "";
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return null;
    }

}
