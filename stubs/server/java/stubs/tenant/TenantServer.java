// Stand-in of the tenant API server, for Robolectric tests and the start command.
// Serves in-memory data, seeded from stubs/server/tenant-data.json, on http://127.0.0.1:8719/
package stubs.tenant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TenantServer {
    public static final int PORT = 8719;
    public static final String BASE = "/api/customer/";
    public static final String DEFAULT_DATA_FILE = "stubs/server/tenant-data.json";

    /** Answers one API request; returning null answers 404. */
    public interface Handler {
        JsonElement handle(Matcher path, String body);
    }

    /** Thrown by a handler to answer an error status with {"detail": message}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        public ApiError(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private record Route(String method, Pattern path, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static TenantServer instance;

    // Paths are relative to BASE, without a trailing slash; one line per endpoint.
    private final List<Route> routes = List.of(
            route("GET", "theme", (m, body) -> data().get("theme")),
            route("GET", "config", (m, body) -> data().get("config")),
            route("GET", "app_version_metadatas", (m, body) -> results(data().get("app_version_metadatas"))));

    private final HttpServer http;
    private final Path dataFile;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile JsonObject data;
    private volatile int failStatus;

    private TenantServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server, or returns the one already running. */
    public static synchronized TenantServer start() {
        if (instance == null) {
            String file = System.getProperty("tenant.data", DEFAULT_DATA_FILE);
            try {
                instance = new TenantServer(Paths.get(file).toAbsolutePath());
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot start tenant stub server on port " + PORT, e);
            }
        }
        return instance;
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    /** Reseeds the data from the file, clears the request log and any failWith status. */
    public void reset() {
        try {
            data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read tenant data " + dataFile, e);
        }
        requests.clear();
        failStatus = 0;
    }

    /** The live data; changes are seen by the next request. */
    public JsonObject data() {
        return data;
    }

    /** Makes every API request answer this status; 0 answers normally again. */
    public void failWith(int status) {
        failStatus = status;
    }

    /** Requests received so far, e.g. "GET /api/customer/theme" (with "?query" if any). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static Route route(String method, String pathRegex, Handler handler) {
        return new Route(method, Pattern.compile(pathRegex), handler);
    }

    private static JsonObject results(JsonElement list) {
        JsonObject page = new JsonObject();
        page.add("results", list);
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

            if (method.equals("GET") && path.equals("/media/logo.png")) {
                send(exchange, 200, "image/png", Files.readAllBytes(dataFile.resolveSibling("logo.png")));
            } else if (!path.startsWith(BASE)) {
                sendError(exchange, 404, "Not found.");
            } else if (failStatus != 0) {
                sendError(exchange, failStatus, "Stub server failure " + failStatus + ".");
            } else {
                String rest = path.substring(BASE.length()).replaceAll("/+$", "");
                for (Route route : routes) {
                    Matcher m = route.path().matcher(rest);
                    if (route.method().equals(method) && m.matches()) {
                        answer(exchange, route.handler(), m, body);
                        return;
                    }
                }
                sendError(exchange, 404, "Not found.");
            }
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Handler handler, Matcher m, String body) throws IOException {
        JsonElement result;
        try {
            result = handler.handle(m, body);
        } catch (ApiError e) {
            sendError(exchange, e.status, e.getMessage());
            return;
        } catch (RuntimeException e) {
            sendError(exchange, 500, "Stub handler error: " + e);
            return;
        }
        if (result == null) {
            sendError(exchange, 404, "Not found.");
        } else {
            sendJson(exchange, 200, result);
        }
    }

    private static void sendError(HttpExchange exchange, int status, String detail) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("detail", detail);
        sendJson(exchange, status, error);
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The start command: runs the server until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Tenant stub server on http://127.0.0.1:" + PORT + BASE);
        Thread.currentThread().join();
    }
}
