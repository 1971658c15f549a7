/*
 * Stand-in for the game's servers (SDK endpoints, client config, red-dot notice, USdk token, the
 * payment callbacks and probes, the browser's page-view ping). The real servers are not rebuilt:
 * this one, on the JDK's HTTP server, answers each path that the code calls with a reply built from
 * the request. It listens on http://localhost:18080 (the SDK domain that the project config names)
 * and on https port 443, for the fixed hosts that the JVM's hosts file points at this machine. Each
 * area registers its own paths: BrowserRoutes, PaymentRoutes, AccountRoutes.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    public static final int HTTP_PORT = 18080;
    public static final int HTTPS_PORT = 443;

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String host, String path, Map<String, String> params, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String get(String name) {
            return params.get(name);
        }
    }

    /** One reply: status and body. */
    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Route {
        Reply answer(Request request) throws Exception;
    }

    private static final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Every request served, in order, for tests and the start to look at. */
    public static final List<Request> requests = new CopyOnWriteArrayList<>();
    private static boolean started;

    private StandInServer() {
    }

    /** Answers a path (the part of the URL after the host) with a JSON body made by the route. */
    public static void route(String path, Route route) {
        routes.put(path, route);
    }

    public static Reply ok(String json) {
        return new Reply(200, json);
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        BrowserRoutes.register();
        PaymentRoutes.register();
        AccountRoutes.register();

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
        http.createContext("/", StandInServer::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store != null) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore keys = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", StandInServer::serve);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        }
        started = true;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, params);
            }
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("Host"), path, params, body);
            requests.add(request);
            Route route = routes.get(path);
            reply = route == null ? new Reply(404, "{\"code\":404,\"msg\":\"no such path\"}") : route.answer(request);
        } catch (Exception e) {
            reply = new Reply(500, "{\"code\":500,\"msg\":\"" + e + "\"}");
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
