// Stand-in for the app's API server (https://wallet.example/api/): the endpoints of api/client/ApiService.kt,
// with state kept in memory while it runs. Fixed data (packages, airports, flights, provinces, charities,
// markup texts) is in data.json beside it. SMS messages are printed to the log. Payment gateways and the
// payment SDK's bank are not rebuilt: the gateway page answers unpaid. A test source, not part of the app.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;

public class ApiServer {
    interface H { Object handle(Rq r) throws Exception; }

    static class Rq {
        String method, base; User user; Map<String, String> p = new HashMap<>(), q = new HashMap<>(), f = new HashMap<>(); JsonObject body = new JsonObject();
        String f(String k) { String v = f.get(k); if (v == null || v.trim().isEmpty()) throw new Err(400, 1, "missing field " + k); return v.trim(); }
        int page() { return q.containsKey("page") ? ApiServer.num(q.get("page")) : 0; }
        int num(String k) { return ApiServer.num(f(k)); }
    }

    static class Err extends RuntimeException { final int status, code; Err(int s, int c, String m) { super(m); status = s; code = c; } }

    static class User {
        String phone, password, name = "", referrer = "", code, resetToken; boolean active; long credit, allTime, blocked;
        JsonArray favs = new JsonArray(), ibans = new JsonArray(), messages = new JsonArray(), passengers = new JsonArray(), wallet = new JsonArray(), recurrent = new JsonArray(), dana = new JsonArray();
        List<String> ids = new ArrayList<>(), deletedIds = new ArrayList<>(), shortcuts = new ArrayList<>();
    }

    static class Tx { String owner; long rial; JsonObject j; }

