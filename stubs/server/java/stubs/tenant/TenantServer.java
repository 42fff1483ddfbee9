// Stand-in of the tenant API server, for Robolectric tests and the start command.
// Serves in-memory data, seeded from stubs/server/tenant-data.json, on https://127.0.0.1:8719/api/
// (the customer, advertising and compliance APIs) with the self-signed certificate in
// stubs/server/tenant.p12 (the test JVM trusts it), and the OpenID sign-in server behind AppAuth:
// a login page at o/authorize/ and the token endpoint o/token/.
package stubs.tenant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URI;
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
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TenantServer {
    public static final int PORT = 8719;
    /** The APIs' common root; a route's path starts with its API, e.g. "customer/theme". */
    public static final String BASE = "/api/";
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
            route("GET", "customer/theme", (m, body) -> data().get("theme")),
            route("GET", "customer/config", (m, body) -> data().get("config")),
            route("GET", "customer/app_version_metadatas", (m, body) -> results(data().get("app_version_metadatas"))),
            route("GET", "customer/me/account", (m, body) -> account(member())),
            route("POST", "customer/me/account", (m, body) -> createAccount(json(body))),
            route("PATCH", "customer/me/account", (m, body) -> updateAccount(member(), json(body))),
            route("DELETE", "customer/me/account", (m, body) -> deleteAccount(member(), json(body))),
            route("POST", "customer/me/account/update_communications_preferences",
                    (m, body) -> updateAccount(member(), json(body).getAsJsonObject("data").getAsJsonObject("attributes"))),
            route("POST", "customer/me/account/upload_profile_image", (m, body) -> uploadProfileImage(member(), multipart(body))),
            route("POST", "customer/me/account/redeem_giftcard", (m, body) -> redeemGiftCard(member(), json(body))),
            route("POST", "customer/me/credit_cards", (m, body) -> addCreditCard(member(), json(body))),
            route("GET", "customer/me/credit_cards/([^/]+)", (m, body) -> find(member().getAsJsonArray("credit_cards"), m.group(1))),
            route("PATCH", "customer/me/credit_cards/([^/]+)", (m, body) -> editCreditCard(member(), m.group(1), json(body))),
            route("DELETE", "customer/me/credit_cards/([^/]+)", (m, body) -> deleteCreditCard(member(), m.group(1))),
            route("GET", "customer/me/credits", (m, body) -> credits(member())),
            route("GET", "customer/me/memberships", (m, body) -> memberships(member())),
            route("GET", "customer/me/memberships/([^/]+)", (m, body) -> ownMembership(member(), m.group(1))),
            route("GET", "customer/me/reservations", (m, body) -> reservations(member())),
            route("POST", "customer/me/reservations", (m, body) -> reserve(member(), json(body))),
            route("GET", "customer/me/reservations/([^/]+)", (m, body) -> ownReservation(member(), m.group(1))),
            route("POST", "customer/me/reservations/([^/]+)/check_in", (m, body) -> checkIn(member(), m.group(1))),
            route("GET", "customer/me/reservations/([^/]+)/cancel_penalty", (m, body) -> cancelPenalty(member(), m.group(1))),
            route("POST", "customer/me/reservations/([^/]+)/cancel", (m, body) -> cancel(member(), m.group(1))),
            route("POST", "customer/me/reservations/([^/]+)/swap_spots", (m, body) -> swapSpots(member(), m.group(1), json(body))),
            route("GET", "customer/me/reservations/([^/]+)/cart", (m, body) -> shownCart(cart(member(), "reservation", m.group(1)))),
            route("POST", "customer/me/reservations/([^/]+)/cart/adjust_quantity", (m, body) -> adjustQuantity(cart(member(), "reservation", m.group(1)), json(body))),
            route("POST", "customer/me/reservations/([^/]+)/cart/add_product_listing", (m, body) -> addProductListing(cart(member(), "reservation", m.group(1)), json(body))),
            route("POST", "customer/me/reservations/([^/]+)/cart/apply_discount_code", (m, body) -> applyDiscountCode(cart(member(), "reservation", m.group(1)), json(body))),
            route("POST", "customer/me/reservations/([^/]+)/cart/clear_discount_codes", (m, body) -> clearDiscountCodes(cart(member(), "reservation", m.group(1)))),
            route("POST", "customer/me/reservations/([^/]+)/cart/checkout", (m, body) -> checkout(cart(member(), "reservation", m.group(1)), json(body))),
            route("GET", "customer/me/achievements", (m, body) -> achievements(member())),
            route("GET", "customer/me/orders", (m, body) -> orders(member())),
            route("POST", "customer/me/orders/([^/]+)/cancel", (m, body) -> cancelOrder(member(), m.group(1))),
            route("GET", "customer/countries", (m, body) -> page(data().getAsJsonArray("countries"))),
            route("GET", "customer/countries/([^/]+)", (m, body) -> country(m.group(1))),
            route("GET", "customer/locations", (m, body) -> page(data().getAsJsonArray("locations"))),
            route("GET", "customer/locations/([^/]+)", (m, body) -> find(data().getAsJsonArray("locations"), m.group(1))),
            route("GET", "customer/locations/([^/]+)/add_ons_buy_page", (m, body) -> addOnsBuyPage(m.group(1))),
            route("GET", "customer/locations/([^/]+)/buy-page", (m, body) -> buyPage(m.group(1))),
            route("GET", "customer/locations/([^/]+)/cart", (m, body) -> shownCart(cart(member(), "location", m.group(1)))),
            route("POST", "customer/locations/([^/]+)/cart/adjust_quantity", (m, body) -> adjustQuantity(cart(member(), "location", m.group(1)), json(body))),
            route("POST", "customer/locations/([^/]+)/cart/add_product_listing", (m, body) -> addProductListing(cart(member(), "location", m.group(1)), json(body))),
            route("POST", "customer/locations/([^/]+)/cart/apply_discount_code", (m, body) -> applyDiscountCode(cart(member(), "location", m.group(1)), json(body))),
            route("POST", "customer/locations/([^/]+)/cart/clear_discount_codes", (m, body) -> clearDiscountCodes(cart(member(), "location", m.group(1)))),
            route("POST", "customer/locations/([^/]+)/cart/checkout", (m, body) -> checkout(cart(member(), "location", m.group(1)), json(body))),
            route("GET", "customer/regions", (m, body) -> page(regions())),
            route("GET", "customer/regions/([^/]+)/schedule_filters", (m, body) -> scheduleFilters(m.group(1))),
            route("GET", "customer/classes", (m, body) -> classes(signedInMember())),
            route("GET", "customer/classes/([^/]+)", (m, body) -> classById(m.group(1), signedInMember())),
            route("GET", "customer/classes/([^/]+)/payment_options", (m, body) -> paymentOptions(member(), m.group(1))),
            route("POST", "advertising/mobile_homescreen_content", (m, body) -> homescreenContent(advertisingMember(json(body)))),
            route("POST", "advertising/mobile_dashboard_ads", (m, body) -> dashboardAds(advertisingMember(json(body)))),
            route("GET", "compliance/tracking-consent-copy/([^/]+)", (m, body) -> trackingConsentCopy(m.group(1))),
            route("POST", "stripe/setup_intent", (m, body) -> setupIntent(json(body))),
            route("POST", "stripe/payment_intent", (m, body) -> paymentIntent(json(body))),
            route("POST", "stripe/payment_status", (m, body) -> paymentStatus(json(body))),
            route("POST", "compliance/tracking-consent-record/generate_logs", (m, body) -> recordTrackingConsent(json(body))),
            route("GET", "docs/pending_purchase_agreement_signatures", (m, body) -> pendingAgreements(member())),
            route("POST", "docs/purchase_agreements/([^/]+)/sign", (m, body) -> signAgreement(member(), m.group(1), multipart(body))),
            route("GET", "docs/purchase_agreement_signatures", (m, body) -> agreementSignatures(member())),
            route("POST", "docs/purchase_agreement_signatures/([^/]+)/sign", (m, body) -> signAgreementSignature(member(), m.group(1), multipart(body))));

    private final HttpsServer http;
    private final Path dataFile;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile JsonObject data;
    /** When the data was seeded: the classes' start_offset_minutes and the *_offset_days dates count from it. */
    private volatile Instant seeded;
    private volatile int failStatus;
    private final ThreadLocal<HttpExchange> current = new ThreadLocal<>();
    private final SecureRandom random = new SecureRandom();
    // Sign-in: authorization codes (with what they were asked for), access, refresh and ephemeral
    // tokens (each to the member id it was issued for).
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> ephemeralTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> profileImages = new ConcurrentHashMap<>();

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
            seeded = Instant.now();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read tenant data " + dataFile, e);
        }
        requests.clear();
        failStatus = 0;
        codes.clear();
        accessTokens.clear();
        refreshTokens.clear();
        ephemeralTokens.clear();
        profileImages.clear();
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

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The current request's query parameters. */
    private Map<String, String> query() {
        return form(current.get().getRequestURI().getRawQuery());
    }

    /**
     * One page of [list] by the request's page (from 1; 0, which the schedule asks for first, is
     * page 1 too) and page_size, with its pagination meta.
     */
    private JsonObject page(JsonArray list) {
        Map<String, String> query = query();
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "100")));
        int number = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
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

    /** The signed-in member, or null for a visitor (a request without a bearer token). */
    private JsonObject signedInMember() {
        return bearer(current.get()).isEmpty() ? null : member();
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

    /** POST me/account/upload_profile_image (multipart): the member's new image, served at the URL their account then gives. */
    private JsonObject uploadProfileImage(JsonObject member, Map<String, String> parts) {
        if (parts.getOrDefault("profile_image_file", "").isEmpty()) {
            throw formError("profile_image_file", "No file was submitted.");
        }
        profileImages.put(text(member, "id"), parts.get("profile_image_file").getBytes(StandardCharsets.ISO_8859_1));
        member.addProperty("profile_image", "https://127.0.0.1:" + PORT + "/media/profile_images/" + text(member, "id") + ".jpg?v=" + Instant.now().toEpochMilli());
        return account(member);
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

    /** Account fields a change does not set: the server's own, and current_password (only checked). */
    private static final Set<String> READ_ONLY_ACCOUNT_FIELDS = Set.of("id", "full_name", "formatted_address",
            "account_balance", "credit_cards", "completed_class_count", "join_datetime", "profile_image",
            "has_unsigned_waivers", "should_reprompt_for_sms", "current_password");

    /**
     * PATCH me/account (and the communications preferences): sets the given fields of the member's
     * account; a new password needs the current one. An SMS opt-in answer ends the SMS re-prompt.
     */
    private JsonObject updateAccount(JsonObject member, JsonObject form) {
        JsonObject errors = new JsonObject();
        if (form.has("password") && !text(member, "password").equals(text(form, "current_password"))) {
            errors.add("current_password", messages("Your current password is incorrect."));
        } else if (form.has("password") && text(form, "password").isBlank()) {
            errors.add("password", messages("This field may not be blank."));
        }
        JsonObject owner = form.has("email") ? findMember("email", text(form, "email")) : null;
        if (form.has("email") && text(form, "email").isBlank()) {
            errors.add("email", messages("This field may not be blank."));
        } else if (owner != null && owner != member) {
            errors.add("email", messages("A member with this email address already exists."));
        }
        JsonElement home = form.get("home_location");
        JsonObject location = home == null || home.isJsonNull() ? null
                : find(data().getAsJsonArray("locations"), text(home.getAsJsonObject(), "id"));
        if (home != null && !home.isJsonNull() && location == null) {
            errors.add("home_location", messages("Invalid location."));
        }
        if (errors.size() > 0) {
            throw new ApiError(422, "Invalid account.", errors);
        }
        for (Map.Entry<String, JsonElement> field : form.entrySet()) {
            if (!READ_ONLY_ACCOUNT_FIELDS.contains(field.getKey())) {
                member.add(field.getKey(), field.getKey().equals("home_location") ? location : field.getValue());
            }
        }
        member.addProperty("full_name", text(member, "first_name") + " " + text(member, "last_name"));
        if (form.has("is_opted_in_to_sms")) {
            member.addProperty("should_reprompt_for_sms", false);
        }
        return account(member);
    }

    /** GET countries/{iso_3166_1_a2}: the country with that code, in any case; 404 for none. */
    private JsonObject country(String code) {
        for (JsonElement item : data().getAsJsonArray("countries")) {
            if (text(item.getAsJsonObject(), "iso_3166_1_a2").equalsIgnoreCase(code)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** DELETE me/account: with the current password, the member and their sign-in tokens are gone. */
    private JsonObject deleteAccount(JsonObject member, JsonObject form) {
        if (!text(member, "password").equals(text(form, "current_password"))) {
            throw formError("current_password", "Your current password is incorrect.");
        }
        data().getAsJsonArray("members").remove(member);
        accessTokens.values().removeIf(id -> id.equals(text(member, "id")));
        refreshTokens.values().removeIf(id -> id.equals(text(member, "id")));
        return new JsonObject();
    }

    /** [object]'s [field] as text; "" when it is missing or null. */
    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray messages(String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return list;
    }

    /** Random letters and digits: no '_' or '-', which would split the gateway's "<intent>_secret_<key>". */
    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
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
        // Clients are told the access token lasts 3600 seconds, but in this stub it stays valid
        // until reset, logout or deletion of the member's account. Under OAuth, expires_in is the
        // access token's lifetime.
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
        // A challenge stored without a method is checked as S256 below. PKCE treats a missing
        // code_challenge_method as plain, so a client that sends a plain challenge without naming
        // the method gets invalid_grant from this stub.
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

    // ---- classes and reservations ----

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** Reservation statuses that still hold the booking; the others are cancellations and no-shows. */
    private static final Set<String> BOOKED = Set.of("Pending", "Check In");

    private JsonObject classRules() {
        return data().getAsJsonObject("class_rules");
    }

    private JsonObject session(JsonObject reservation) {
        return find(data().getAsJsonArray("classes"), text(reservation, "class_session"));
    }

    private JsonObject classroom(JsonObject session) {
        return find(data().getAsJsonArray("classrooms"), text(session, "classroom"));
    }

    /** The location a classroom is at. */
    private JsonObject location(JsonObject room) {
        return find(data().getAsJsonArray("locations"), text(room, "location"));
    }

    private static String regionId(JsonObject location) {
        return text(location.getAsJsonObject("region"), "id");
    }

    /** When a class starts: start_offset_minutes after the data was seeded, to the minute. */
    private Instant start(JsonObject session) {
        return seeded.truncatedTo(ChronoUnit.MINUTES).plus(session.get("start_offset_minutes").getAsLong(), ChronoUnit.MINUTES);
    }

    /** The check-in window (geo check-in) opens this long before the start, by the class rules. */
    private Instant checkInOpens(JsonObject session) {
        return start(session).minus(classRules().get("check_in_opens_minutes_before_start").getAsLong(), ChronoUnit.MINUTES);
    }

    private Instant checkInCloses(JsonObject session) {
        return start(session).plus(classRules().get("check_in_closes_minutes_after_start").getAsLong(), ChronoUnit.MINUTES);
    }

    private static boolean isBooked(JsonObject reservation) {
        return BOOKED.contains(text(reservation, "status"));
    }

    private boolean isUpcoming(JsonObject reservation, Instant now) {
        return isBooked(reservation) && start(session(reservation)).isAfter(now);
    }

    private static boolean isOwn(JsonObject reservation, JsonObject member) {
        return member != null && text(reservation, "member").equals(text(member, "id"));
    }

    /** A boolean query filter: true when the request does not filter on [name] or asks for [value]. */
    private static boolean matches(Map<String, String> query, String name, boolean value) {
        return !query.containsKey(name) || Boolean.parseBoolean(query.get(name)) == value;
    }

    /**
     * A class as the API shows it to [member] (null for a visitor): times from its offset, in its
     * location's time zone, and its places. Booking opens booking_opens_days_before_start before
     * the start, by the class's own value if it has one, else by the class rules.
     */
    private JsonObject classSession(JsonObject session, JsonObject member) {
        JsonObject room = classroom(session);
        JsonObject location = location(room);
        ZoneId zone = ZoneId.of(text(location, "timezone"));
        ZonedDateTime start = start(session).atZone(zone);
        List<String> takenSpots = new ArrayList<>();
        int places = 0;
        int waitlisted = 0;
        boolean reserved = false;
        boolean onWaitlist = false;
        JsonArray own = new JsonArray();
        for (JsonElement item : data().getAsJsonArray("reservations")) {
            JsonObject reservation = item.getAsJsonObject();
            if (!text(reservation, "class_session").equals(text(session, "id")) || !isBooked(reservation)) {
                continue;
            }
            boolean waitlist = text(reservation, "reservation_type").equals("waitlist");
            places += waitlist ? 0 : 1;
            waitlisted += waitlist ? 1 : 0;
            if (!text(reservation, "spot").isEmpty()) {
                takenSpots.add(text(reservation, "spot"));
            }
            if (isOwn(reservation, member)) {
                reserved |= !waitlist;
                onWaitlist |= waitlist;
                JsonObject ref = new JsonObject();
                ref.add("id", reservation.get("id"));
                ref.addProperty("is_booked_for_me", true);
                own.add(ref);
            }
        }
        int capacity = session.get("capacity").getAsInt();
        int available = Math.max(0, capacity - places);
        int waitlistOpen = Math.max(0, session.get("waitlist_capacity").getAsInt() - waitlisted);
        JsonObject spotOptions = new JsonObject();
        spotOptions.addProperty("primary_availability", available);
        spotOptions.addProperty("secondary_availability", 0);
        spotOptions.addProperty("standby_availability", 0);
        spotOptions.addProperty("waitlist_availability", waitlistOpen);
        JsonObject json = new JsonObject();
        json.add("id", session.get("id"));
        json.addProperty("available_spot_count", available);
        JsonObject bookingRule = session.has("booking_opens_days_before_start") ? session : classRules();
        json.addProperty("booking_start_datetime", start.minusDays(bookingRule.get("booking_opens_days_before_start").getAsLong())
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        json.addProperty("is_free_class", false);
        json.addProperty("capacity", capacity);
        json.add("class_tags", new JsonArray());
        json.add("class_type", find(data().getAsJsonArray("class_types"), text(session, "class_type")));
        json.add("classroom_name", room.get("name"));
        json.addProperty("geo_check_in_end_datetime", checkInCloses(session).atZone(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        json.addProperty("geo_check_in_start_datetime", checkInOpens(session).atZone(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        JsonArray instructors = new JsonArray();
        session.getAsJsonArray("instructors").forEach(id -> instructors.add(find(data().getAsJsonArray("instructors"), id.getAsString())));
        json.add("instructors", instructors);
        json.addProperty("is_cancelled", session.has("is_cancelled") && session.get("is_cancelled").getAsBoolean());
        json.addProperty("is_remaining_spot_count_public", true);
        json.addProperty("is_user_guest_reserved", false);
        json.addProperty("is_user_reserved", reserved);
        json.addProperty("is_user_waitlisted", onWaitlist);
        json.add("layout_format", room.get("layout_format"));
        json.add("location", location);
        json.add("name", session.get("name"));
        json.addProperty("start_date", start.toLocalDate().toString());
        json.addProperty("start_time", start.format(TIME));
        json.addProperty("start_datetime", start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        json.add("spot_options", spotOptions);
        json.addProperty("status", available > 0 ? null
                : session.get("waitlist_capacity").getAsInt() == 0 ? "Class Full" : waitlistOpen == 0 ? "Waitlist Full" : "Waitlist Only");
        json.addProperty("waitlist_count", waitlisted);
        json.add("reservations", own);
        json.add("layout", layout(room, takenSpots));
        json.addProperty("in_live_stream_window", false);
        json.addProperty("is_late_cancel_overridden", false);
        return json;
    }

    /** The room's spot layout (null for first-come-first-serve rooms), each spot with its type and whether it is free. */
    private static JsonElement layout(JsonObject room, List<String> takenSpots) {
        JsonElement layout = room.get("layout");
        if (layout == null || layout.isJsonNull()) {
            return null;
        }
        JsonObject json = layout.getAsJsonObject().deepCopy();
        JsonElement type = json.remove("spot_type");
        for (JsonElement spot : json.getAsJsonArray("spots")) {
            spot.getAsJsonObject().add("spot_type", type);
            spot.getAsJsonObject().addProperty("is_available", !takenSpots.contains(text(spot.getAsJsonObject(), "id")));
        }
        return json;
    }

    /** A reservation of [member] as the API shows it, with its class, spot and what paid for it. */
    private JsonObject reservation(JsonObject reservation, JsonObject member) {
        JsonObject session = session(reservation);
        JsonElement layout = layout(classroom(session), List.of(text(reservation, "spot")));
        JsonObject spot = layout == null ? null : find(layout.getAsJsonObject().getAsJsonArray("spots"), text(reservation, "spot"));
        boolean upcoming = isUpcoming(reservation, Instant.now());
        JsonObject json = new JsonObject();
        json.add("id", reservation.get("id"));
        json.add("booked_by", member.get("full_name"));
        json.add("class_session", classSession(session, member));
        json.add("guest_email", reservation.get("guest_email"));
        json.addProperty("is_booked_by_me", true);
        json.addProperty("is_booked_for_me", !reservation.has("guest_email"));
        json.addProperty("is_upcoming", upcoming);
        json.add("payment_option", paymentOption(reservation));
        json.add("reservation_type", reservation.get("reservation_type"));
        json.add("spot", spot);
        json.add("status", reservation.get("status"));
        json.addProperty("waitlist_position", text(reservation, "reservation_type").equals("waitlist") ? waitlistPosition(reservation) : null);
        json.addProperty("live_stream_url", (String) null);
        json.addProperty("live_stream_window", (Number) null);
        json.addProperty("are_add_ons_available", upcoming && isBooked(reservation) && text(reservation, "reservation_type").equals("standard"));
        json.addProperty("is_change_spots_enabled", spot != null && upcoming && text(reservation, "status").equals("Pending"));
        return json;
    }

    /** Place on the class's waitlist, from 1, in booking order. */
    private Integer waitlistPosition(JsonObject reservation) {
        int position = 0;
        for (JsonElement item : data().getAsJsonArray("reservations")) {
            JsonObject other = item.getAsJsonObject();
            if (text(other, "class_session").equals(text(reservation, "class_session"))
                    && text(other, "reservation_type").equals("waitlist") && isBooked(other)) {
                position++;
            }
            if (other == reservation) {
                return position;
            }
        }
        return null;
    }

    /** What paid for the reservation: its "membership" or "credit" (a credit pack). */
    private JsonObject paymentOption(JsonObject reservation) {
        boolean byMembership = reservation.has("membership");
        JsonObject pass = find(data().getAsJsonArray(byMembership ? "memberships" : "credits"),
                text(reservation, byMembership ? "membership" : "credit"));
        if (pass == null) {
            return null;
        }
        JsonObject option = new JsonObject();
        option.add("id", pass.get("id"));
        option.add("name", pass.get("name"));
        option.addProperty("description", (String) null);
        option.addProperty("description_status", (String) null);
        option.addProperty("description_date", (String) null);
        option.addProperty("error_message", (String) null);
        option.add("credit_payment", byMembership ? null : credit(pass));
        option.add("membership_payment", byMembership ? membership(pass) : null);
        return option;
    }

    /**
     * GET me/reservations: the member's reservations by the filters the app sends (is_upcoming,
     * is_past, is_upcoming_or_is_within_check_in_window, status, location), ordered by class start
     * ("-" first for latest first), one page by page and page_size.
     */
    /**
     * GET me/achievements: the member's classes completed as their account counts them; the studios and instructors of
     * the classes they checked in to.
     */
    private JsonObject achievements(JsonObject member) {
        Map<String, Integer> studios = new LinkedHashMap<>();
        Set<String> instructors = new LinkedHashSet<>();
        for (JsonObject reservation : owned("reservations", member)) {
            if ("Check In".equals(text(reservation, "status"))) {
                JsonObject session = session(reservation);
                studios.merge(text(location(classroom(session)), "name"), 1, Integer::sum);
                session.getAsJsonArray("instructors").forEach(instructor -> instructors.add(instructor.getAsString()));
            }
        }
        JsonObject achievements = new JsonObject();
        achievements.add("classes_completed", member.get("completed_class_count"));
        achievements.addProperty("instructors_taken", instructors.size());
        achievements.add("member_since", member.get("join_datetime"));
        achievements.addProperty("most_visited_studio", studios.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null));
        achievements.addProperty("number_of_studios_visited", studios.size());
        return achievements;
    }

    private JsonObject reservations(JsonObject member) {
        Map<String, String> query = query();
        Instant now = Instant.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : data().getAsJsonArray("reservations")) {
            JsonObject reservation = item.getAsJsonObject();
            JsonObject session = session(reservation);
            boolean inCheckInWindow = isBooked(reservation) && !now.isBefore(checkInOpens(session)) && now.isBefore(checkInCloses(session));
            if (isOwn(reservation, member)
                    && matches(query, "is_upcoming", isUpcoming(reservation, now))
                    && matches(query, "is_past", !start(session).isAfter(now))
                    && matches(query, "is_upcoming_or_is_within_check_in_window", isUpcoming(reservation, now) || inCheckInWindow)
                    && (!query.containsKey("status") || query.get("status").equalsIgnoreCase(text(reservation, "status")))
                    && (!query.containsKey("location") || query.get("location").equals(text(classroom(session), "location")))) {
                found.add(reservation);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(reservation -> start(session(reservation)));
        found.sort(query.getOrDefault("ordering", "").startsWith("-") ? byStart.reversed() : byStart);
        JsonArray list = new JsonArray();
        found.forEach(reservation -> list.add(reservation(reservation, member)));
        return page(list);
    }

    /**
     * GET classes/{id}/payment_options: what can pay for the class: the member's active memberships
     * and credit packs with credits left; a guest's place only a credit pack.
     */
    private JsonObject paymentOptions(JsonObject member, String classId) {
        if (find(data().getAsJsonArray("classes"), classId) == null) {
            return null;
        }
        JsonArray user = new JsonArray();
        JsonArray guest = new JsonArray();
        for (JsonObject pass : usablePasses(member)) {
            user.add(paymentOption(pass));
            if (pass.has("credit")) {
                guest.add(paymentOption(pass));
            }
        }
        JsonObject json = new JsonObject();
        json.add("guest_payment_options", guest);
        json.add("user_payment_options", user);
        return json;
    }

    /** What can pay for a class, as a reservation's payment field: active memberships, and credit packs not expired with credits left. */
    private List<JsonObject> usablePasses(JsonObject member) {
        List<JsonObject> passes = new ArrayList<>();
        for (JsonObject item : owned("memberships", member)) {
            if (membership(item).get("is_active").getAsBoolean()) {
                passes.add(paidBy("membership", item));
            }
        }
        for (JsonObject item : owned("credits", member)) {
            JsonObject credit = credit(item);
            if (!credit.get("is_expired").getAsBoolean() && credit.get("credits_remaining").getAsInt() > 0) {
                passes.add(paidBy("credit", item));
            }
        }
        return passes;
    }

    /** A reservation's payment field: [kind] ("membership" or "credit") names [pass]. */
    private static JsonObject paidBy(String kind, JsonObject pass) {
        JsonObject paid = new JsonObject();
        paid.add(kind, pass.get("id"));
        return paid;
    }

    /**
     * POST me/reservations: books the class for the member, or for a guest by e-mail, paid by one of
     * the member's payment options (a credit pack gives one credit): a standard place while places
     * are left, a waitlist place while the waitlist has room, a spot only while it is free (a spot
     * with an empty id, which buying in one step with the booking sends, is none). Refusals are form
     * errors (422).
     */
    private JsonObject reserve(JsonObject member, JsonObject form) {
        JsonObject session = find(data().getAsJsonArray("classes"), text(form.getAsJsonObject("class_session"), "id"));
        if (session == null) {
            throw formError("class_session", "This class does not exist.");
        }
        JsonObject shown = classSession(session, member);
        boolean forMe = !form.has("is_booked_for_me") || form.get("is_booked_for_me").getAsBoolean();
        String type = form.has("reservation_type") ? text(form, "reservation_type") : "standard";
        JsonObject spot = form.has("spot") && !form.get("spot").isJsonNull() && !text(form.getAsJsonObject("spot"), "id").isEmpty()
                ? form.getAsJsonObject("spot") : null;
        if (shown.get("is_cancelled").getAsBoolean()) {
            throw formError("non_field_errors", "This class has been cancelled.");
        }
        if (OffsetDateTime.parse(text(shown, "booking_start_datetime")).toInstant().isAfter(Instant.now())) {
            throw formError("non_field_errors", "Booking for this class has not opened yet.");
        }
        if (forMe && (shown.get("is_user_reserved").getAsBoolean() || shown.get("is_user_waitlisted").getAsBoolean())) {
            throw formError("non_field_errors", "You are already booked in this class.");
        }
        if (type.equals("waitlist") ? shown.getAsJsonObject("spot_options").get("waitlist_availability").getAsInt() == 0
                : shown.get("available_spot_count").getAsInt() == 0) {
            throw formError("non_field_errors", type.equals("waitlist") ? "The waitlist is full." : "This class is full.");
        }
        JsonElement layout = shown.get("layout");
        JsonObject place = spot == null || layout == null || layout.isJsonNull() ? null
                : find(layout.getAsJsonObject().getAsJsonArray("spots"), text(spot, "id"));
        if (spot != null && (place == null || !place.get("is_available").getAsBoolean())) {
            throw formError("spot", "This spot is not available.");
        }
        String option = form.has("payment_option") && !form.get("payment_option").isJsonNull() ? text(form.getAsJsonObject("payment_option"), "id") : "";
        JsonObject reservation = usablePasses(member).stream()
                .filter(pass -> text(pass, pass.has("credit") ? "credit" : "membership").equals(option)).findFirst()
                .orElseThrow(() -> formError("payment_option", "Choose a payment option that can pay for this class."));
        int last = 0;
        for (JsonElement item : data().getAsJsonArray("reservations")) {
            last = Math.max(last, Integer.parseInt(text(item.getAsJsonObject(), "id")));
        }
        reservation.addProperty("id", String.valueOf(last + 1));
        reservation.add("member", member.get("id"));
        reservation.add("class_session", session.get("id"));
        reservation.addProperty("reservation_type", type);
        reservation.addProperty("spot", spot == null ? null : text(spot, "id"));
        reservation.addProperty("status", "Pending");
        if (!forMe) {
            reservation.add("guest_email", form.get("guest_email"));
        }
        if (reservation.has("credit")) {
            JsonObject credit = find(data().getAsJsonArray("credits"), text(reservation, "credit"));
            credit.addProperty("credits_used", credit.get("credits_used").getAsInt() + 1);
        }
        data().getAsJsonArray("reservations").add(reservation);
        return reservation(reservation, member);
    }

    private static ApiError formError(String field, String message) {
        JsonObject errors = new JsonObject();
        errors.add(field, messages(message));
        return new ApiError(422, message, errors);
    }

    /**
     * GET docs/pending_purchase_agreement_signatures: the agreements the member has not signed, of
     * the lines of their cart cart_id, or else of product_id.
     */
    private JsonObject pendingAgreements(JsonObject member) {
        Map<String, String> query = query();
        JsonObject cart = find(data().getAsJsonArray("carts"), query.getOrDefault("cart_id", ""));
        JsonArray pending = new JsonArray();
        List<JsonObject> lines = new ArrayList<>();
        if (cart != null && text(cart, "member").equals(text(member, "id"))) {
            cart.getAsJsonArray("lines").forEach(line -> lines.add(line.getAsJsonObject()));
        } else if (cart == null) {
            JsonObject product = find(data().getAsJsonArray("products"), query.getOrDefault("product_id", ""));
            JsonObject line = new JsonObject();
            line.add("variant", product == null ? null : product.getAsJsonArray("variants").get(0).getAsJsonObject().get("id"));
            lines.add(line);
        }
        for (JsonObject line : lines) {
            JsonObject product = product(variant(text(line, "variant")));
            for (JsonObject agreement : agreements(product)) {
                if (!ids(agreement.getAsJsonArray("signed_by")).contains(text(member, "id"))) {
                    JsonObject signature = new JsonObject();
                    signature.add("cart_line_id", line.get("variant"));
                    signature.add("location_id", cart == null ? null : cartLocation(cart).get("id"));
                    signature.add("location_name", cart == null ? null : cartLocation(cart).get("name"));
                    signature.add("product_id", product.get("id"));
                    signature.add("product_name", product.get("name"));
                    signature.add("purchase_agreement_id", agreement.get("id"));
                    signature.add("purchase_agreement_name", agreement.get("name"));
                    signature.add("purchase_agreement_requirement_id", agreement.get("id"));
                    signature.add("purchase_agreement_url", agreement.get("url"));
                    pending.add(signature);
                }
            }
        }
        JsonObject customer = new JsonObject();
        customer.add("customer_id", member.get("id"));
        customer.add("customer_email", member.get("email"));
        customer.add("customer_name", member.get("full_name"));
        customer.add("pending_signatures", pending);
        JsonArray customers = new JsonArray();
        customers.add(customer);
        return page(customers);
    }

    /** The purchase agreements [product] needs signed; none for no product. */
    private List<JsonObject> agreements(JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : data().getAsJsonArray("purchase_agreements")) {
            if (product != null && ids(item.getAsJsonObject().getAsJsonArray("products")).contains(text(product, "id"))) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    /** POST docs/purchase_agreements/{id}/sign (multipart): the member, as its user_id, signs with the drawn signature image. */
    private JsonObject signAgreement(JsonObject member, String id, Map<String, String> parts) {
        JsonObject agreement = find(data().getAsJsonArray("purchase_agreements"), id);
        if (agreement == null) {
            return null;
        }
        if (parts.getOrDefault("signature_image_file", "").isEmpty()) {
            throw formError("signature_image_file", "No file was submitted.");
        }
        if (!text(member, "id").equals(parts.get("user_id"))) {
            throw formError("user_id", "This is not the signed-in member.");
        }
        if (!ids(agreement.getAsJsonArray("signed_by")).contains(text(member, "id"))) {
            agreement.getAsJsonArray("signed_by").add(member.get("id"));
        }
        JsonObject signature = new JsonObject();
        signature.addProperty("id", id + "-" + text(member, "id"));
        signature.add("agreement_id", agreement.get("id"));
        signature.add("broker_id", member.get("id"));
        signature.addProperty("signed_datetime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        signature.add("user_id", member.get("id"));
        JsonObject json = new JsonObject();
        JsonArray signatures = new JsonArray();
        signatures.add(signature);
        json.add("purchase_agreement_signatures", signatures);
        return json;
    }

    /**
     * GET docs/purchase_agreement_signatures: the signatures a purchase of the member (user_id) left to sign later, by
     * transaction_id, product_id and is_signed.
     */
    private JsonObject agreementSignatures(JsonObject member) {
        Map<String, String> query = query();
        if (!text(member, "id").equals(query.get("user_id"))) {
            throw formError("user_id", "This is not the signed-in member.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject signature : owned("purchase_agreement_signatures", member)) {
            if (Stream.of("transaction_id", "product_id").allMatch(name -> !query.containsKey(name) || query.get(name).equals(text(signature, name)))
                    && matches(query, "is_signed", signature.get("is_signed").getAsBoolean())) {
                list.add(agreementSignature(signature));
            }
        }
        return page(list);
    }

    /** POST docs/purchase_agreement_signatures/{id}/sign (multipart): the member signs one of theirs with the drawn image. */
    private JsonObject signAgreementSignature(JsonObject member, String id, Map<String, String> parts) {
        JsonObject signature = find(data().getAsJsonArray("purchase_agreement_signatures"), id);
        if (signature == null || !text(signature, "member").equals(text(member, "id"))) {
            return null;
        }
        if (parts.getOrDefault("signature_image_file", "").isEmpty()) {
            throw formError("signature_image_file", "No file was submitted.");
        }
        signature.addProperty("is_signed", true);
        signature.addProperty("signed_datetime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        JsonObject json = new JsonObject();
        json.add("purchase_agreement_signature", agreementSignature(signature));
        return json;
    }

    /** A signature as the API shows it: with its agreement's text, compiled for the member. */
    private JsonObject agreementSignature(JsonObject signature) {
        JsonObject agreement = find(data().getAsJsonArray("purchase_agreements"), text(signature, "agreement_id"));
        JsonObject json = new JsonObject();
        for (String field : List.of("id", "agreement_id", "is_signed", "signed_datetime")) {
            json.add(field, signature.get(field));
        }
        json.add("user_id", signature.get("member"));
        json.addProperty("compiled_agreement_text", "<h1>" + text(agreement, "name") + "</h1><p>" + text(agreement, "text") + "</p>");
        return json;
    }

    /** The parts of the current multipart/form-data request [body], by name (a file part's content as text). */
    private Map<String, String> multipart(String body) {
        String type = current.get().getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        Map<String, String> parts = new LinkedHashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split >= 0 && name.find() && name.start() < split) {
                parts.put(name.group(1), part.substring(split + 4).replaceAll("\r\n$", ""));
            }
        }
        return parts;
    }

    /** GET me/reservations/{id}: one of the member's reservations; 404 for another's. */
    private JsonObject ownReservation(JsonObject member, String id) {
        JsonObject reservation = find(data().getAsJsonArray("reservations"), id);
        return reservation == null || !isOwn(reservation, member) ? null : reservation(reservation, member);
    }

    /**
     * POST me/reservations/{id}/check_in: checks the member's reservation in while its class's
     * check-in window is open; otherwise a form error (422) with the reason.
     */
    private JsonObject checkIn(JsonObject member, String id) {
        JsonObject reservation = find(data().getAsJsonArray("reservations"), id);
        if (reservation == null || !isOwn(reservation, member)) {
            return null;
        }
        JsonObject session = session(reservation);
        Instant now = Instant.now();
        String problem = null;
        if (text(reservation, "status").equals("Check In")) {
            problem = "You are already checked in to this class.";
        } else if (!text(reservation, "status").equals("Pending") || !text(reservation, "reservation_type").equals("standard")
                || session.has("is_cancelled") && session.get("is_cancelled").getAsBoolean()) {
            problem = "This reservation cannot be checked in.";
        } else if (now.isBefore(checkInOpens(session))) {
            problem = "Check-in for this class has not opened yet.";
        } else if (!now.isBefore(checkInCloses(session))) {
            problem = "Check-in for this class has closed.";
        }
        if (problem != null) {
            JsonObject errors = new JsonObject();
            errors.add("non_field_errors", messages(problem));
            throw new ApiError(422, problem, errors);
        }
        reservation.addProperty("status", "Check In");
        return reservation(reservation, member);
    }

    /** The member's reservation [id] while it holds its booking; 404 for another's, 422 for one cancelled. */
    private JsonObject booked(JsonObject member, String id) {
        JsonObject reservation = find(data().getAsJsonArray("reservations"), id);
        if (reservation == null || !isOwn(reservation, member)) {
            return null;
        }
        if (!text(reservation, "status").equals("Pending")) {
            throw formError("non_field_errors", "This reservation is no longer booked.");
        }
        return reservation;
    }

    /** A cancel from now on is late when the class starts within the class rules' late-cancel window. */
    private boolean isLateCancel(JsonObject reservation) {
        return start(session(reservation)).minus(classRules().get("late_cancel_minutes_before_start").getAsLong(), ChronoUnit.MINUTES)
                .isBefore(Instant.now());
    }

    /** GET me/reservations/{id}/cancel_penalty: whether cancelling now is late, and what that costs. */
    private JsonObject cancelPenalty(JsonObject member, String id) {
        JsonObject reservation = booked(member, id);
        if (reservation == null) {
            return null;
        }
        boolean late = isLateCancel(reservation);
        JsonObject json = new JsonObject();
        json.addProperty("is_penalty_cancel", late);
        json.addProperty("message", late ? "This class starts soon: cancelling now is a late cancel, and the class is not refunded."
                : "You can cancel this reservation without a penalty.");
        return json;
    }

    /** POST me/reservations/{id}/cancel: frees the place; a credit comes back unless the cancel is late. */
    private JsonObject cancel(JsonObject member, String id) {
        JsonObject reservation = booked(member, id);
        if (reservation == null) {
            return null;
        }
        boolean late = isLateCancel(reservation);
        reservation.addProperty("status", late ? "Penalty Cancel" : "Standard Cancel");
        JsonObject credit = find(data().getAsJsonArray("credits"), text(reservation, "credit"));
        if (!late && credit != null) {
            credit.addProperty("credits_used", credit.get("credits_used").getAsInt() - 1);
        }
        return new JsonObject();
    }

    /** POST me/reservations/{id}/swap_spots: moves the member's booked reservation to another spot of its room while that one is free. */
    private JsonObject swapSpots(JsonObject member, String id, JsonObject form) {
        JsonObject reservation = booked(member, id);
        if (reservation == null) {
            return null;
        }
        JsonElement layout = classSession(session(reservation), member).get("layout");
        JsonObject place = layout == null || layout.isJsonNull() ? null : find(layout.getAsJsonObject().getAsJsonArray("spots"), text(form, "spot"));
        if (place == null || !place.get("is_available").getAsBoolean()) {
            throw formError("spot", "This spot is not available.");
        }
        reservation.addProperty("spot", text(form, "spot"));
        return reservation(reservation, member);
    }

    /** GET me/orders: the member's orders, by status and reservation when the query names them. */
    private JsonObject orders(JsonObject member) {
        Map<String, String> query = query();
        JsonArray list = new JsonArray();
        for (JsonObject order : owned("orders", member)) {
            if ((query.getOrDefault("status", "").isEmpty() || query.get("status").equalsIgnoreCase(text(order, "status")))
                    && (query.getOrDefault("reservation", "").isEmpty() || query.get("reservation").equals(text(order, "reservation")))) {
                list.add(order);
            }
        }
        return page(list);
    }

    /** POST me/orders/{id}/cancel: cancels one of the member's orders while it allows that; 422 once it does not. */
    private JsonObject cancelOrder(JsonObject member, String id) {
        JsonObject order = find(data().getAsJsonArray("orders"), id);
        if (order == null || !isOwn(order, member)) {
            return null;
        }
        if (!order.get("is_cancellation_allowed").getAsBoolean()) {
            throw formError("non_field_errors", "This order can no longer be cancelled.");
        }
        order.addProperty("status", "Cancelled");
        order.addProperty("is_cancellation_allowed", false);
        return new JsonObject();
    }

    // ---- the shop: add-ons, carts and checkout ----

    /** [amount] rounded to the cent. */
    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** [amount] as an order shows money, e.g. "12.50". */
    private static String moneyText(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The variant [id] names, or the only variant of the product [id] names; null for anything else. */
    private JsonObject variant(String id) {
        for (JsonElement item : data().getAsJsonArray("products")) {
            JsonArray variants = item.getAsJsonObject().getAsJsonArray("variants");
            JsonObject variant = find(variants, id);
            if (variant == null && text(item.getAsJsonObject(), "id").equals(id) && variants.size() == 1) {
                variant = variants.get(0).getAsJsonObject();
            }
            if (variant != null) {
                return variant;
            }
        }
        return null;
    }

    /** The product a variant is one of. */
    private JsonObject product(JsonObject variant) {
        for (JsonElement item : data().getAsJsonArray("products")) {
            if (item.getAsJsonObject().getAsJsonArray("variants").contains(variant)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether [quantity] of the variant can be sold: it has no num_in_stock, or that many left. */
    private static boolean inStock(JsonObject variant, int quantity) {
        return !variant.has("num_in_stock") || variant.get("num_in_stock").getAsInt() >= quantity;
    }

    /** A variant's attributes as one text, e.g. "Size: 9"; "" without any. */
    private static String attributesText(JsonObject variant) {
        List<String> attributes = new ArrayList<>();
        if (variant.has("attributes")) {
            variant.getAsJsonObject("attributes").entrySet().forEach(a -> attributes.add(a.getKey() + ": " + a.getValue().getAsString()));
        }
        return String.join(", ", attributes);
    }

    /**
     * A product as a buy page lists it: its price when it has one variant (else each variant's),
     * in stock while a variant is, its variants with their attributes; no tax.
     */
    private JsonObject productListing(JsonObject product) {
        JsonArray variants = new JsonArray();
        boolean inStock = false;
        for (JsonElement item : product.getAsJsonArray("variants")) {
            JsonObject variant = item.getAsJsonObject();
            JsonArray attributes = new JsonArray();
            if (variant.has("attributes")) {
                for (Map.Entry<String, JsonElement> attribute : variant.getAsJsonObject("attributes").entrySet()) {
                    JsonObject json = new JsonObject();
                    json.addProperty("name", attribute.getKey());
                    json.add("value", attribute.getValue());
                    attributes.add(json);
                }
            }
            JsonObject json = new JsonObject();
            json.add("id", variant.get("id"));
            json.add("currency_code", data().get("currency"));
            json.addProperty("is_in_stock", inStock(variant, 1));
            json.add("num_in_stock", variant.get("num_in_stock"));
            json.add("price", variant.get("price"));
            json.add("price_incl_tax", variant.get("price"));
            json.add("product_display_attributes", attributes);
            json.addProperty("should_display_price_include_tax", false);
            variants.add(json);
            inStock |= inStock(variant, 1);
        }
        JsonElement price = variants.size() == 1 ? variants.get(0).getAsJsonObject().get("price") : null;
        JsonObject json = new JsonObject();
        json.add("id", product.get("id"));
        json.add("name", product.get("name"));
        json.add("description", product.get("description"));
        json.add("product_type", product.get("product_type"));
        json.add("price", price);
        json.add("price_incl_tax", price);
        json.add("currency_code", data().get("currency"));
        json.addProperty("is_in_stock", inStock);
        json.add("product_display_attributes", new JsonArray());
        json.addProperty("should_display_price_include_tax", false);
        json.add("variants", variants);
        return json;
    }

    /** GET locations/{id}/add_ons_buy_page: the add-on products (those with an add_on_section), by their sections. */
    private JsonObject addOnsBuyPage(String locationId) {
        return sectionsPage(locationId, "add_on_sections", "add_on_section", product -> true);
    }

    /**
     * GET locations/{id}/buy-page: the products of the buy page's sections; tags (comma-separated)
     * keeps those with one of them, guest_usage=true those that give places valid for guests.
     */
    private JsonObject buyPage(String locationId) {
        Map<String, String> query = query();
        return sectionsPage(locationId, "buy_page_sections", "buy_page_section", product ->
                matchesAny(query, "tags", product.has("tags") ? ids(product.getAsJsonArray("tags")) : List.of())
                && (!"true".equals(query.get("guest_usage"))
                        || product.has("grants") && product.getAsJsonObject("grants").has("is_valid_for_guests")
                        && product.getAsJsonObject("grants").get("is_valid_for_guests").getAsBoolean()));
    }

    /** Location [locationId]'s page of the [sectionsKey] sections, each with the products whose [sectionField] names it and that [shown] keeps. */
    private JsonObject sectionsPage(String locationId, String sectionsKey, String sectionField, Predicate<JsonObject> shown) {
        if (find(data().getAsJsonArray("locations"), locationId) == null) {
            return null;
        }
        JsonArray sections = new JsonArray();
        for (JsonElement item : data().getAsJsonArray(sectionsKey)) {
            JsonObject section = item.getAsJsonObject().deepCopy();
            JsonArray listings = new JsonArray();
            for (JsonElement product : data().getAsJsonArray("products")) {
                if (text(product.getAsJsonObject(), sectionField).equals(text(section, "id")) && shown.test(product.getAsJsonObject())) {
                    listings.add(productListing(product.getAsJsonObject()));
                }
            }
            section.add("product_listings", listings);
            sections.add(section);
        }
        JsonObject page = new JsonObject();
        page.addProperty("id", locationId);
        page.add("buy_page_sections", sections);
        return page;
    }

    /**
     * The member's cart for [kind] "reservation" (one of the member's) or "location" [id], made
     * empty on first use; 404 for another member's reservation or an unknown location.
     */
    private JsonObject cart(JsonObject member, String kind, String id) {
        JsonObject owner = find(data().getAsJsonArray(kind + "s"), id);
        if (owner == null || kind.equals("reservation") && !isOwn(owner, member)) {
            throw new ApiError(404, "Not found.");
        }
        for (JsonObject cart : owned("carts", member)) {
            if (text(cart, kind).equals(id)) {
                return cart;
            }
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("id", String.valueOf(data().getAsJsonArray("carts").size() + 1));
        cart.add("member", member.get("id"));
        cart.addProperty(kind, id);
        cart.add("lines", new JsonArray());
        cart.add("discount_codes", new JsonArray());
        data().getAsJsonArray("carts").add(cart);
        return cart;
    }

    /** Where a cart buys: its location, or where its reservation's class is. */
    private JsonObject cartLocation(JsonObject cart) {
        return cart.has("reservation") ? location(classroom(session(find(data().getAsJsonArray("reservations"), text(cart, "reservation")))))
                : find(data().getAsJsonArray("locations"), text(cart, "location"));
    }

    /** The cart's line of the variant [variantId]; null when it has none. */
    private static JsonObject line(JsonObject cart, String variantId) {
        for (JsonElement line : cart.getAsJsonArray("lines")) {
            if (text(line.getAsJsonObject(), "variant").equals(variantId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's account balance in the shop's currency; null without one. */
    private JsonObject balance(JsonObject member) {
        for (JsonElement item : member.getAsJsonArray("account_balance")) {
            if (text(item.getAsJsonObject(), "currency").equals(text(data(), "currency"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- saved cards and the payment gateway's intents ----

    /**
     * POST stripe/setup_intent (its client sends no token): a setup intent for the member user_id
     * names, with the gateway's publishable key; the card form confirms it with the gateway itself.
     */
    private JsonObject setupIntent(JsonObject form) {
        JsonObject member = findMember("id", text(form, "user_id"));
        if (member == null) {
            throw formError("user_id", "No member has this id.");
        }
        JsonObject intent = new JsonObject();
        intent.addProperty("id", "seti_" + token());
        intent.add("member", member.get("id"));
        data().getAsJsonArray("setup_intents").add(intent);
        JsonObject json = new JsonObject();
        json.add("stripe_publishable_api_key", data().get("stripe_publishable_api_key"));
        json.addProperty("client_secret", text(intent, "id") + "_secret_" + token());
        return json;
    }

    /**
     * POST stripe/payment_intent (no token): a payment intent for cart's amount (what the card pays
     * after account_balance_payment_amount), which the app confirms with the gateway itself.
     */
    private JsonObject paymentIntent(JsonObject form) {
        JsonObject cart = find(data().getAsJsonArray("carts"), text(form, "cart"));
        if (cart == null) {
            throw formError("cart", "This cart does not exist.");
        }
        double fromBalance = Double.parseDouble(text(form, "account_balance_payment_amount").isEmpty() ? "0" : text(form, "account_balance_payment_amount"));
        double owed = money(shownCart(cart).get("total").getAsDouble() - fromBalance);
        if (Math.abs(Double.parseDouble(text(form, "amount")) - owed) > 0.005) {
            throw formError("amount", "The amount does not match the cart, " + moneyText(owed) + ".");
        }
        JsonObject intent = new JsonObject();
        intent.addProperty("id", "pi_" + token());
        intent.add("cart", cart.get("id"));
        intent.addProperty("amount", owed);
        intent.addProperty("account_balance_amount", fromBalance);
        data().getAsJsonArray("payment_intents").add(intent);
        JsonObject json = new JsonObject();
        json.add("stripe_payment_intent_id", intent.get("id"));
        json.add("stripe_publishable_api_key", data().get("stripe_publishable_api_key"));
        json.addProperty("client_secret", text(intent, "id") + "_secret_" + token());
        return json;
    }

    /**
     * The gateway's notice to the tenant that it confirmed payment intent [id], paid by the card
     * [number]: the intent's cart is checked out as cart/checkout does, the card and the account
     * balance paying their parts, and the order is kept on the intent.
     */
    public void paymentConfirmed(String id, String number) {
        JsonObject intent = find(data().getAsJsonArray("payment_intents"), id);
        JsonObject cart = find(data().getAsJsonArray("carts"), text(intent, "cart"));
        JsonObject card = new JsonObject();
        card.addProperty("number", number);
        JsonObject method = new JsonObject();
        method.add("card", card);
        JsonObject byCard = new JsonObject();
        byCard.addProperty("payment_method_type", "bankcard");
        byCard.add("payment_method", method);
        byCard.add("amount", intent.get("amount"));
        JsonObject byBalance = new JsonObject();
        byBalance.addProperty("payment_method_type", "account_balance");
        byBalance.add("amount", intent.get("account_balance_amount"));
        JsonArray payments = new JsonArray();
        payments.add(byCard);
        payments.add(byBalance);
        JsonObject form = new JsonObject();
        form.add("payments", payments);
        intent.add("order", checkout(cart, form).get("id"));
    }

    /**
     * POST stripe/payment_status (no token): the cart's card payment. A cart whose intent the
     * gateway confirmed (paymentConfirmed) is submitted with its order; one whose intent it has
     * not stays open with the gateway's error, and one without an intent fails.
     */
    private JsonObject paymentStatus(JsonObject form) {
        boolean intended = false;
        JsonElement order = null;
        for (JsonElement item : data().getAsJsonArray("payment_intents")) {
            JsonObject intent = item.getAsJsonObject();
            if (text(intent, "cart").equals(text(form, "cart"))) {
                intended = true;
                order = intent.has("order") ? intent.get("order") : order;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", order != null ? "submitted" : intended ? "open" : "failed");
        json.add("order", order);
        json.addProperty("error", order != null ? null : intended ? "The payment was not confirmed by the card's bank." : "No payment was started for this cart.");
        return json;
    }

    /**
     * POST me/credit_cards: saves a card for its usage_location, by the gateway's reference (one of
     * the member's setup intents) with the number's last four, or else by the whole number, checked
     * as a card number is (digits and Luhn sum, an expiry to come).
     */
    private JsonObject addCreditCard(JsonObject member, JsonObject form) {
        String number = text(form, "number").replace(" ", "");
        String reference = text(form, "partner_reference");
        JsonObject intent = reference.isEmpty() ? null : find(data().getAsJsonArray("setup_intents"), reference);
        JsonObject location = find(data().getAsJsonArray("locations"), text(form, "usage_location"));
        YearMonth expiry;
        try {
            expiry = YearMonth.of(Integer.parseInt(text(form, "expiration_year")), Integer.parseInt(text(form, "expiration_month")));
        } catch (RuntimeException e) {
            throw formError("expiration_month", "Enter a valid expiration date.");
        }
        if (!reference.isEmpty() && (intent == null || !text(intent, "member").equals(text(member, "id")))) {
            throw formError("partner_reference", "This card was not set up for you.");
        } else if (reference.isEmpty() && !luhn(number)) {
            throw formError("number", "Enter a valid card number.");
        } else if (expiry.isBefore(YearMonth.now())) {
            throw formError("expiration_month", "This card has expired.");
        } else if (location == null) {
            throw formError("usage_location", "Invalid location.");
        }
        JsonObject card = new JsonObject();
        int last = 9500;
        for (JsonElement other : data().getAsJsonArray("members")) {
            for (JsonElement item : other.getAsJsonObject().getAsJsonArray("credit_cards")) {
                last = Math.max(last, Integer.parseInt(text(item.getAsJsonObject(), "id")));
            }
        }
        card.addProperty("id", String.valueOf(last + 1));
        card.add("card_type", form.get("card_type"));
        card.addProperty("last_four", number.substring(Math.max(0, number.length() - 4)));
        card.add("name", form.get("name"));
        card.add("postal_code", form.get("postal_code"));
        card.add("expiration_month", form.get("expiration_month"));
        card.add("expiration_year", form.get("expiration_year"));
        card.addProperty("is_editable", true);
        JsonObject usage = new JsonObject();
        usage.add("id", location.get("id"));
        usage.add("name", location.get("name"));
        usage.add("payment_gateway_type", location.get("payment_gateway_type"));
        JsonArray usages = new JsonArray();
        usages.add(usage);
        card.add("usage_locations", usages);
        member.getAsJsonArray("credit_cards").add(card);
        return card;
    }

    /** PATCH me/credit_cards/{id}: sets the name and postal code of one of the member's editable cards. */
    private JsonObject editCreditCard(JsonObject member, String id, JsonObject form) {
        JsonObject card = find(member.getAsJsonArray("credit_cards"), id);
        if (card == null) {
            return null;
        }
        if (!card.get("is_editable").getAsBoolean()) {
            throw formError("non_field_errors", "This card cannot be edited.");
        }
        for (String field : List.of("name", "postal_code")) {
            if (form.has(field) && text(form, field).isBlank()) {
                throw formError(field, "This field may not be blank.");
            } else if (form.has(field)) {
                card.add(field, form.get(field));
            }
        }
        return card;
    }

    /** DELETE me/credit_cards/{id}: removes one of the member's cards. */
    private JsonObject deleteCreditCard(JsonObject member, String id) {
        JsonObject card = find(member.getAsJsonArray("credit_cards"), id);
        return card == null || !member.getAsJsonArray("credit_cards").remove(card) ? null : new JsonObject();
    }

    /** Whether [number] is 12 to 19 digits whose Luhn sum is a multiple of 10. */
    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    /** POST me/account/redeem_giftcard: the gift card's amount goes to the member's account balance, once. */
    private JsonObject redeemGiftCard(JsonObject member, JsonObject form) {
        JsonObject card = null;
        for (JsonElement item : data().getAsJsonArray("gift_cards")) {
            if (text(item.getAsJsonObject(), "redemption_code").equalsIgnoreCase(text(form, "redemption_code").trim())) {
                card = item.getAsJsonObject();
            }
        }
        if (card == null || card.get("is_redeemed").getAsBoolean()) {
            throw formError("redemption_code", card == null ? "This gift card code is not valid." : "This gift card has already been redeemed.");
        }
        JsonObject balance = balance(member);
        if (balance == null) {
            balance = new JsonObject();
            balance.addProperty("amount", 0.0);
            balance.add("currency", data().get("currency"));
            member.getAsJsonArray("account_balance").add(balance);
        }
        balance.addProperty("amount", money(balance.get("amount").getAsDouble() + card.get("amount").getAsDouble()));
        card.addProperty("is_redeemed", true);
        return new JsonObject();
    }

    /** The discount code [code] names, in any case; null for none. */
    private JsonObject discountCode(String code) {
        for (JsonElement item : data().getAsJsonArray("discount_codes")) {
            if (text(item.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * GET .../cart: the cart as the API shows it: each line (its id is its variant's) at quantity x
     * the variant's price, its discount codes' discounts (together at most the subtotal), no tax,
     * and how much of the member's account balance can pay for it.
     */
    private JsonObject shownCart(JsonObject cart) {
        double subtotal = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement item : cart.getAsJsonArray("lines")) {
            JsonObject variant = variant(text(item.getAsJsonObject(), "variant"));
            JsonObject product = product(variant);
            int quantity = item.getAsJsonObject().get("quantity").getAsInt();
            double price = variant.get("price").getAsDouble();
            subtotal += quantity * price;
            JsonObject shownVariant = new JsonObject();
            shownVariant.add("id", variant.get("id"));
            shownVariant.add("name", product.get("name"));
            shownVariant.addProperty("display_attributes", attributesText(variant));
            shownVariant.add("product_class", product.get("product_type"));
            JsonObject line = new JsonObject();
            line.add("id", variant.get("id"));
            line.addProperty("quantity", String.valueOf(quantity));
            line.addProperty("unit_price", price);
            line.addProperty("unit_price_incl_tax", price);
            line.addProperty("line_subtotal", money(quantity * price));
            line.addProperty("line_subtotal_incl_tax", money(quantity * price));
            line.add("variant", shownVariant);
            line.add("gift_card_options", item.getAsJsonObject().get("gift_card_options"));
            List<JsonObject> agreements = agreements(product);
            long signed = agreements.stream().filter(a -> ids(a.getAsJsonArray("signed_by")).contains(text(cart, "member"))).count();
            line.addProperty("are_purchase_agreements_required", !agreements.isEmpty());
            line.addProperty("are_purchase_agreements_signed", signed == agreements.size());
            line.addProperty("required_purchase_agreement_count_for_line", agreements.size());
            line.addProperty("pending_purchase_agreement_count", agreements.size() - signed);
            line.addProperty("signed_purchase_agreement_count", signed);
            lines.add(line);
        }
        double discount = 0;
        JsonArray discounts = new JsonArray();
        for (JsonElement code : cart.getAsJsonArray("discount_codes")) {
            JsonObject discountCode = discountCode(code.getAsString());
            double amount = Math.min(money(subtotal - discount), money(subtotal * discountCode.get("percent_off").getAsDouble() / 100));
            discount += amount;
            JsonObject json = new JsonObject();
            json.add("name", discountCode.get("name"));
            json.addProperty("amount", amount);
            json.add("code", discountCode.get("code"));
            json.addProperty("is_automatic", false);
            discounts.add(json);
        }
        double total = money(subtotal - discount);
        JsonObject balance = balance(findMember("id", text(cart, "member")));
        JsonObject json = new JsonObject();
        json.add("id", cart.get("id"));
        json.add("currency", data().get("currency"));
        json.addProperty("subtotal", money(subtotal));
        json.addProperty("subtotal_incl_tax", money(subtotal));
        json.addProperty("total", total);
        json.addProperty("total_discount", money(discount));
        json.addProperty("total_tax", 0.0);
        json.add("taxes", new JsonArray());
        json.add("discounts", discounts);
        json.add("line_items", lines);
        json.add("payment_gateway_type", cartLocation(cart).get("payment_gateway_type"));
        json.addProperty("applicable_account_balance", balance == null ? 0 : Math.min(total, balance.get("amount").getAsDouble()));
        return json;
    }

    /** POST .../cart/adjust_quantity: sets the quantity of the cart's line line_item_id, 0 removing it; answers the cart. */
    private JsonObject adjustQuantity(JsonObject cart, JsonObject form) {
        JsonObject line = line(cart, text(form, "line_item_id"));
        int quantity = form.get("quantity").getAsInt();
        if (line == null) {
            throw formError("line_item_id", "This item is not in your cart.");
        }
        if (quantity < 0) {
            throw formError("quantity", "Ensure this value is greater than or equal to 0.");
        }
        if (!inStock(variant(text(line, "variant")), quantity)) {
            throw formError("quantity", "There are not that many left in stock.");
        }
        if (quantity == 0) {
            cart.getAsJsonArray("lines").remove(line);
        } else {
            line.addProperty("quantity", quantity);
        }
        return shownCart(cart);
    }

    /**
     * POST .../cart/add_product_listing: adds quantity of the product listing (a variant, or a
     * product with one variant) to the cart, onto its line if it has one, with a gift card's
     * recipient and message; a reservation's cart takes add-ons only. Answers the cart.
     */
    private JsonObject addProductListing(JsonObject cart, JsonObject form) {
        JsonObject variant = variant(text(form, "product_listing_id"));
        int quantity = form.get("quantity").getAsInt();
        if (variant == null) {
            throw formError("product_listing_id", "This product is not available.");
        }
        if (cart.has("reservation") && !product(variant).has("add_on_section")) {
            throw formError("product_listing_id", "Only add-ons can be bought for a reservation.");
        }
        if (quantity < 1) {
            throw formError("quantity", "Ensure this value is greater than or equal to 1.");
        }
        JsonObject line = line(cart, text(variant, "id"));
        quantity += line == null ? 0 : line.get("quantity").getAsInt();
        if (!inStock(variant, quantity)) {
            throw formError("quantity", "There are not that many left in stock.");
        }
        if (line == null) {
            line = new JsonObject();
            line.add("variant", variant.get("id"));
            cart.getAsJsonArray("lines").add(line);
        }
        line.addProperty("quantity", quantity);
        if (form.has("gift_card_options") && !form.get("gift_card_options").isJsonNull()) {
            line.add("gift_card_options", form.get("gift_card_options"));
        }
        return shownCart(cart);
    }

    /** POST .../cart/apply_discount_code: applies a code of the data's discount_codes to the cart (422 on code for another); answers the cart. */
    private JsonObject applyDiscountCode(JsonObject cart, JsonObject form) {
        JsonObject discountCode = discountCode(text(form, "code"));
        if (discountCode == null) {
            throw formError("code", "This discount code is not valid.");
        }
        JsonArray codes = cart.getAsJsonArray("discount_codes");
        if (!codes.contains(discountCode.get("code"))) {
            codes.add(discountCode.get("code"));
        }
        return shownCart(cart);
    }

    /** POST .../cart/clear_discount_codes: takes the cart's discount codes off; answers the cart. */
    private JsonObject clearDiscountCodes(JsonObject cart) {
        cart.add("discount_codes", new JsonArray());
        return shownCart(cart);
    }

    /** A payments form's error for one payment: messages on its payment_method_type and its payment_method's id (null for none). */
    private static JsonObject paymentError(String type, String id) {
        JsonObject method = new JsonObject();
        method.add("id", id == null ? new JsonArray() : messages(id));
        JsonObject error = new JsonObject();
        error.add("payment_method_type", type == null ? new JsonArray() : messages(type));
        error.add("payment_method", method);
        return error;
    }

    /** How an order names the card that paid: "Visa ending in 4242"; a card given once by the end of its number. */
    private static String cardName(JsonObject card) {
        String number = card.has("number") ? text(card, "number") : text(card, "last_four");
        return (card.has("card_type") ? text(card, "card_type") : "Card") + " ending in " + number.substring(Math.max(0, number.length() - 4));
    }

    /**
     * POST .../cart/checkout: pays the cart's total with the form's payments, each from the account
     * balance (drawn) or by bankcard, a saved card of the member's or a card given once (nothing
     * is charged), and places the cart as a completed order of the member's, for its reservation
     * if it has one; the stock is taken and the cart emptied. Refusals are form errors (422).
     */
    private JsonObject checkout(JsonObject cart, JsonObject form) {
        JsonObject member = findMember("id", text(cart, "member"));
        JsonObject shown = shownCart(cart);
        double total = shown.get("total").getAsDouble();
        if (cart.getAsJsonArray("lines").isEmpty()) {
            throw formError("non_field_errors", "Your cart is empty.");
        }
        for (JsonElement line : shown.getAsJsonArray("line_items")) {
            if (line.getAsJsonObject().get("pending_purchase_agreement_count").getAsLong() > 0) {
                throw formError("non_field_errors", "Sign the purchase agreements of your cart first.");
            }
        }
        JsonArray errors = new JsonArray();
        JsonArray sources = new JsonArray();
        boolean refused = false;
        double paid = 0;
        double fromBalance = 0;
        for (JsonElement item : form.getAsJsonArray("payments")) {
            JsonObject payment = item.getAsJsonObject();
            JsonObject method = payment.get("payment_method") instanceof JsonObject given ? given : new JsonObject();
            String type = text(payment, "payment_method_type");
            double amount = payment.get("amount").getAsDouble();
            JsonObject card = method.has("card") ? method.getAsJsonObject("card") : find(member.getAsJsonArray("credit_cards"), text(method, "id"));
            String typeError = type.equals("account_balance") || type.equals("bankcard") ? null : "\"" + type + "\" is not a valid choice.";
            String idError = !type.equals("bankcard") || card != null ? null
                    : method.has("id") ? "This is not one of your saved cards." : "This field is required.";
            if (amount < 0) {
                throw formError("non_field_errors", "A payment's amount cannot be negative.");
            }
            errors.add(paymentError(typeError, idError));
            refused |= typeError != null || idError != null;
            paid += amount;
            fromBalance += type.equals("account_balance") ? amount : 0;
            if (!refused && amount > 0) {
                JsonObject source = new JsonObject();
                source.addProperty("id", String.valueOf(sources.size() + 1));
                source.addProperty("name", type.equals("account_balance") ? "Account Balance" : cardName(card));
                source.addProperty("payment_type", type.equals("account_balance") ? "Account Balance" : "Card");
                source.addProperty("amount_paid", moneyText(amount));
                source.addProperty("amount_refunded", "0.00");
                sources.add(source);
            }
        }
        if (refused) {
            JsonObject body = new JsonObject();
            body.add("payments", errors);
            throw new ApiError(422, "Invalid payments.", body);
        }
        JsonObject balance = balance(member);
        if (fromBalance > 0 && (balance == null || fromBalance > balance.get("amount").getAsDouble() + 0.005)) {
            throw formError("non_field_errors", "Your account balance does not cover this payment.");
        }
        if (Math.abs(paid - total) > 0.005) {
            throw formError("non_field_errors", "The payments do not add up to the total, " + moneyText(total) + ".");
        }
        if (balance != null) {
            balance.addProperty("amount", money(balance.get("amount").getAsDouble() - fromBalance));
        }
        JsonArray orders = data().getAsJsonArray("orders");
        String orderId = String.valueOf(orders.size() + 1);
        JsonArray orderLines = new JsonArray();
        for (JsonElement item : shown.getAsJsonArray("line_items")) {
            JsonObject line = item.getAsJsonObject();
            JsonObject variant = variant(text(line, "id"));
            int quantity = line.get("quantity").getAsInt();
            if (variant.has("num_in_stock")) {
                variant.addProperty("num_in_stock", variant.get("num_in_stock").getAsInt() - quantity);
            }
            grant(member, product(variant), quantity);
            JsonObject orderLine = new JsonObject();
            orderLine.addProperty("id", orderId + "-" + (orderLines.size() + 1));
            orderLine.add("product_name", line.getAsJsonObject("variant").get("name"));
            orderLine.add("product_type", line.getAsJsonObject("variant").get("product_class"));
            orderLine.add("product_display_attributes", line.getAsJsonObject("variant").get("display_attributes"));
            orderLine.addProperty("quantity", quantity);
            orderLine.addProperty("status", "Completed");
            orderLine.addProperty("subtotal", moneyText(line.get("line_subtotal").getAsDouble()));
            orderLine.addProperty("total", moneyText(line.get("line_subtotal").getAsDouble()));
            orderLine.addProperty("total_tax", "0.00");
            orderLines.add(orderLine);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.add("member", member.get("id"));
        order.add("reservation", cart.get("reservation"));
        order.addProperty("number", orderId);
        order.add("currency", shown.get("currency"));
        order.addProperty("status", "Completed");
        order.addProperty("placed_datetime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        // add-ons bought for a class can be cancelled until it starts
        order.addProperty("is_cancellation_allowed", cart.has("reservation")
                && start(session(find(data().getAsJsonArray("reservations"), text(cart, "reservation")))).isAfter(Instant.now()));
        order.add("order_lines", orderLines);
        order.add("payment_sources", sources);
        order.addProperty("subtotal", moneyText(shown.get("subtotal").getAsDouble()));
        order.addProperty("total_discount", moneyText(shown.get("total_discount").getAsDouble()));
        order.addProperty("total_tax", "0.00");
        order.add("taxes", new JsonArray());
        order.addProperty("total", moneyText(total));
        order.addProperty("refund_total", "0.00");
        order.add("location", cartLocation(cart));
        orders.add(order);
        cart.add("lines", new JsonArray());
        cart.add("discount_codes", new JsonArray());
        return order;
    }

    /**
     * What each unit of a bought [product] gives the member: a copy of its grants in the list its
     * kind names (credits, memberships), named after it, its *_offset_days counted from now.
     */
    private void grant(JsonObject member, JsonObject product, int quantity) {
        if (product == null || !product.has("grants")) {
            return;
        }
        JsonObject grants = product.getAsJsonObject("grants");
        JsonArray list = data().getAsJsonArray(text(grants, "kind"));
        long daysSinceSeeded = Duration.between(seeded, Instant.now()).toDays();
        for (int i = 0; i < quantity; i++) {
            JsonObject granted = grants.deepCopy();
            granted.remove("kind");
            for (String field : new ArrayList<>(granted.keySet())) {
                if (field.endsWith("_offset_days")) {
                    granted.addProperty(field, granted.get(field).getAsLong() + daysSinceSeeded);
                }
            }
            int last = 0;
            for (JsonElement item : list) {
                last = Math.max(last, Integer.parseInt(text(item.getAsJsonObject(), "id")));
            }
            granted.addProperty("id", String.valueOf(last + 1));
            granted.add("member", member.get("id"));
            granted.add("name", product.get("name"));
            list.add(granted);
        }
    }

    // ---- the schedule: classes, regions and their filters ----

    private static final DateTimeFormatter QUERY_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The query's date [name] (yyyy-MM-dd); null without one, 400 for another format. */
    private static LocalDate dateParam(Map<String, String> query, String name) {
        String value = query.getOrDefault(name, "");
        try {
            return value.isBlank() ? null : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, name + ": enter a valid date, yyyy-MM-dd.");
        }
    }

    /** The query's date-time [name] (UTC, "yyyy-MM-dd HH:mm:ss", or ISO 8601 with its offset); null without one. */
    private static Instant dateTimeParam(Map<String, String> query, String name) {
        String value = query.getOrDefault(name, "");
        try {
            return value.isBlank() ? null : value.contains("T")
                    ? OffsetDateTime.parse(value).toInstant() : LocalDateTime.parse(value, QUERY_DATE_TIME).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, name + ": enter a valid date-time, yyyy-MM-dd HH:mm:ss.");
        }
    }

    /** An id filter: true when the request does not filter on [name] or its comma-separated ids name one of [ids]. */
    private static boolean matchesAny(Map<String, String> query, String name, List<String> ids) {
        String wanted = query.getOrDefault(name, "");
        return wanted.isBlank() || Arrays.stream(wanted.split(",")).map(String::trim).anyMatch(ids::contains);
    }

    private static List<String> ids(JsonArray list) {
        List<String> ids = new ArrayList<>();
        list.forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    /**
     * GET classes: the schedule by the filters the app sends: min_start_date and max_start_date
     * (the class's date where it is held), min_datetime and max_datetime (its start, UTC), and the
     * comma-separated ids of instructor, classroom, class_type, location and region; ordered by
     * start, one page by page and page_size; is_user_reserved and the like for the signed-in member.
     */
    private JsonObject classes(JsonObject member) {
        Map<String, String> query = query();
        LocalDate minDate = dateParam(query, "min_start_date");
        LocalDate maxDate = dateParam(query, "max_start_date");
        Instant minStart = dateTimeParam(query, "min_datetime");
        Instant maxStart = dateTimeParam(query, "max_datetime");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : data().getAsJsonArray("classes")) {
            JsonObject session = item.getAsJsonObject();
            JsonObject room = classroom(session);
            JsonObject location = location(room);
            Instant start = start(session);
            LocalDate date = start.atZone(ZoneId.of(text(location, "timezone"))).toLocalDate();
            if ((minDate == null || !date.isBefore(minDate)) && (maxDate == null || !date.isAfter(maxDate))
                    && (minStart == null || !start.isBefore(minStart)) && (maxStart == null || !start.isAfter(maxStart))
                    && matchesAny(query, "instructor", ids(session.getAsJsonArray("instructors")))
                    && matchesAny(query, "classroom", List.of(text(room, "id")))
                    && matchesAny(query, "class_type", List.of(text(session, "class_type")))
                    && matchesAny(query, "location", List.of(text(location, "id")))
                    && matchesAny(query, "region", List.of(regionId(location)))) {
                found.add(session);
            }
        }
        found.sort(Comparator.<JsonObject, Instant>comparing(this::start).thenComparing(session -> text(session, "id")));
        JsonArray list = new JsonArray();
        found.forEach(session -> list.add(classSession(session, member)));
        return page(list);
    }

    /** GET classes/{id}: one class as the schedule shows it; 404 for an unknown id. */
    private JsonObject classById(String id, JsonObject member) {
        JsonObject session = find(data().getAsJsonArray("classes"), id);
        return session == null ? null : classSession(session, member);
    }

    /** GET regions: the regions, each with its locations. */
    private JsonArray regions() {
        JsonArray list = new JsonArray();
        for (JsonElement item : data().getAsJsonArray("regions")) {
            JsonObject region = item.getAsJsonObject().deepCopy();
            JsonArray locations = new JsonArray();
            for (JsonElement location : data().getAsJsonArray("locations")) {
                if (regionId(location.getAsJsonObject()).equals(text(region, "id"))) {
                    locations.add(location);
                }
            }
            region.add("locations", locations);
            list.add(region);
        }
        return list;
    }

    /**
     * GET regions/{id}/schedule_filters: what the region's schedule can be filtered by: the rooms
     * at its locations, and the class types and instructors of its classes, each by name.
     */
    private JsonObject scheduleFilters(String regionId) {
        if (find(data().getAsJsonArray("regions"), regionId) == null) {
            return null;
        }
        Set<String> roomIds = new LinkedHashSet<>();
        Set<String> typeIds = new LinkedHashSet<>();
        Set<String> instructorIds = new LinkedHashSet<>();
        for (JsonElement room : data().getAsJsonArray("classrooms")) {
            if (regionId(location(room.getAsJsonObject())).equals(regionId)) {
                roomIds.add(text(room.getAsJsonObject(), "id"));
            }
        }
        for (JsonElement item : data().getAsJsonArray("classes")) {
            JsonObject session = item.getAsJsonObject();
            if (roomIds.contains(text(session, "classroom"))) {
                typeIds.add(text(session, "class_type"));
                instructorIds.addAll(ids(session.getAsJsonArray("instructors")));
            }
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement room : byName("classrooms", roomIds)) {
            JsonObject json = new JsonObject();
            json.add("id", room.getAsJsonObject().get("id"));
            json.add("name", room.getAsJsonObject().get("name"));
            rooms.add(json);
        }
        JsonObject filters = new JsonObject();
        filters.add("class_types", byName("class_types", typeIds));
        filters.add("classrooms", rooms);
        filters.add("instructors", byName("instructors", instructorIds));
        return filters;
    }

    /** The items of data list [name] with these ids, ordered by name. */
    private JsonArray byName(String name, Set<String> ids) {
        List<JsonObject> items = new ArrayList<>();
        ids.forEach(id -> items.add(find(data().getAsJsonArray(name), id)));
        items.sort(Comparator.comparing(item -> text(item, "name")));
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return list;
    }

    // ---- passes: credit packs and memberships ----

    /** The items of data list [name] that belong to [member]. */
    private List<JsonObject> owned(String name, JsonObject member) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data().getAsJsonArray(name)) {
            if (text(item.getAsJsonObject(), "member").equals(text(member, "id"))) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    /**
     * A copy of [item] with each "NAME_offset_days" field turned into NAME: that many days from the
     * seeding, a date-time when NAME ends in "datetime", else a date.
     */
    private JsonElement dated(JsonElement item) {
        if (item.isJsonArray()) {
            JsonArray copy = new JsonArray();
            item.getAsJsonArray().forEach(element -> copy.add(dated(element)));
            return copy;
        }
        if (!item.isJsonObject()) {
            return item;
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
            String name = field.getKey();
            if (name.endsWith("_offset_days")) {
                name = name.substring(0, name.length() - "_offset_days".length());
                Instant at = seeded.plus(field.getValue().getAsLong(), ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS);
                copy.addProperty(name, name.endsWith("datetime") ? at.toString() : LocalDate.ofInstant(at, ZoneOffset.UTC).toString());
            } else {
                copy.add(name, dated(field.getValue()));
            }
        }
        return copy;
    }

    /** A credit pack as the API shows it: its dates, credits left and whether it has expired. */
    private JsonObject credit(JsonObject credit) {
        JsonObject json = dated(credit).getAsJsonObject();
        json.remove("member");
        json.addProperty("credits_remaining", json.get("credits_total").getAsInt() - json.get("credits_used").getAsInt());
        String expires = text(json, "expiration_datetime");
        json.addProperty("is_expired", !expires.isEmpty() && !Instant.parse(expires).isAfter(Instant.now()));
        return json;
    }

    /** A membership as the API shows it: its dates, its purchase location, active while its status is Active. */
    private JsonObject membership(JsonObject membership) {
        JsonObject json = dated(membership).getAsJsonObject();
        json.remove("member");
        json.addProperty("is_active", text(json, "status").equals("Active"));
        json.add("purchase_location", find(data().getAsJsonArray("locations"), text(json, "purchase_location")));
        return json;
    }

    /** GET me/credits: the member's credit packs; is_active=true keeps those not expired with credits left. */
    private JsonObject credits(JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonObject item : owned("credits", member)) {
            JsonObject credit = credit(item);
            if (matches(query(), "is_active", !credit.get("is_expired").getAsBoolean() && credit.get("credits_remaining").getAsInt() > 0)) {
                list.add(credit);
            }
        }
        return page(list);
    }

    /** GET me/memberships/{id}: one of the member's memberships; 404 for another's. */
    private JsonObject ownMembership(JsonObject member, String id) {
        JsonObject membership = find(data().getAsJsonArray("memberships"), id);
        return membership == null || !text(membership, "member").equals(text(member, "id")) ? null : membership(membership);
    }

    /** GET me/memberships: the member's memberships; is_active=true keeps the active ones. */
    private JsonObject memberships(JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonObject item : owned("memberships", member)) {
            JsonObject membership = membership(item);
            if (matches(query(), "is_active", membership.get("is_active").getAsBoolean())) {
                list.add(membership);
            }
        }
        return page(list);
    }

    // ---- home screen content (advertising API) ----

    /** The signed-in member, whom the request's user_id must name (422 on user_id otherwise). */
    private JsonObject advertisingMember(JsonObject form) {
        JsonObject member = member();
        String userId = text(form, "user_id");
        if (!userId.equals(text(member, "id"))) {
            JsonObject errors = new JsonObject();
            errors.add("user_id", messages(userId.isBlank() ? "This field is required." : "This is not the signed-in member."));
            throw new ApiError(422, "Invalid user_id.", errors);
        }
        return member;
    }

    /** [element] with "{name}" in its texts replaced by [values]' value for it. */
    private static JsonElement filled(JsonElement element, Map<String, String> values) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            for (Map.Entry<String, String> value : values.entrySet()) {
                text = text.replace("{" + value.getKey() + "}", value.getValue());
            }
            return new JsonPrimitive(text);
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(item -> copy.add(filled(item, values)));
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(field -> copy.add(field.getKey(), filled(field.getValue(), values)));
            return copy;
        }
        return element;
    }

    /**
     * POST mobile_homescreen_content: the gamification tile of homescreen_content for the member,
     * its texts' {completed}, {milestone}, {remaining} and {booked} filled in (classes completed,
     * the next milestone, classes still to go to it, upcoming classes booked); a progress_bar gets
     * the progress to the milestone (booked classes as the secondary bar), badges the milestones
     * (active once reached).
     */
    private JsonObject homescreenContent(JsonObject member) {
        JsonObject content = data().getAsJsonObject("homescreen_content");
        int completed = member.get("completed_class_count").getAsInt();
        Instant now = Instant.now();
        int booked = (int) owned("reservations", member).stream().filter(reservation -> isUpcoming(reservation, now)).count();
        int milestone = 0; // the first milestone above the classes completed; the last once all are reached
        JsonArray badges = new JsonArray();
        for (JsonElement step : content.getAsJsonArray("milestones")) {
            milestone = milestone > completed ? milestone : step.getAsInt();
            JsonObject badge = new JsonObject();
            badge.addProperty("text", step.getAsString());
            badge.addProperty("status", completed >= step.getAsInt() ? "active" : "inactive");
            badges.add(badge);
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("progress_primary", Math.min(100f, 100f * completed / milestone));
        progress.addProperty("progress_secondary", Math.min(100f, 100f * (completed + booked) / milestone));
        Map<String, String> values = Map.of("completed", String.valueOf(completed), "milestone", String.valueOf(milestone),
                "remaining", String.valueOf(Math.max(0, milestone - completed)), "booked", String.valueOf(booked));
        JsonArray components = new JsonArray();
        for (JsonElement item : content.getAsJsonArray("components")) {
            JsonObject component = filled(item, values).getAsJsonObject();
            switch (text(component, "component")) {
                case "progress_bar" -> component.add("progress", progress);
                case "badges" -> component.add("badges", badges);
                default -> { }
            }
            components.add(component);
        }
        JsonObject tile = new JsonObject();
        tile.add("components", components);
        JsonObject entry = new JsonObject();
        entry.add("app_id", content.get("app_id"));
        entry.add("medium", content.get("medium"));
        entry.add("tiles_carousel", list(tile));
        JsonObject answer = new JsonObject();
        answer.add("data", list(entry));
        return answer;
    }

    /** POST mobile_dashboard_ads/: the active ads for every location or for the member's home location. */
    private JsonObject dashboardAds(JsonObject member) {
        JsonElement home = member.get("home_location");
        JsonElement location = home == null || home.isJsonNull() ? null : home.getAsJsonObject().get("id");
        JsonArray cards = new JsonArray();
        for (JsonElement item : data().getAsJsonArray("dashboard_ads")) {
            JsonObject ad = item.getAsJsonObject();
            JsonArray locations = ad.getAsJsonArray("locations");
            if (ad.get("is_active").getAsBoolean() && (locations.size() == 0 || location != null && locations.contains(location))) {
                JsonObject card = new JsonObject();
                card.add("image_url", ad.get("image_url"));
                card.add("redirect_url", ad.get("redirect_url"));
                cards.add(card);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("primary_cards", cards);
        return answer;
    }

    private static JsonArray list(JsonElement item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    // ---- tracking consent (compliance API) ----

    /** GET tracking-consent-copy/{platform}/: the platform's current consent copy; 404 for another platform. */
    private JsonObject trackingConsentCopy(String platform) {
        JsonElement copy = data().getAsJsonObject("tracking_consent_copy").get(platform);
        if (copy == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("data", copy);
        return answer;
    }

    /**
     * POST tracking-consent-record/generate_logs: keeps the member's choices (opt-in or opt-out per
     * category) for a device and a consent copy version, in tracking_consent_records.
     */
    private JsonObject recordTrackingConsent(JsonObject form) {
        JsonObject member = member();
        JsonObject errors = new JsonObject();
        if (text(form, "device_id").isBlank()) {
            errors.add("device_id", messages("This field is required."));
        }
        boolean known = data().getAsJsonObject("tracking_consent_copy").entrySet().stream()
                .anyMatch(copy -> text(copy.getValue().getAsJsonObject(), "version").equals(text(form, "version")));
        if (!known) {
            errors.add("version", messages("Not a version of the consent copy."));
        }
        JsonElement choices = form.get("tracking_choices");
        JsonArray choiceErrors = new JsonArray();
        for (String category : List.of("essential", "performance")) {
            String choice = choices != null && choices.isJsonObject() ? text(choices.getAsJsonObject(), category) : "";
            if (!choice.equals("opt-in") && !choice.equals("opt-out")) {
                choiceErrors.add(category + " must be opt-in or opt-out.");
            }
        }
        if (choiceErrors.size() > 0) {
            errors.add("tracking_choices", choiceErrors);
        }
        if (errors.size() > 0) {
            throw new ApiError(422, "Invalid consent record.", errors);
        }
        JsonArray records = data().getAsJsonArray("tracking_consent_records");
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(records.size() + 1));
        record.add("member", member.get("id"));
        record.add("device_id", form.get("device_id"));
        record.add("version", form.get("version"));
        record.add("tracking_choices", choices.deepCopy());
        record.addProperty("created_datetime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        records.add(record);
        return record;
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

    /** The purchase agreement whose page (its url) is at [path], or null. */
    private JsonObject agreementPage(String path) {
        for (JsonElement item : data().getAsJsonArray("purchase_agreements")) {
            String url = text(item.getAsJsonObject(), "url");
            if (!url.isEmpty() && URI.create(url).getPath().equals(path)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // a multipart body's files are binary: one char a byte keeps them whole
            String body = new String(exchange.getRequestBody().readAllBytes(),
                    type != null && type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);

            String image = path.replaceAll("^/media/profile_images/(\\d+)\\.jpg$", "$1");
            JsonObject agreement = agreementPage(path);
            if (method.equals("GET") && path.equals("/media/logo.png")) {
                send(exchange, 200, "image/png", Files.readAllBytes(dataFile.resolveSibling("logo.png")));
            } else if (method.equals("GET") && profileImages.containsKey(image)) {
                send(exchange, 200, "image/jpeg", profileImages.get(image));
            } else if (method.equals("GET") && agreement != null) {
                send(exchange, 200, "text/html", ("<html><body><h1>" + text(agreement, "name") + "</h1><p>" + text(agreement, "text")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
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
        System.out.println("Tenant stub server on https://127.0.0.1:" + PORT + BASE + "customer/");
        Thread.currentThread().join();
    }
}
