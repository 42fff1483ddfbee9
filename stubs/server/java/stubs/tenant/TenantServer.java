// Stand-in of the tenant API server, for Robolectric tests and the start command.
// Serves in-memory data, seeded from stubs/server/tenant-data.json, on https://127.0.0.1:8719/
// with the self-signed certificate in stubs/server/tenant.p12 (the test JVM trusts it), and the
// OpenID sign-in server behind AppAuth: a login page at o/authorize/ and the token endpoint o/token/.
package stubs.tenant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TenantServer {
    public static final int PORT = 8719;
    public static final String BASE = "/api/customer/";
    public static final String DEFAULT_DATA_FILE = "stubs/server/tenant-data.json";
    /** The server's key and self-signed certificate for 127.0.0.1; the test JVM's trust store too. */
    public static final String KEY_STORE = "stubs/server/tenant.p12";
    private static final char[] KEY_STORE_PASSWORD = "stubpass".toCharArray();
    public static final String ISSUER = "https://127.0.0.1:" + PORT + "/o";

    /** Answers one API request; returning null answers 404. */
    public interface Handler {
        JsonElement handle(Matcher path, String body);
    }

    /** Thrown by a handler to answer an error status with {"detail": message}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        public ApiError(int status, String detail) {
            this(status, detail, null);
        }

        /** Answers [body] as it is, e.g. a form's field errors. */
        public ApiError(int status, String detail, JsonObject body) {
            super(detail);
            this.status = status;
            this.body = body;
        }
    }

    private record Route(String method, Pattern path, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static TenantServer instance;

    // Paths are relative to BASE, without a trailing slash; one line per endpoint.
    private final List<Route> routes = List.of(
            route("GET", "theme", (m, body) -> data().get("theme")),
            route("GET", "config", (m, body) -> data().get("config")),
            route("GET", "app_version_metadatas", (m, body) -> results(data().get("app_version_metadatas"))),
            route("GET", "me/account", (m, body) -> account(member())),
            route("POST", "me/account", (m, body) -> createAccount(JsonParser.parseString(body).getAsJsonObject())),
            route("GET", "countries", (m, body) -> page(data().getAsJsonArray("countries"))));

    private final HttpsServer http;
    private final Path dataFile;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile JsonObject data;
    private volatile int failStatus;
    private final ThreadLocal<HttpExchange> current = new ThreadLocal<>();
    private final SecureRandom random = new SecureRandom();
    // Sign-in: authorization codes (with what they were asked for), access, refresh and ephemeral
    // tokens (each to the member id it was issued for).
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> ephemeralTokens = new ConcurrentHashMap<>();

    private TenantServer(Path dataFile) throws IOException, GeneralSecurityException {
        this.dataFile = dataFile;
        reset();
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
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
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Cannot read the stub server's key store " + KEY_STORE, e);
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
        codes.clear();
        accessTokens.clear();
        refreshTokens.clear();
        ephemeralTokens.clear();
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

    /** One page of [list] by the request's page (from 1) and page_size, with its pagination meta. */
    private JsonObject page(JsonArray list) {
        Map<String, String> query = form(current.get().getRequestURI().getRawQuery());
        int size = Integer.parseInt(query.getOrDefault("page_size", "100"));
        int number = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray items = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(list.size(), number * size); i++) {
            items.add(list.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", number);
        pagination.addProperty("pages", Math.max(1, (list.size() + size - 1) / size));
        pagination.addProperty("count", list.size());
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject page = results(items);
        page.add("meta", meta);
        return page;
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEY_STORE))) {
            keys.load(in, KEY_STORE_PASSWORD);
        }
        // The JDK's own TLS, whatever provider the Robolectric sandbox puts first.
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, KEY_STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    // ---- members and sign-in ----

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findMember(String field, String value) {
        for (JsonElement member : data().getAsJsonArray("members")) {
            JsonElement own = member.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equalsIgnoreCase(value)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member whose bearer token the current request carries; 401 without one. */
    private JsonObject member() {
        String id = accessTokens.get(bearer(current.get()));
        JsonObject member = id == null ? null : findMember("id", id);
        if (member == null) {
            throw new ApiError(401, "Authentication credentials were not provided.");
        }
        return member;
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    /** The member as the API shows the account: everything but the password. */
    private static JsonObject account(JsonObject member) {
        JsonObject account = member.deepCopy();
        account.remove("password");
        return account;
    }

    /** POST me/account: a new member from the form; the ephemeral token comes in a header. */
    private JsonObject createAccount(JsonObject form) {
        JsonObject errors = new JsonObject();
        for (String field : List.of("first_name", "last_name", "email", "password")) {
            if (!form.has(field) || form.get(field).isJsonNull() || form.get(field).getAsString().isBlank()) {
                errors.add(field, messages("This field is required."));
            }
        }
        if (!errors.has("email") && findMember("email", form.get("email").getAsString()) != null) {
            errors.add("email", messages("A member with this email address already exists."));
        }
        if (errors.size() > 0) {
            throw new ApiError(422, "Invalid account.", errors);
        }
        JsonObject member = form.deepCopy();
        member.addProperty("id", String.valueOf(1000 + data().getAsJsonArray("members").size()));
        member.addProperty("full_name", form.get("first_name").getAsString() + " " + form.get("last_name").getAsString());
        member.addProperty("completed_class_count", 0);
        for (String list : List.of("account_balance", "formatted_address", "credit_cards")) {
            member.add(list, new JsonArray());
        }
        JsonElement home = form.get("home_location");
        member.add("home_location", home == null || home.isJsonNull() ? null
                : find(data().getAsJsonArray("locations"), home.getAsJsonObject().get("id").getAsString()));
        data().getAsJsonArray("members").add(member);
        String token = token();
        ephemeralTokens.put(token, member.get("id").getAsString());
        current.get().getResponseHeaders().set("X-Ephemeral-Token", token);
        return account(member);
    }

    private static JsonArray messages(String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return list;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The OpenID server's endpoints under /o/: the login page, the token endpoint and logout. */
    private void signIn(HttpExchange exchange, String endpoint, String body) throws IOException {
        boolean get = exchange.getRequestMethod().equals("GET");
        Map<String, String> params = form(get ? exchange.getRequestURI().getRawQuery() : body);
        switch ((get ? "GET " : "POST ") + endpoint) {
            case "GET authorize" -> {
                if (!"code".equals(params.get("response_type")) || params.get("redirect_uri") == null) {
                    sendError(exchange, 400, "An authorization request needs response_type=code and a redirect_uri.");
                    return;
                }
                String memberId = ephemeralTokens.remove(params.getOrDefault("ephemeral_token", ""));
                if (memberId != null) {
                    redirectWithCode(exchange, params, memberId);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", loginPage(params).getBytes(StandardCharsets.UTF_8));
                }
            }
            case "POST authorize" -> {
                JsonObject member = findMember("email", params.getOrDefault("email", ""));
                if (member != null && member.get("password").getAsString().equals(params.get("password"))) {
                    redirectWithCode(exchange, params, member.get("id").getAsString());
                } else {
                    redirect(exchange, params.get("redirect_uri"), Map.of("error", "access_denied",
                            "error_description", "Wrong e-mail or password.", "state", params.getOrDefault("state", "")));
                }
            }
            case "POST token" -> exchangeToken(exchange, params);
            case "GET logout" -> {
                String memberId = subject(params.getOrDefault("id_token_hint", ""));
                accessTokens.values().removeIf(id -> id.equals(memberId));
                refreshTokens.values().removeIf(id -> id.equals(memberId));
                redirect(exchange, params.get("post_logout_redirect_uri"), Map.of("state", params.getOrDefault("state", "")));
            }
            default -> sendError(exchange, 404, "Not found.");
        }
    }

    private static String loginPage(Map<String, String> params) {
        StringBuilder page = new StringBuilder("<html><body><form method=\"post\" action=\"/o/authorize/\">\n");
        params.forEach((name, value) -> page.append("<input type=\"hidden\" name=\"").append(escape(name))
                .append("\" value=\"").append(escape(value)).append("\">\n"));
        return page.append("<input name=\"email\"> <input type=\"password\" name=\"password\">\n")
                .append("<button type=\"submit\">Log in</button></form></body></html>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void redirectWithCode(HttpExchange exchange, Map<String, String> params, String memberId) throws IOException {
        String code = token();
        Map<String, String> grant = new LinkedHashMap<>(params);
        grant.put("member", memberId);
        codes.put(code, grant);
        redirect(exchange, params.get("redirect_uri"), Map.of("code", code, "state", params.getOrDefault("state", "")));
    }

    private static void redirect(HttpExchange exchange, String uri, Map<String, String> params) throws IOException {
        StringBuilder location = new StringBuilder(uri);
        char separator = uri.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!param.getValue().isEmpty()) {
                location.append(separator).append(param.getKey()).append('=')
                        .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
                separator = '&';
            }
        }
        exchange.getResponseHeaders().set("Location", location.toString());
        send(exchange, 302, "text/plain", new byte[0]);
    }

    /** POST o/token/: an authorization code (with its PKCE verifier) or a refresh token for tokens. */
    private void exchangeToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        String clientId = params.getOrDefault("client_id", "");
        String memberId = null;
        String nonce = null;
        if ("authorization_code".equals(params.get("grant_type"))) {
            Map<String, String> grant = codes.remove(params.getOrDefault("code", ""));
            if (grant != null && clientId.equals(grant.get("client_id"))
                    && params.getOrDefault("redirect_uri", "").equals(grant.get("redirect_uri"))
                    && verifies(params.get("code_verifier"), grant.get("code_challenge"), grant.get("code_challenge_method"))) {
                memberId = grant.get("member");
                nonce = grant.get("nonce");
            }
        } else if ("refresh_token".equals(params.get("grant_type"))) {
            memberId = refreshTokens.get(params.getOrDefault("refresh_token", ""));
        }
        if (memberId == null || findMember("id", memberId) == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            sendJson(exchange, 400, error);
            return;
        }
        String access = token();
        String refresh = params.getOrDefault("refresh_token", token());
        accessTokens.put(access, memberId);
        refreshTokens.put(refresh, memberId);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", access);
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("expires_in", 3600);
        tokens.addProperty("refresh_token", refresh);
        tokens.addProperty("id_token", idToken(memberId, clientId, nonce));
        sendJson(exchange, 200, tokens);
    }

    private static boolean verifies(String verifier, String challenge, String method) {
        if (challenge == null) {
            return verifier == null;
        }
        if (verifier == null) {
            return false;
        }
        if ("plain".equals(method)) {
            return challenge.equals(verifier);
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An unsigned OpenID id token ("alg": "none"): AppAuth checks its claims, not a signature. */
    private static String idToken(String memberId, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("sub", memberId);
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The member id an id token of this server names; empty for anything else. */
    private static String subject(String idToken) {
        try {
            String claims = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(claims).getAsJsonObject().get("sub").getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Decodes an application/x-www-form-urlencoded string (a query or a form body). */
    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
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
            } else if (path.startsWith("/o/")) {
                signIn(exchange, path.substring(3).replaceAll("/+$", ""), body);
            } else if (!path.startsWith(BASE)) {
                sendError(exchange, 404, "Not found.");
            } else if (failStatus != 0) {
                sendError(exchange, failStatus, "Stub server failure " + failStatus + ".");
            } else if (!bearer(exchange).isEmpty() && !accessTokens.containsKey(bearer(exchange))) {
                sendError(exchange, 401, "Invalid token.");
            } else {
                String rest = path.substring(BASE.length()).replaceAll("/+$", "");
                for (Route route : routes) {
                    Matcher m = route.path().matcher(rest);
                    if (route.method().equals(method) && m.matches()) {
                        current.set(exchange);
                        answer(exchange, route.handler(), m, body);
                        return;
                    }
                }
                sendError(exchange, 404, "Not found.");
            }
        } finally {
            current.remove();
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Handler handler, Matcher m, String body) throws IOException {
        JsonElement result;
        try {
            result = handler.handle(m, body);
        } catch (ApiError e) {
            if (e.body != null) {
                sendJson(exchange, e.status, e.body);
            } else {
                sendError(exchange, e.status, e.getMessage());
            }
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
        System.out.println("Tenant stub server on https://127.0.0.1:" + PORT + BASE);
        Thread.currentThread().join();
    }
}