    static class Resv { String owner, flightId; int[] counts; }

    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE = 10;
    final SecureRandom rnd = new SecureRandom();
    final JsonObject data;
    final String latest, minimum; final long initialCredit;
    final List<Object[]> routes = new ArrayList<>();
    final Set<String> publicRoutes = new HashSet<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), mplTokens = new HashMap<>(), lastSms = new HashMap<>();
    final Map<String, Tx> txs = new LinkedHashMap<>();
    final Map<String, Resv> reservations = new HashMap<>();
    final Map<String, Integer> heldSeats = new HashMap<>();
    final Set<String> paidBills = new HashSet<>();
    HttpServer http; String host;
    long serial = 1000;

    public ApiServer(String latestVersion, String minimumVersion, long initialCreditRial) {
        latest = latestVersion; minimum = minimumVersion; initialCredit = initialCreditRial;
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = G.fromJson(in, JsonObject.class);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        routes();
    }

    /** Starts on the loopback address; port 0 picks a free port. */
    public static ApiServer start(int port, String latestVersion) throws IOException {
        return new ApiServer(latestVersion, null, 0).listen(InetAddress.getLoopbackAddress().getHostName(), port);
    }

    public ApiServer listen(String host, int port) throws IOException {
        this.host = host;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("API server stand-in on " + baseUrl() + " (latest version " + latest + ")");
        return this;
    }

    /** The value for the app's api.base.url setting. */
    public String baseUrl() { return "http://" + host + ":" + http.getAddress().getPort() + "/api/"; }

    public void stop() { http.stop(0); }

    /** The last SMS text sent to a phone (also printed to the log). */
    public synchronized String lastSms(String phone) { return lastSms.get(phone); }

    /** What the server holds for a user, as user/info answers it. */
    public synchronized JsonObject userInfo(String phone) { return profile(user(phone), baseUrl()); }

    public static void main(String[] a) throws IOException {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < a.length; i += 2) o.put(a[i].replaceFirst("^--", ""), a[i + 1]);
        new ApiServer(o.getOrDefault("latest-version", "0"), o.get("min-version"), Long.parseLong(o.getOrDefault("initial-credit", "0")))
                .listen(o.getOrDefault("host", InetAddress.getLoopbackAddress().getHostName()), Integer.parseInt(o.getOrDefault("port", "8080")));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200; String type = "application/json; charset=utf-8"; byte[] out;
        try {
            String path = ex.getRequestURI().getRawPath(), base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/api/")) {
                Object res = dispatch(ex, path.substring(5), base);
                out = G.toJson(res).getBytes(StandardCharsets.UTF_8);
            } else {
                String[] s = path.split("/");
                type = path.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
                out = page(s.length > 1 ? s[1] : "", s.length > 2 ? s[2].replace(".pdf", "") : "");
            }
        } catch (Err e) {
            status = e.status; type = "application/json; charset=utf-8";
            out = G.toJson(o("success", false, "error", e.code, "description", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace(); status = 500; type = "application/json; charset=utf-8";
            out = G.toJson(o("success", false, "error", 500, "description", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    Object dispatch(HttpExchange ex, String path, String base) throws Exception {
        Rq r = new Rq(); r.method = ex.getRequestMethod(); r.base = base;
        parseForm(ex.getRequestURI().getRawQuery(), r.q);
        String text;
        try (InputStream in = ex.getRequestBody(); ByteArrayOutputStream b = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192]; for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            text = new String(b.toByteArray(), StandardCharsets.UTF_8).trim();
        }
        if (text.startsWith("{")) {
            r.body = G.fromJson(text, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                if (e.getValue().isJsonPrimitive()) r.f.put(e.getKey(), e.getValue().getAsString());
        } else parseForm(text, r.f);
        String[] segs = path.split("/");
        for (Object[] route : routes) {
            if (!route[0].equals(r.method)) continue;
            String[] pat = ((String) route[1]).split("/");
            if (pat.length != segs.length) continue;
            Map<String, String> p = new HashMap<>(); boolean match = true;
            for (int i = 0; i < pat.length && match; i++)
                if (pat[i].startsWith("{")) p.put(pat[i].substring(1, pat[i].length() - 1), URLDecoder.decode(segs[i], "UTF-8"));
                else match = pat[i].equals(segs[i]);
            if (!match) continue;
            r.p = p;
            if (!publicRoutes.contains(route[1])) r.user = authorize(ex.getRequestHeaders().getFirst("Authorization"));
            runRecurrentPayments();
            return ((H) route[2]).handle(r);
        }
        throw new Err(404, 404, "no such endpoint: " + r.method + " " + path);
    }

    static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    User authorize(String header) {
        String token = header == null ? null : header.substring(header.lastIndexOf(' ') + 1);
        User u = token == null ? null : users.get(tokens.get(token));
        if (u == null) throw new Err(401, 401, "session expired");
        return u;
    }

    void on(String method, String pattern, H h) { routes.add(new Object[]{method, pattern, h}); }

    void pub(String method, String pattern, H h) { on(method, pattern, h); publicRoutes.add(pattern); }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonObject ok(Object... kv) { return o("success", true, "data", o(kv)); }

    static JsonObject info(String text) { return o("success", true, "info", text); }

    static void log(String s) { System.out.println("[api-server] " + s); }

    String now() { return String.valueOf(Instant.now().toEpochMilli()); }

    String newId(String prefix) { return prefix + Long.toString(++serial, 36) + Integer.toString(1000 + rnd.nextInt(9000)); }

    void sms(String phone, String text) { lastSms.put(phone, text); log("SMS to " + phone + ": " + text); }

    String code() { return String.valueOf(10000 + rnd.nextInt(90000)); }

    User user(String phone) { User u = users.get(phone); if (u == null || !u.active) throw new Err(404, 404, "user not found"); return u; }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonArray pageOf(List<? extends JsonElement> all, int page) {
        JsonArray a = new JsonArray();
        for (int i = page * PAGE; i < Math.min(all.size(), (page + 1) * PAGE); i++) a.add(all.get(i));
        return a;
    }

    void message(User u, String title, String body) {
        u.messages.add(o("identifier", newId("M"), "time", now(), "urgent", false, "title", title, "body", body, "isRead", false));
    }

    void wallet(User u, long rial, String type, String text, Tx tx) {
        u.wallet.add(o("info", o("amountRial", rial, "type", type, "persianDescription", text, "issuedAt", now()),
                "transaction", tx == null ? null : o("typeName", o("english", tx.j.get("transactionType").getAsString(), "persian", tx.j.get("persianDescription").getAsString())),
                "user", o("phone", u.phone, "referId", null, "self", true)));
    }

    // ---------------------------------------------------------------- endpoints

    void routes() {
        // accounts
        pub("GET", "auth/preRegistration/checkNumber/{mobileNumber}", r -> {
            User u = users.get(r.p.get("mobileNumber"));
            boolean registered = u != null && u.active;
            return o("success", true, "data", o("userAlreadyRegistered", registered, "userAlreadyRegisteredButBanned", false, "canUserEnterReferId", !registered));
        });
        pub("POST", "auth/register", r -> {
            String phone = r.f("phone"), referId = r.f.getOrDefault("referid", "");
            if (!phone.matches("09\\d{9}")) throw new Err(400, 2, "invalid mobile number");
            if (users.containsKey(phone) && users.get(phone).active) throw new Err(400, 3, "this number is already registered");
            if (!referId.isEmpty() && owner(referId, false) == null) throw new Err(400, 4, "unknown refer id");
            User u = new User(); u.phone = phone; u.password = r.f("password"); u.referrer = referId; u.code = code();
            users.put(phone, u);
            sms(phone, "verification code " + u.code);
            return info("verification code sent");
        });
        pub("POST", "auth/register/resend", r -> {
            User u = users.get(r.f("phone"));
            if (u == null || u.active) throw new Err(404, 404, "no pending registration for this number");
            u.code = code(); sms(u.phone, "verification code " + u.code);
            return info("verification code sent");
        });
        pub("POST", "auth/register/verify", r -> {
            User u = users.get(r.f("phone"));
            if (u == null || u.active) throw new Err(404, 404, "no pending registration for this number");
            if (!r.f("code").equals(u.code)) throw new Err(400, 5, "wrong verification code");
            u.active = true; u.code = null;
            String id; do { id = "u" + Long.toString(rnd.nextInt(Integer.MAX_VALUE), 36); } while (owner(id, true) != null);
            u.ids.add(id);
            message(u, "خوش آمدید", "ثبت‌نام شما با موفقیت انجام شد.");
            if (initialCredit > 0) { u.credit += initialCredit; u.allTime += initialCredit; wallet(u, initialCredit, "addCreditByAdmin", "اعتبار هدیه", null); }
            return info("registration verified");
        });
        pub("POST", "auth/login", r -> {
            if (!"password".equals(r.f.get("grant_type"))) throw new Err(400, 6, "unsupported grant type");
            User u = users.get(r.f("username"));
            if (u == null || !u.active) throw new Err(404, 404, "user not found");
            if (!u.password.equals(r.f("password"))) throw new Err(400, 7, "wrong password");
            String access = newId("A") + Long.toString(rnd.nextLong() & Long.MAX_VALUE, 36);
            tokens.put(access, u.phone);
            return o("access_token", access, "refresh_token", newId("R") + Long.toString(rnd.nextLong() & Long.MAX_VALUE, 36), "expires_in", "86400", "token_type", "Bearer");
        });
        pub("POST", "auth/password/forgot", r -> {
            User u = user(r.f("phone")); u.resetToken = code(); sms(u.phone, "password reset code " + u.resetToken);
            return info("reset code sent");
        });
        pub("PUT", "auth/password/change/token", r -> {
            User u = user(r.f("phone"));
            if (u.resetToken == null || !u.resetToken.equals(r.f("token"))) throw new Err(400, 8, "wrong reset code");
            u.password = r.f("password"); u.resetToken = null;
            tokens.values().removeIf(u.phone::equals);
            return info("password changed");
        });
        on("PUT", "auth/password/change", r -> {
            if (!r.user.password.equals(r.f("oldpass"))) throw new Err(400, 7, "wrong password");
            r.user.password = r.f("password");
            return info("password changed");
        });
        on("POST", "auth/logout", r -> {
            tokens.values().removeIf(r.user.phone::equals);
            return info("logged out");
        });
        pub("POST", "handshake", r -> {
            String version = r.f.getOrDefault("version", "0");
            boolean update = compareVersions(version, latest) < 0, deprecated = minimum != null && compareVersions(version, minimum) < 0;
            return ok("versionCheck", o("update", update, "deprecation", deprecated, "message", update ? "نسخه " + latest + " منتشر شده است" : "",
                            "url", update ? r.base + "download" : "", "uri", update ? "market://details?id=" + r.f.getOrDefault("bundleId", "") : ""),
                    "serverInfo", o("time", now(), "timeZone", ZoneId.systemDefault().getId()));
        });

        // the user
        on("GET", "user/info", r -> o("success", true, "data", profile(r.user, r.base)));
        on("PUT", "user/info", r -> { r.user.name = r.f("name"); return info("saved"); });
        on("PUT", "user/favoriteNumbers", r -> {
            String phone = r.f("phoneNumber");
            if (find(r.user.favs, "phoneNumber", phone) != null) throw new Err(400, 9, "number already saved");
            r.user.favs.add(r.body);
            return ok("favoriteNumbers", r.user.favs);
        });
        on("PATCH", "user/favoriteNumbers", r -> {
            JsonObject n = find(r.user.favs, "phoneNumber", r.f("phoneNumber"));
            if (n == null) throw new Err(404, 404, "number not found");
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) n.add(e.getKey(), e.getValue());
            return ok("favoriteNumbers", r.user.favs);
        });
        on("DELETE", "user/favoriteNumbers", r -> {
            if (!r.user.favs.remove(find(r.user.favs, "phoneNumber", r.f("phoneNumber")))) throw new Err(404, 404, "number not found");
            return ok("favoriteNumbers", r.user.favs);
        });
        on("POST", "user/bank/iban", r -> {
            if (find(r.user.ibans, "iban", r.f("iban")) != null) throw new Err(400, 10, "iban already saved");
            if (!r.f("iban").matches("(IR)?\\d{24}")) throw new Err(400, 11, "invalid iban");
            r.user.ibans.add(o("iban", r.f("iban"), "fname", r.f("fname"), "lname", r.f("lname"), "bank", r.f("bank"), "verified", false));
            return info("iban saved");
        });
        on("PUT", "user/bank/iban", r -> {
            JsonObject i = find(r.user.ibans, "iban", r.f("iban"));
            if (i == null) throw new Err(404, 404, "iban not found");
            i.addProperty("fname", r.f("fname")); i.addProperty("lname", r.f("lname")); i.addProperty("bank", r.f("bank"));
            return info("iban saved");
        });
        on("DELETE", "user/bank/iban", r -> {
            if (!r.user.ibans.remove(find(r.user.ibans, "iban", r.f("iban")))) throw new Err(404, 404, "iban not found");
            return info("iban deleted");
        });
        on("GET", "user/shortcuts", r -> shortcuts(r.user));
        on("POST", "user/shortcuts", r -> {
            String id = ownTx(r, r.f("transactionId")).j.get("identifier").getAsString();
            if (!r.user.shortcuts.contains(id)) r.user.shortcuts.add(id);
            return shortcuts(r.user);
        });
        on("DELETE", "user/shortcuts/{identifier}", r -> {
            if (!r.user.shortcuts.remove(r.p.get("identifier"))) throw new Err(404, 404, "shortcut not found");
            return shortcuts(r.user);
        });
        on("GET", "user/message", r -> ok("messages", r.user.messages));
        on("GET", "user/message/{id}", r -> {
            JsonObject m = find(r.user.messages, "identifier", r.p.get("id"));
            if (m == null) throw new Err(404, 404, "message not found");
            m.addProperty("isRead", true);
            JsonArray a = new JsonArray(); a.add(m);
            return ok("messages", a);
        });
        on("GET", "user/invitees", r -> ok("invitees", inviteGroups(r.user.ids, r.base), "inviteesForDeletedReferIds", G.toJsonTree(Collections.singletonList(inviteGroup("", r.user.deletedIds, r.base)))));
        on("GET", "user/invitees/deleted/all", r -> referral(r.user.deletedIds, r.page()));
        on("GET", "user/invitees/{id}", r -> {
            if (!r.user.ids.contains(r.p.get("id")) && !r.user.deletedIds.contains(r.p.get("id"))) throw new Err(404, 404, "refer id not found");
            return referral(Collections.singletonList(r.p.get("id")), r.page());
        });
        on("PUT", "user/referid", r -> {
            String id = r.f("referid").toLowerCase(Locale.ROOT);
            if (!id.matches("[a-z0-9_]{3,20}")) throw new Err(400, 12, "a refer id has 3 to 20 letters or digits");
            if (owner(id, true) != null) throw new Err(400, 13, "this refer id is taken");
            r.user.ids.add(id);
            return info("refer id added");
        });
        on("DELETE", "user/referid", r -> {
            if (!r.user.ids.remove(r.f("referid"))) throw new Err(404, 404, "refer id not found");
            r.user.deletedIds.add(r.f("referid"));
            return info("refer id deleted");
        });
        on("GET", "user/wallet/details", r -> {
            List<JsonElement> all = new ArrayList<>(); for (JsonElement e : r.user.wallet) all.add(0, e);
            return ok("walletDetails", pageOf(all, r.page()));
        });

        // transactions
        on("GET", "transaction", r -> {
            List<JsonElement> all = new ArrayList<>();
            Set<String> keys = new HashSet<>();
            for (Map.Entry<String, String> e : r.q.entrySet()) if ("true".equals(e.getValue())) keys.add(e.getKey().toLowerCase(Locale.ROOT));
            for (Tx t : txs.values()) {
                String type = t.j.get("transactionType").getAsString().toLowerCase(Locale.ROOT);
                if (t.owner.equals(r.user.phone) && (keys.isEmpty() || keys.stream().anyMatch(type::startsWith))) all.add(0, t.j);
            }
            return ok("transactions", pageOf(all, r.page()), "totalTransactionsCount", all.size());
        });
        on("GET", "transaction/{identifier}", r -> txAnswer(ownTx(r, r.p.get("identifier"))));
        on("DELETE", "transaction/{identifier}", r -> {
            txs.remove(ownTx(r, r.p.get("identifier")).j.get("identifier").getAsString());
            r.user.shortcuts.remove(r.p.get("identifier"));
            return info("transaction deleted");
        });
        on("POST", "pay/credit", r -> {
            Tx t = ownTx(r, r.f("identifier"));
            if (paid(t)) throw new Err(400, 14, "already paid");
            if (t.j.get("transactionType").getAsString().equals("addCredit")) throw new Err(400, 15, "credit can't pay for credit");
            if (r.user.credit < t.rial) throw new Err(400, 16, "insufficient credit");
            r.user.credit -= t.rial;
            markPaid(t, true);
            wallet(r.user, -t.rial, "payment", t.j.get("persianDescription").getAsString(), t);
            return txAnswer(t);
        });
        on("POST", "transaction/mobile/topup", r -> {
            boolean direct = "true".equals(r.f.get("isdirect"));
            String type = direct ? r.f("type") : "";
            long rial = amount(r.f("priceRial"));
            return gateway(r, newTx(r.user, "topUp", "خرید شارژ", rial, "topUp", o("operator", r.f("operator"), "pin", "", "isDirect", direct,
                    "amazing", type.toLowerCase(Locale.ROOT).contains("amazing"), "simcardNumber", direct ? r.f("mobile") : "", "type", type)));
        });
        on("POST", "transaction/mobile/internet", r -> {
            JsonObject pkg = null;
            for (JsonElement e : data.getAsJsonArray("packages")) if (e.getAsJsonObject().get("id").getAsString().equals(r.f("packageId"))) pkg = e.getAsJsonObject();
            if (pkg == null) throw new Err(404, 404, "package not found");
            return gateway(r, newTx(r.user, "mobileInternetPackage", "خرید بسته اینترنت", pkg.get("priceWithTaxRial").getAsLong(), "mobileInternetPackage",
                    o("operator", pkg.get("operator").getAsString(), "phone", r.f("mobile"), "name", pkg.get("title").getAsString(), "packageId", r.f("packageId"), "simType", r.f.getOrDefault("simType", ""))));
        });
        on("POST", "transaction/bill/utility", r -> {
            JsonObject b = bill(r.f("billid"), r.f("paymentid"));
            return gateway(r, newTx(r.user, "bill", "پرداخت قبض", b.get("priceRial").getAsLong(), "bill",
                    o("billId", r.f("billid"), "paymentId", r.f("paymentid"), "billTypeId", String.valueOf(b.get("typeId").getAsInt()))));
        });
        on("POST", "transaction/goodwill/charity", r -> {
            JsonObject c = charity(r.f("charityId"));
            return gateway(r, newTx(r.user, "charity", "کمک به خیریه", amount(r.f("amountToman")) * 10, "charity",
                    o("charityType", c.get("type").getAsInt(), "charityId", r.f("charityId"), "charityName", c.get("name").getAsString())));
        });
        on("POST", "transaction/credit/add", r -> gateway(r, newTx(r.user, "addCredit", "افزایش اعتبار", amount(r.f("amountToman")) * 10, "addCredit", o("isViaIPG", true))));
        on("POST", "transaction/transferMoney/cardToCard/blind", r -> gateway(r, newTx(r.user, "moneyTransfer", "کارت به کارت", 0, "moneyTransfer",
                o("kind", "cardToCard", "source", "", "senderName", "", "destination", "", "receiverName", "", "sent", false, "devilered", false))));
        on("POST", "transaction/credit/withdrawal", r -> {
            long rial = amount(r.f("amountRial"));
            if (find(r.user.ibans, "iban", r.f("iban")) == null) throw new Err(404, 404, "iban not found");
            if (r.user.credit < rial) throw new Err(400, 16, "insufficient credit");
            r.user.credit -= rial; r.user.blocked += rial;
            Tx t = newTx(r.user, "withdrawal", "برداشت از اعتبار", rial, "withdrawal", new JsonObject());
            wallet(r.user, -rial, "blockCredit", "درخواست برداشت به " + r.f("iban"), t);
            message(r.user, "درخواست برداشت", "درخواست برداشت " + rial + " ریال ثبت شد.");
            return ok("withdrawalAmountRial", rial, "info", "withdrawal request registered", "credit", credit(r.user));
        });
        on("POST", "mpl/parsian/init", r -> {
            Tx t = ownTx(r, r.f("identifier"));
            String token = newId("P");
            mplTokens.put(token, t.j.get("identifier").getAsString());
            return ok("token", token, "expiryDate", String.valueOf(Instant.now().toEpochMilli() + 600_000), "type", "parsian");
        });
        on("POST", "mpl/parsian/validate", r -> {
            Tx t = ownTx(r, r.f("identifier"));
            if (!t.j.get("identifier").getAsString().equals(mplTokens.get(r.f("token")))) throw new Err(400, 1000, "invalid payment token");
            return txAnswer(t); // the SDK's bank is not part of this stand-in, so the transaction stays as it is
        });

        // services
        on("GET", "services/mobile/internet/{provider}/{sim_type}/{phone}", r -> {
            Map<String, JsonObject> cats = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("operator").getAsString().equalsIgnoreCase(r.p.get("provider")) || !p.getAsJsonArray("simTypes").contains(new JsonPrimitive(r.p.get("sim_type").toLowerCase(Locale.ROOT)))) continue;
                JsonObject item = p.deepCopy(); item.remove("simTypes");
                cats.computeIfAbsent(p.get("period").getAsString(), k -> o("period", k, "packages", new JsonArray())).getAsJsonArray("packages").add(item);
            }
            JsonArray a = new JsonArray(); cats.values().forEach(a::add);
            return ok("categories", a);
        });
        pub("GET", "services/bill/inquiry/{billid}/{paymentid}", r -> ok("info", bill(r.p.get("billid"), r.p.get("paymentid"))));
        on("GET", "services/bills/inquiry/phone/{operator}/{phoneNumber}", r -> {
            String phone = r.p.get("phoneNumber");
            if (!phone.matches("0\\d{10}")) throw new Err(400, 17, "invalid phone number");
            String sub = phone.substring(3), type = phone.startsWith("09") ? "5" : "4";
            String billId = sub + "112" + type; billId += check(billId);
            JsonArray bills = new JsonArray();
            LocalDate today = LocalDate.now();
            for (int term = 1; term <= 2; term++) {
                long thousands = 10 + Math.floorMod((sub + today.getMonthValue() + term).hashCode(), 400);
                String pay = thousands + "" + (today.getYear() % 10) + String.format("%02d", today.getMonthValue()) ;
                pay += check(pay); pay += check(billId + pay);
                if (paidBills.contains(billId + "/" + pay)) continue;
                JsonObject b = bill(billId, pay);
                bills.add(o("billId", billId, "paymentId", pay, "duration", term, "persianDescription", term == 1 ? "میان دوره" : "پایان دوره",
                        "priceRial", b.get("priceRial").getAsLong(), "type", b.get("type").getAsString(), "typeId", type, "price", b.get("price").getAsString()));
            }
            return ok("bills", bills);
        });
        on("GET", "services/markup/{key}", r -> {
            if (!data.getAsJsonObject("markups").has(r.p.get("key"))) throw new Err(404, 404, "no markup for " + r.p.get("key"));
            return ok("markups", data.getAsJsonObject("markups").get(r.p.get("key")));
        });
        on("GET", "services/geoData/provinces", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("provinces")) {
                JsonObject p = e.getAsJsonObject();
                a.add(o("provinceName", p.get("provinceName"), "countryName", "ایران", "provinceCode", p.get("provinceCode"), "countryCode", 98));
            }
            return ok("provinces", a);
        });
        on("GET", "services/geoData/cities/{provinceId}", r -> {
            JsonObject p = province(num(r.p.get("provinceId")));
            JsonArray a = new JsonArray();
            for (JsonElement c : p.getAsJsonArray("cities"))
                a.add(o("cityCode", c.getAsJsonObject().get("cityCode"), "cityName", c.getAsJsonObject().get("cityName"), "provinceName", p.get("provinceName"),
                        "provinceCode", p.get("provinceCode"), "countryName", "ایران", "countryCode", 98));
            return ok("cities", a);
        });
        // the home screen lists the charity types for guests too
        pub("GET", "products/charity/types/available", r -> ok("charityTypes", data.getAsJsonArray("charityTypes")));
        on("GET", "products/charity/{type}", r -> {
            if (!data.getAsJsonObject("charities").has(r.p.get("type"))) throw new Err(404, 404, "no such charity type");
            return ok("charities", data.getAsJsonObject("charities").get(r.p.get("type")));
        });
        on("GET", "schedule/payment/recurrent/charity", r -> ok("recurrentPayments", r.user.recurrent));
        on("POST", "schedule/payment/recurrent/charity", r -> {
            charity(r.f("charityId"));
            int period = r.num("period");
            long price = amount(r.f("priceRial"));
            if (period < 1) throw new Err(400, 18, "invalid period");
            JsonObject created = o("id", newId("S"), "charityId", r.f("charityId"), "period", period, "finishAt", null,
                    "nextPayment", String.valueOf(Instant.now().toEpochMilli() + period * 86_400_000L), "priceRial", price,
                    "notifyOnPayment", r.body.has("notifyOnPayment") && r.body.get("notifyOnPayment").getAsBoolean(),
                    "notifyOnLowCredit", r.body.has("notifyOnLowCredit") && r.body.get("notifyOnLowCredit").getAsBoolean(),
                    "numberOfOccurrence", 0, "transaction", o("charity", o("id", r.f("charityId"))));
            r.user.recurrent.add(created);
            // the app shows the first payment of the answer: the one just created
            JsonArray answer = new JsonArray();
            answer.add(created);
            return ok("recurrentPayments", answer);
        });
        on("PATCH", "schedule/payment/recurrent/all/{id}", r -> {
            JsonObject s = find(r.user.recurrent, "id", r.p.get("id"));
            if (s == null) throw new Err(404, 404, "recurrent payment not found");
            for (String k : new String[]{"notifyOnPayment", "notifyOnLowCredit"}) if (r.body.has(k)) s.add(k, r.body.get(k));
            return ok("recurrentPayments", r.user.recurrent);
        });
        on("DELETE", "schedule/payment/recurrent/all/{id}", r -> {
            if (!r.user.recurrent.remove(find(r.user.recurrent, "id", r.p.get("id")))) throw new Err(404, 404, "recurrent payment not found");
            return ok("recurrentPayments", r.user.recurrent);
        });
        on("POST", "products/insurance/dana/mehreDana", r -> {
            String nid = r.f("nationalId"), type = r.f("insuranceType");
            for (JsonElement e : r.user.dana) {
                JsonObject d = e.getAsJsonObject();
                if (d.getAsJsonObject("info").get("nationalId").getAsString().equals(nid) && d.getAsJsonObject("insuranceDetails").get("insuranceType").getAsString().equals(type))
                    throw new Err(400, 100000, "an open request exists for this national id");
            }
            JsonObject d = o("info", o("firstName", "", "lastName", "", "mobileNumber", r.user.phone, "nationalId", nid, "employmentIdNumber", ""),
                    "address", o("province", "", "city", "", "addressDetails", "", "postalCode", ""),
                    "insuranceDetails", o("insuranceType", type, "state", "incomplete", "statePersian", "در انتظار تکمیل اطلاعات"),
                    "createdAt", now(), "identifier", newId("D"));
            r.user.dana.add(d);
            return danaAnswer(d);
        });
        on("PATCH", "products/insurance/dana/mehreDana/{identifier}", r -> {
            JsonObject d = find(r.user.dana, "identifier", r.p.get("identifier"));
            if (d == null) throw new Err(404, 404, "request not found");
            JsonObject p = province(r.num("provinceCode")), city = null;
            for (JsonElement c : p.getAsJsonArray("cities")) if (c.getAsJsonObject().get("cityCode").getAsString().equals(r.f("cityCode"))) city = c.getAsJsonObject();
            if (city == null) throw new Err(404, 404, "city not found");
            for (String k : new String[]{"firstName", "lastName", "mobileNumber"}) d.getAsJsonObject("info").addProperty(k, r.f(k));
            d.getAsJsonObject("info").addProperty("employmentIdNumber", r.f.getOrDefault("employmentIdNumber", "").trim());
            d.add("address", o("province", p.get("provinceName"), "city", city.get("cityName"), "addressDetails", r.f("addressDetails"), "postalCode", r.f("postalCode")));
            d.getAsJsonObject("insuranceDetails").addProperty("state", "underReview");
            d.getAsJsonObject("insuranceDetails").addProperty("statePersian", "در حال بررسی");
            return danaAnswer(d);
        });
        on("GET", "products/insurance/dana/mehreDana", r -> ok("currentRequests", r.user.dana));
        on("GET", "products/insurance/dana/mehreDana/{id}/pdf", r -> {
            if (find(r.user.dana, "identifier", r.p.get("id")) == null) throw new Err(404, 404, "request not found");
            return ok("url", r.base + "dana/" + r.p.get("id") + ".pdf");
        });

        // flights
        on("GET", "airline/airport/search/name", r -> {
            String m = r.q.getOrDefault("match", "").trim().toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("airports")) {
                JsonObject ap = e.getAsJsonObject();
                if ((ap.get("name").getAsString() + " " + ap.get("longName").getAsString() + " " + ap.get("iataCode").getAsString()).toLowerCase(Locale.ROOT).contains(m)) a.add(ap);
            }
            return ok("airports", a);
        });
        on("GET", "airline/flight/search/{trip_type}/{departure}/{destination}/{seats}/{departure_date}/{return_date}", r -> {
            int seats = num(r.p.get("seats"));
            String back = r.p.get("return_date");
            boolean round = !back.isEmpty() && !back.equals("-");
            return ok("departureFlights", pageOf(flights(r.p.get("departure"), r.p.get("destination"), date(r.p.get("departure_date")), seats), r.page()),
                    "returnFlights", round ? pageOf(flights(r.p.get("destination"), r.p.get("departure"), date(back), seats), r.page()) : new JsonArray());
        });
        on("GET", "airline/previousPassengers", r -> ok("passengers", r.user.passengers));
        on("POST", "airline/flight/reserve", r -> {
            int[] counts = {r.num("adultsCount"), num(r.f.getOrDefault("childrenCount", "0")), num(r.f.getOrDefault("infantsCount", "0"))};
            if (counts[0] < 1 || counts[1] < 0 || counts[2] < 0 || counts[2] > counts[0]) throw new Err(400, 19, "invalid passenger counts");
            String dep = reserve(r.user, r.f("departureFlightId"), counts), ret = r.f.containsKey("returnFlightId") ? reserve(r.user, r.f("returnFlightId"), counts) : null;
            boolean foreign = flight(r.f("departureFlightId")).get("isForeign").getAsBoolean();
            JsonArray inputs = new JsonArray();
            String[] types = {"adult", "child", "infant"};
            for (int i = 0; i < 3; i++)
                if (counts[i] > 0) inputs.add(o("dateOfBirth", foreign || i > 0, "englishName", true, "nationalId", !foreign, "passportExpirationDate", foreign,
                        "passportNumber", foreign, "persianName", !foreign, "passengerType", types[i]));
            return ok("departureRequestNumber", dep, "returnRequestNumber", ret, "passengerDataInputs", inputs);
        });
        on("POST", "airline/flight/book", r -> {
            JsonArray people = r.body.has("passengerData") ? r.body.getAsJsonArray("passengerData") : new JsonArray();
            int[] counts = new int[3];
            for (JsonElement e : people) {
                int i = Arrays.asList("adult", "child", "infant").indexOf(e.getAsJsonObject().has("passengerType") ? e.getAsJsonObject().get("passengerType").getAsString() : "");
                if (i < 0) throw new Err(400, 19, "unknown passenger type");
                counts[i]++;
            }
            List<String> used = new ArrayList<>();
            long total = 0; JsonObject travels = new JsonObject();
            for (String leg : new String[]{"departure", "return"}) {
                String number = r.f.get(leg + "RequestNumber");
                if (number == null || number.isEmpty()) continue;
                Resv v = reservations.get(number);
                if (v == null || !v.owner.equals(r.user.phone)) throw new Err(404, 404, "reservation not found");
                if (!Arrays.equals(v.counts, counts)) throw new Err(400, 20, "passengers don't match the reservation");
                used.add(number);
                JsonObject f = flight(v.flightId), price = f.getAsJsonObject("pricing");
                total += counts[0] * price.get("adult").getAsLong() + counts[1] * price.get("child").getAsLong() + counts[2] * price.get("infant").getAsLong();
                JsonArray legFlights = new JsonArray();
                legFlights.add(o("airline", f.get("airline"), "departure", f.get("departure"), "arrival", f.get("arrival"), "_id", v.flightId, "flightNumber", f.get("flightNumber"),
                        "departureDate", LocalDateTime.parse(f.get("departureDate").getAsString()).minusMinutes(270) + ":00.000Z")); // the app reads ticket times as UTC and adds 4:30
                travels.add(leg, o("flights", legFlights));
            }
            if (!travels.has("departure")) throw new Err(400, 1, "missing field departureRequestNumber");
            reservations.keySet().removeAll(used);
            for (JsonElement e : people) {
                JsonObject p = e.getAsJsonObject(); String key = p.has("nationalId") && !p.get("nationalId").getAsString().isEmpty() ? "nationalId" : "passportNumber";
                JsonObject prev = o("firstName", p.get("firstNameFa"), "lastName", p.get("lastNameFa"), "firstNameEn", p.get("firstName"), "lastNameEn", p.get("lastName"),
                        "passengerType", p.get("passengerType"), "title", p.get("title"), "dateOfBirth", p.get("dateOfBirth"), "nationalId", p.get("nationalId"),
                        "passportNumber", p.get("passportNumber"), "passportExpirationDate", p.get("passportExpirationDate"), "nationality", p.get("nationality"));
                if (p.has(key)) r.user.passengers.remove(find(r.user.passengers, key, p.get(key).getAsString()));
                r.user.passengers.add(prev);
            }
            return gateway(r, newTx(r.user, "airlineTicket", "خرید بلیط هواپیما", total * 10, "airlineTicket", o("passengers", people, "travels", travels, "ticketUrl", "")));
        });
        on("GET", "airline/generateTicketDownloadLink/{id}", r -> {
            Tx t = ownTx(r, r.p.get("id"));
            if (!t.j.get("transactionType").getAsString().equals("airlineTicket")) throw new Err(400, 21, "not a ticket");
            if (!paid(t)) throw new Err(400, 22, "the ticket is issued once it is paid");
            return ok("url", r.base + "ticket/" + r.p.get("id") + ".pdf");
        });
    }

    // ---------------------------------------------------------------- helpers of the endpoints

    JsonObject profile(User u, String base) {
        int unread = 0; for (JsonElement m : u.messages) if (!m.getAsJsonObject().get("isRead").getAsBoolean()) unread++;
        return o("name", u.name, "referrer", u.referrer, "mainReferralLink", u.ids.isEmpty() ? "" : base + "r/" + u.ids.get(0), "credit", credit(u),
                "favoriteNumbers", u.favs, "ibans", u.ibans, "ids", u.ids, "invitees", o("direct", invitees(u).size(), "all", allInvitees(u)),
                "messages", o("unread", unread, "all", u.messages.size()), "verificationStatus", "unverified");
    }

    static JsonObject credit(User u) { return o("current", u.credit, "allTime", u.allTime, "blockedCredit", u.blocked); }

    /** The user owning a refer id (with deleted=true also among deleted ids). */
    User owner(String referId, boolean deleted) {
        for (User u : users.values()) if (u.ids.contains(referId) || deleted && u.deletedIds.contains(referId)) return u;
        return null;
    }

    List<User> invitedBy(Collection<String> ids) {
        List<User> l = new ArrayList<>();
        for (User v : users.values()) if (v.active && ids.contains(v.referrer)) l.add(v);
        return l;
    }

    List<User> invitees(User u) { List<String> ids = new ArrayList<>(u.ids); ids.addAll(u.deletedIds); return invitedBy(ids); }

    int allInvitees(User u) { int n = 0; for (User v : invitees(u)) n += 1 + allInvitees(v); return n; }

    JsonArray inviteGroups(List<String> ids, String base) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(inviteGroup(id, Collections.singletonList(id), base));
        return a;
    }

    /** One row for all the given refer ids (the app shows the deleted ones as a single row). */
    JsonObject inviteGroup(String id, List<String> ids, String base) {
        List<User> direct = invitedBy(ids);
        int all = 0; for (User v : direct) all += 1 + allInvitees(v);
        return o("referId", id, "referalLink", base + "r/" + id, "directInviteesCount", direct.size(), "inviteesCount", all);
    }

    JsonObject referral(List<String> ids, int page) {
        List<JsonElement> list = new ArrayList<>(); int all = 0;
        for (User v : invitedBy(ids)) {
            int n = allInvitees(v); all += 1 + n;
            list.add(o("name", v.name.isEmpty() ? v.phone.substring(0, 4) + "***" + v.phone.substring(8) : v.name, "levelOneInviteesCount", invitees(v).size(), "allInviteesCount", n, "creditRialFromThisUser", 0));
        }
        return ok("info", o("levelOneInviteesCount", list.size(), "inviteesCount", all, "invitees", pageOf(list, page)));
    }

    JsonObject shortcuts(User u) {
        JsonArray a = new JsonArray(); for (String id : u.shortcuts) if (txs.containsKey(id)) a.add(txs.get(id).j);
        return ok("shortcuts", a);
    }

    Tx ownTx(Rq r, String id) {
        Tx t = txs.get(id);
        if (t == null || !t.owner.equals(r.user.phone)) throw new Err(404, 404, "transaction not found");
        return t;
    }

    static boolean paid(Tx t) { return t.j.getAsJsonObject("paymentDetails").get("payed").getAsBoolean(); }

    static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { throw new Err(400, 1, "not a number: " + s); }
    }

    static long amount(String s) {
        try { long v = Long.parseLong(s); if (v > 0) return v; } catch (NumberFormatException ignored) { }
        throw new Err(400, 23, "invalid amount " + s);
    }

    Tx newTx(User u, String type, String text, long rial, String infoKey, JsonObject info) {
        Tx t = new Tx(); t.owner = u.phone; t.rial = rial;
        String id = newId("T");
        t.j = o("issuedAt", now(), "identifier", id, "priceRial", String.valueOf(rial), "persianDescription", text, "payUrl", "",
                "paymentDetails", o("payed", false, "payedViaCredit", false, "payedButReturned", false, "payedViaMPL", false, "bankTrackingId", "", "bankTraceNumber", "", "paymentGateway", "", "payedAt", ""),
                "info", o(infoKey, info), "transactionType", type, "internalTrackingNumber", String.valueOf(10_000_000 + serial));
        txs.put(id, t);
        return t;
    }

    void markPaid(Tx t, boolean viaCredit) {
        JsonObject pd = t.j.getAsJsonObject("paymentDetails");
        pd.addProperty("payed", true); pd.addProperty("payedViaCredit", viaCredit); pd.addProperty("payedAt", now());
        JsonObject bill = t.j.getAsJsonObject("info").getAsJsonObject("bill");
        if (bill != null) paidBills.add(bill.get("billId").getAsString() + "/" + bill.get("paymentId").getAsString());
    }

    JsonObject gateway(Rq r, Tx t) {
        String id = t.j.get("identifier").getAsString(), url = r.base + "gateway/" + id;
        t.j.addProperty("payUrl", url);
        JsonArray ipg = new JsonArray();
        for (String[] g : new String[][]{{"Parsian", "پارسیان"}, {"Pasargad", "پاسارگاد"}})
            ipg.add(o("name", g[0], "nameFa", g[1], "image", "", "imageSelected", "", "url", url + "?bank=" + g[0]));
        boolean viaCredit = !t.j.get("transactionType").getAsString().equals("addCredit");
        return ok("paymentUrl", url, "identifier", id, "payableViaCredit", viaCredit, "sufficientCredit", viaCredit && r.user.credit >= t.rial,
                "payableViaDebitCard", true, "payment", o("IPG", ipg), "price", String.valueOf(t.rial / 10));
    }

    static JsonObject txAnswer(Tx t) { JsonArray a = new JsonArray(); a.add(t.j); return ok("transactions", a, "totalTransactionsCount", 1); }

    static JsonObject danaAnswer(JsonObject d) { JsonArray a = new JsonArray(); a.add(d); return ok("currentRequests", a); }

    JsonObject charity(String id) {
        for (Map.Entry<String, JsonElement> t : data.getAsJsonObject("charities").entrySet()) {
            JsonObject c = find(t.getValue().getAsJsonArray(), "id", id);
            if (c != null) return c;
        }
        throw new Err(404, 404, "charity not found");
    }

    JsonObject province(int code) {
        for (JsonElement e : data.getAsJsonArray("provinces")) if (e.getAsJsonObject().get("provinceCode").getAsInt() == code) return e.getAsJsonObject();
        throw new Err(404, 404, "province not found");
    }

    /** Check digit of Iranian bill and payment ids: weights 2..7 from the right, modulo 11. */
    static int check(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, w = 2; i >= 0; i--, w = w == 7 ? 2 : w + 1) sum += (digits.charAt(i) - '0') * w;
        int m = sum % 11;
        return m < 2 ? 0 : 11 - m;
    }

    static final String[] BILL_TYPES = {"", "water", "electricity", "gas", "phone", "mobile", "municipality", "", "tax", "drivingFine"};

    /** A bill's kind is the bill id's second-to-last digit; its amount is the payment id less its last 5 digits, in thousands of rial. */
    JsonObject bill(String billId, String payId) {
        if (!billId.matches("\\d{6,13}") || !payId.matches("\\d{6,13}")) throw new Err(400, 24, "invalid bill or payment id");
        String b = billId.replaceFirst("^0+", ""), p = payId.replaceFirst("^0+", "");
        int type = b.charAt(b.length() - 2) - '0';
        if (check(b.substring(0, b.length() - 1)) != b.charAt(b.length() - 1) - '0' || BILL_TYPES[type].isEmpty()
                || check(p.substring(0, p.length() - 2)) != p.charAt(p.length() - 2) - '0' || check(b + p.substring(0, p.length() - 1)) != p.charAt(p.length() - 1) - '0')
            throw new Err(400, 24, "invalid bill or payment id");
        if (paidBills.contains(billId + "/" + payId)) throw new Err(400, 25, "this bill is paid");
        long rial = Long.parseLong(p.substring(0, p.length() - 5)) * 1000;
        return o("type", BILL_TYPES[type], "typeId", type, "price", String.valueOf(rial / 10), "priceRial", String.valueOf(rial));
    }

    /** A date as the app sends it: Persian (year below 1700) or Gregorian, yyyy-MM-dd. */
    static LocalDate date(String s) {
        String[] d = s.split("-");
        int y = Integer.parseInt(d[0]), m = Integer.parseInt(d[1]), day = Integer.parseInt(d[2]);
        if (y >= 1700) return LocalDate.of(y, m, day);
        // days from 1 Farvardin 1403 (2024-03-20); leap years by the 33-year rule
        long days = 0;
        for (int yy = Math.min(y, 1403); yy < Math.max(y, 1403); yy++) days += (y > 1403 ? 1 : -1) * (leapPersian(yy) ? 366 : 365);
        days += (m <= 7 ? (m - 1) * 31 : 186 + (m - 7) * 30) + day - 1;
        return LocalDate.of(2024, 3, 20).plusDays(days);
    }

    static boolean leapPersian(int y) { return Math.floorMod(25 * y + 11, 33) < 8; }

    List<JsonElement> flights(String from, String to, LocalDate day, int seats) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("flights")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("from").getAsString().equalsIgnoreCase(from) && t.get("to").getAsString().equalsIgnoreCase(to)) {
                JsonObject f = flight(t.get("no").getAsString() + "-" + day);
                if (f.get("capacity").getAsInt() >= seats && !day.isBefore(LocalDate.now())) list.add(f);
            }
        }
        return list;
    }

    /** A flight from its id: the data's flight number and the date, e.g. IR452-2024-05-01. */
    JsonObject flight(String id) {
        int i = id.indexOf('-');
        LocalDate day; JsonObject t = null;
        try { day = LocalDate.parse(id.substring(i + 1)); } catch (RuntimeException e) { throw new Err(404, 404, "flight not found"); }
        for (JsonElement e : data.getAsJsonArray("flights")) if (e.getAsJsonObject().get("no").getAsString().equals(id.substring(0, i))) t = e.getAsJsonObject();
        if (t == null) throw new Err(404, 404, "flight not found");
        LocalDateTime dep = day.atTime(LocalTime.parse(t.get("time").getAsString())), arr = dep.plusMinutes(t.get("minutes").getAsInt());
        JsonObject from = null, to = null;
        for (JsonElement e : data.getAsJsonArray("airports")) {
            if (e.getAsJsonObject().get("iataCode").getAsString().equals(t.get("from").getAsString())) from = e.getAsJsonObject();
            if (e.getAsJsonObject().get("iataCode").getAsString().equals(t.get("to").getAsString())) to = e.getAsJsonObject();
        }
        boolean foreign = !from.get("region").getAsString().equals(to.get("region").getAsString()) && (from.get("region").getAsString().equals("Turkey") || to.get("region").getAsString().equals("Turkey"));
        int free = t.get("capacity").getAsInt() - heldSeats.getOrDefault(id, 0);
        int h = dep.getHour() % 12 == 0 ? 12 : dep.getHour() % 12;
        return o("flightId", id, "flightNumber", t.get("no"), "departureDate", dep.toString(), "departureTime", h + ":" + String.format("%02d", dep.getMinute()) + (dep.getHour() < 12 ? " AM" : " PM"),
                "arraivalDate", arr.toString(), "capacity", free,
                "properties", o("flightType", t.get("flightType"), "foreign", foreign, "seatClass", t.get("seatClass"), "cabinType", t.get("seatClass")),
                "pricing", o("adult", t.get("adult"), "child", t.get("child"), "infant", t.get("infant")), "isForeign", foreign, "description", "",
                "reservable", free > 0 && dep.isAfter(LocalDateTime.now()), "updateTime", now(), "airline", data.getAsJsonObject("airlines").get(t.get("airline").getAsString()),
                "airplane", o("name", t.get("plane"), "codeName", t.get("plane"), "manufacturer", ""), "departure", from, "arrival", to);
    }

    String reserve(User u, String flightId, int[] counts) {
        JsonObject f = flight(flightId);
        int seats = counts[0] + counts[1];
        if (!f.get("reservable").getAsBoolean() || f.get("capacity").getAsInt() < seats) throw new Err(400, 26, "not enough seats on " + f.get("flightNumber").getAsString());
        heldSeats.merge(flightId, seats, Integer::sum);
        Resv v = new Resv(); v.owner = u.phone; v.flightId = flightId; v.counts = counts;
        String number = newId("F");
        reservations.put(number, v);
        return number;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? lead(x[i]) : 0, i < y.length ? lead(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static int lead(String part) { String d = part.replaceAll("\\D.*", ""); return d.isEmpty() ? 0 : Integer.parseInt(d); }

    /** Recurrent charity payments that fell due are taken from credit when it suffices. */
    void runRecurrentPayments() {
        long nowMs = Instant.now().toEpochMilli();
        for (User u : users.values())
            for (JsonElement e : u.recurrent) {
                JsonObject s = e.getAsJsonObject();
                while (Long.parseLong(s.get("nextPayment").getAsString()) <= nowMs) {
                    long price = s.get("priceRial").getAsLong();
                    s.addProperty("nextPayment", String.valueOf(Long.parseLong(s.get("nextPayment").getAsString()) + s.get("period").getAsLong() * 86_400_000L));
                    JsonObject c = charity(s.get("charityId").getAsString());
                    if (u.credit < price) { if (s.get("notifyOnLowCredit").getAsBoolean()) message(u, "اعتبار ناکافی", "پرداخت دوره‌ای به " + c.get("name").getAsString() + " انجام نشد."); continue; }
                    u.credit -= price;
                    Tx t = newTx(u, "charity", "کمک به خیریه", price, "charity", o("charityType", c.get("type").getAsInt(), "charityId", c.get("id").getAsString(), "charityName", c.get("name").getAsString()));
                    markPaid(t, true);
                    wallet(u, -price, "payment", "پرداخت دوره‌ای", t);
                    s.addProperty("numberOfOccurrence", s.get("numberOfOccurrence").getAsInt() + 1);
                    if (s.get("notifyOnPayment").getAsBoolean()) message(u, "پرداخت دوره‌ای", "مبلغ " + price + " ریال به " + c.get("name").getAsString() + " پرداخت شد.");
                }
            }
    }

    // ---------------------------------------------------------------- pages outside the API

    byte[] page(String kind, String id) {
        Tx t = txs.get(id);
        if (kind.equals("gateway") && t != null)
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body><h1>Payment gateway stand-in</h1><p>Transaction "
                    + id + ", " + t.rial + " rial: unpaid. Payment gateways are not part of this stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        if (kind.equals("ticket") && t != null && paid(t)) return pdf("Ticket " + id + " - " + t.j.getAsJsonObject("info").getAsJsonObject("airlineTicket").getAsJsonArray("passengers").size() + " passenger(s)");
        for (User u : users.values()) {
            JsonObject d = find(u.dana, "identifier", id);
            if (kind.equals("dana") && d != null) return pdf("Mehr-e Dana request " + id + " - national id " + d.getAsJsonObject("info").get("nationalId").getAsString()
                    + " - " + d.getAsJsonObject("insuranceDetails").get("state").getAsString());
        }
        throw new Err(404, 404, "not found");
    }

    /** A one-page PDF with one line of ASCII text. */
    static byte[] pdf(String line) {
        String text = "BT /F1 14 Tf 50 780 Td (" + line.replaceAll("[^ -~]", "?").replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) { offsets.add(sb.length()); sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
