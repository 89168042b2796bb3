/*
 * Stand-in for the studio's API server (api.ashx), which can't be reached here: every action the
 * app sends, answered from an in-memory state seeded from stubs/backend/studioapi/seed.json.
 */
package studioapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The studio's API on 127.0.0.1: form POSTs to /api.ashx/ dispatched by their action field, always
 * answered with HTTP 200 JSON (400 for an unknown action).
 */
public class StudioApiServer {

    private static final Set<String> ACCESS_KEYS = new HashSet<>(Arrays.asList(
            "YOUR_ACCESS_API_KEY", "ACCESS_API_KEY_PLACEHOLDER"));

    /** Actions answered with a JSON array. */
    private static final Set<String> LIST_ACTIONS = new HashSet<>(Arrays.asList(
            "sparkMemberCountryList", "sparkMemberStateList", "sparkMemberLocationList",
            "getAnnouncements", "getAnnouncementDetail", "getContactInfo2", "getMessages",
            "getClassSchedule1", "getClassSchedule3", "getRosters", "getAttendance2", "getRanks",
            "getCheckoutPages", "getCheckoutPageItems", "getPaymentHistory", "getInvoice",
            "getUniversityCurriculum", "getUniversityCurriculumModules",
            "getUniversityCurriculumLessons", "getUniversityCurriculumLessonDetail"));

    private static final String[] USER_KEYS = {"locationID", "contactID", "name", "emailAddress",
            "userImage", "latitude", "longitude"};

    static final String[] MENU_KEYS = {"showPaymentHistory", "showRankHistory",
            "showAttendanceHistory", "referAFriend", "showRateUs", "websiteURL", "facebookURL",
            "directionsURL", "businessPhone", "businessEmail", "classSchedulePDF", "referAFriendOffer",
            "rateUsGoogleURL", "rateUsFacebookURL", "rateUsYelpURL", "announcements", "showAttendance",
            "attendanceLatitude", "attendanceLongitude", "currencySymbol", "themePrimaryColor"};

    /** The string keys, besides result and message, of each object action. */
    private static final Map<String, String[]> OBJECT_KEYS = new HashMap<>();

    static {
        String[] none = {};
        for (String action : new String[]{"checkEmail", "storeDeviceID", "forgot", "changePassword",
                "sendMessage", "getClassSchedule5", "postRateUs", "postReferAFriend", "saveProfilePicture"}) {
            OBJECT_KEYS.put(action, none);
        }
        OBJECT_KEYS.put("login", USER_KEYS);
        OBJECT_KEYS.put("register", USER_KEYS);
        OBJECT_KEYS.put("getMenuSettings", MENU_KEYS);
        OBJECT_KEYS.put("checkIn", new String[]{"barcode", "attendanceID"});
        OBJECT_KEYS.put("checkCouponCode", new String[]{"couponType", "couponAmount"});
        OBJECT_KEYS.put("processPayment", new String[]{"invoiceID", "onlineSchedulerURL",
                "digitalAgreementURL", "intakeFormURL"});
        OBJECT_KEYS.put("getRateUs", new String[]{"timestamp", "rateUsTitle", "ratUsMessage"});
        OBJECT_KEYS.put("referAFriend", new String[]{"timestamp", "offerTitle", "offer", "referralURL"});
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store;

    private StudioApiServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /**
     * Starts a server with a fresh copy of the seeded state on 127.0.0.1 (port 0 = a free port).
     */
    public static StudioApiServer start(int port) throws IOException {
        Store store = Store.load();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StudioApiServer api = new StudioApiServer(http, store);
        http.createContext("/api.ashx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                api.serve(exchange);
            }
        });
        http.start();
        return api;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.ashx/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StudioApiServer api = start(port);
        System.out.println("Studio API stand-in listening. Start the app with -Dapi.url=" + api.getUrl());
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/api.ashx") && !path.equals("/api.ashx/")) {
                send(exchange, 404, error("Not found"));
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, error("Only POST is served"));
                return;
            }
            Map<String, String> params = parseForm(readBody(exchange.getRequestBody()));
            String action = params.get("action");
            if (action == null || (!LIST_ACTIONS.contains(action) && !OBJECT_KEYS.containsKey(action))) {
                send(exchange, 400, error("Unknown action"));
                return;
            }
            JsonElement answer;
            synchronized (store) {
                if (!ACCESS_KEYS.contains(params.get("accessAPIKey"))) {
                    answer = LIST_ACTIONS.contains(action) ? emptyList(action)
                            : reply(action, "Invalid access key", "Invalid access key");
                } else {
                    answer = dispatch(action, params);
                }
            }
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            // A request the actions can't read: printed, and answered like an unknown action.
            e.printStackTrace();
            send(exchange, 400, error("Malformed request"));
        } finally {
            exchange.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonObject error(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("result", text);
        object.addProperty("message", text);
        return object;
    }

    /**
     * An object answer with result, message and every other string key of the action ("").
     */
    private static JsonObject reply(String action, String result, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("result", result);
        object.addProperty("message", message);
        for (String key : OBJECT_KEYS.get(action)) {
            object.addProperty(key, "");
        }
        if (action.equals("login") || action.equals("register")) {
            object.add("logins", new JsonArray());
        }
        return object;
    }

    /**
     * The empty list answer; attendance always answers its one wrapper object.
     */
    static JsonArray emptyList(String action) {
        JsonArray array = new JsonArray();
        if (action.equals("getAttendance2")) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("rankProgress", new JsonArray());
            wrapper.add("attendance", new JsonArray());
            array.add(wrapper);
        }
        return array;
    }

    private JsonElement dispatch(String action, Map<String, String> p) {
        switch (action) {
            case "checkEmail": return checkEmail(p);
            case "login": return login(p);
            case "register": return register(p);
            case "storeDeviceID": return storeDeviceID(p);
            case "forgot": return forgot(p);
            case "changePassword": return changePassword(p);
            case "sparkMemberCountryList": return Studio.countries(this, p);
            case "sparkMemberStateList": return Studio.states(this, p);
            case "sparkMemberLocationList": return Studio.locationsInState(this, p);
            case "getMenuSettings": return Studio.menuSettings(this, p);
            case "getAnnouncements": return Studio.announcements(this, p);
            case "getAnnouncementDetail": return Studio.announcementDetail(this, p);
            case "getContactInfo2": return Studio.contactInfo(this, p);
            case "getMessages": return Studio.messages(this, p);
            case "sendMessage": return Studio.sendMessage(this, p);
            case "getClassSchedule1": return Studio.scheduleLocations(this, p);
            case "getClassSchedule3": return Studio.scheduleList(this, p);
            case "getClassSchedule5": return Studio.signUpForClass(this, p);
            case "getRosters": return Studio.rosters(this, p);
            case "checkIn": return Studio.checkIn(this, p);
            case "getAttendance2": return Studio.attendance(this, p);
            case "getRanks": return Studio.ranks(this, p);
            case "getCheckoutPages": return Shop.checkoutPages(this, p);
            case "getCheckoutPageItems": return Shop.pageItems(this, p);
            case "checkCouponCode": return Shop.checkCoupon(this, p);
            case "processPayment": return Shop.processPayment(this, p);
            case "getPaymentHistory": return Shop.paymentHistory(this, p);
            case "getInvoice": return Shop.invoice(this, p);
            case "getUniversityCurriculum": return Studio.courses(this, p);
            case "getUniversityCurriculumModules": return Studio.modules(this, p);
            case "getUniversityCurriculumLessons": return Studio.lessons(this, p);
            case "getUniversityCurriculumLessonDetail": return Studio.lessonDetail(this, p);
            case "getRateUs": return rateUs(p);
            case "postRateUs": return postRateUs(p);
            case "referAFriend": return referAFriend(p);
            case "postReferAFriend": return postReferAFriend(p);
            case "saveProfilePicture": return saveProfilePicture(p);
            default: throw new IllegalStateException(action);
        }
    }

    // ---- shared helpers for the actions ----

    Store store() {
        return store;
    }

    static String param(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    /** The caller's contact: contactID must belong to locationID. */
    JsonObject caller(Map<String, String> p) {
        return store.contactAt(param(p, "locationID"), param(p, "contactID"));
    }

    static JsonObject fail(JsonObject answer, String result, String message) {
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject copy(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement value = row.get(key);
            if (value == null || value.isJsonNull()) {
                out.addProperty(key, "");
            } else {
                out.add(key, value.deepCopy());
            }
        }
        return out;
    }

    static JsonObject replyFor(String action) {
        return reply(action, "success", "");
    }

    /** Sorts rows by a date or timestamp key, newest first (the sort is stable). */
    static Comparator<JsonObject> newestFirst(final String key) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(b, key).compareTo(Store.str(a, key));
            }
        };
    }

    // ---- onboarding and account ----

    private JsonElement checkEmail(Map<String, String> p) {
        JsonObject account = store.accountByEmail(param(p, "emailAddress"));
        if (account == null || Store.str(account, "password").isEmpty()) {
            return reply("checkEmail", "No account", "No account uses this email address.");
        }
        return reply("checkEmail", "success", "An account uses this email address.");
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject account = store.accountByEmail(param(p, "emailAddress"));
        String password = param(p, "password");
        if (account == null || password.isEmpty() || !Store.str(account, "password").equals(password)) {
            return reply("login", "Invalid email or password", "The email address or password is not correct.");
        }
        return userReply("login", account, "Welcome back.");
    }

    private JsonObject userReply(String action, JsonObject account, String message) {
        JsonObject answer = reply(action, "success", message);
        JsonObject user = store.userObject(account);
        for (Map.Entry<String, JsonElement> entry : user.entrySet()) {
            answer.add(entry.getKey(), entry.getValue());
        }
        return answer;
    }

    private JsonElement register(Map<String, String> p) {
        String locationID = param(p, "locationID");
        String firstName = param(p, "firstName").trim();
        String lastName = param(p, "lastName").trim();
        String email = Store.normalizeEmail(param(p, "emailAddress"));
        String password = param(p, "password");
        String phone = param(p, "phone").trim();
        if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || password.isEmpty() || phone.isEmpty()) {
            return reply("register", "Missing fields", "Please fill in first name, last name, email, password and phone.");
        }
        if (store.location(locationID) == null) {
            return reply("register", "Unknown studio", "Please choose your studio first.");
        }
        if (store.accountByEmail(email) != null) {
            return reply("register", "Email already registered",
                    "An account with this email already exists. Log in, or use Forgot password to set your password.");
        }
        String accountID = store.newId();
        String contactID = store.newId();
        JsonObject account = new JsonObject();
        account.addProperty("accountID", accountID);
        account.addProperty("locationID", locationID);
        account.addProperty("emailAddress", email);
        account.addProperty("password", password);
        account.addProperty("primaryContactID", contactID);
        store.table("accounts").add(account);
        JsonObject contact = new JsonObject();
        contact.addProperty("contactID", contactID);
        contact.addProperty("accountID", accountID);
        contact.addProperty("locationID", locationID);
        contact.addProperty("firstName", firstName);
        contact.addProperty("lastName", lastName);
        contact.addProperty("phone", phone);
        contact.addProperty("userImage", "");
        store.table("contacts").add(contact);
        return userReply("register", account, "Your account is ready.");
    }

    private JsonElement storeDeviceID(Map<String, String> p) {
        JsonObject answer = replyFor("storeDeviceID");
        JsonObject contact = caller(p);
        if (contact == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        String deviceID = param(p, "deviceID").trim();
        if (deviceID.isEmpty()) {
            return fail(answer, "Missing device", "No device ID was sent.");
        }
        JsonObject device = null;
        for (JsonObject row : store.where("devices", "contactID", Store.str(contact, "contactID"))) {
            if (Store.str(row, "deviceID").equals(deviceID)) {
                device = row;
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("contactID", Store.str(contact, "contactID"));
            device.addProperty("deviceID", deviceID);
            store.table("devices").add(device);
        }
        device.addProperty("locationID", param(p, "locationID"));
        device.addProperty("osVersion", param(p, "osVersion"));
        device.addProperty("updatedAt", Store.nowUtc());
        answer.addProperty("message", "Device registered.");
        return answer;
    }

    private JsonElement forgot(Map<String, String> p) {
        JsonObject account = store.accountByEmail(param(p, "emailAddress"));
        if (account == null) {
            return reply("forgot", "Email not found", "No account uses this email address.");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("kind", "reset");
        mail.addProperty("toEmail", Store.str(account, "emailAddress"));
        mail.addProperty("token", UUID.randomUUID().toString());
        mail.addProperty("createdAt", Store.nowUtc());
        store.table("outbox").add(mail);
        return reply("forgot", "success", "We sent a link to set your password to " + Store.str(account, "emailAddress") + ".");
    }

    private JsonElement changePassword(Map<String, String> p) {
        JsonObject answer = replyFor("changePassword");
        JsonObject contact = caller(p);
        JsonObject account = contact == null ? null : store.accountOf(contact);
        if (account == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        String oldPassword = param(p, "oldPassword");
        String newPassword = param(p, "newPassword");
        if (oldPassword.isEmpty() || !Store.str(account, "password").equals(oldPassword)) {
            return fail(answer, "Wrong password", "The current password is not correct.");
        }
        if (newPassword.isEmpty()) {
            return fail(answer, "Missing new password", "Please enter a new password.");
        }
        account.addProperty("password", newPassword);
        answer.addProperty("message", "Your password was changed.");
        return answer;
    }

    // ---- engagement and profile ----

    private JsonElement rateUs(Map<String, String> p) {
        JsonObject answer = replyFor("getRateUs");
        if (caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        JsonObject rateUs = store.location(param(p, "locationID")).getAsJsonObject("rateUs");
        answer.addProperty("timestamp", Store.nowUtc());
        answer.addProperty("rateUsTitle", Store.str(rateUs, "title"));
        answer.addProperty("ratUsMessage", Store.str(rateUs, "message"));
        return answer;
    }

    private JsonElement postRateUs(Map<String, String> p) {
        JsonObject answer = replyFor("postRateUs");
        if (caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        float rating;
        try {
            rating = Float.parseFloat(param(p, "rating").trim());
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (!(rating > 0 && rating <= 5)) {
            return fail(answer, "Missing rating", "Please choose from one to five stars.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("locationID", param(p, "locationID"));
        row.addProperty("contactID", param(p, "contactID"));
        row.addProperty("rating", rating);
        row.addProperty("comments", param(p, "comments").trim());
        row.addProperty("createdAt", Store.nowUtc());
        store.table("ratings").add(row);
        answer.addProperty("message", "Thank you for your rating.");
        return answer;
    }

    private JsonElement referAFriend(Map<String, String> p) {
        JsonObject answer = replyFor("referAFriend");
        if (caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        JsonObject refer = store.location(param(p, "locationID")).getAsJsonObject("referAFriend");
        answer.addProperty("timestamp", Store.nowUtc());
        answer.addProperty("offerTitle", Store.str(refer, "offerTitle"));
        answer.addProperty("offer", Store.str(refer, "offer"));
        answer.addProperty("referralURL", Store.str(refer, "referralBaseURL") + "?ref=" + param(p, "contactID"));
        return answer;
    }

    private JsonElement postReferAFriend(Map<String, String> p) {
        JsonObject answer = replyFor("postReferAFriend");
        if (caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        String name = param(p, "friendName").trim();
        String email = Store.normalizeEmail(param(p, "friendEmail"));
        if (name.isEmpty()) {
            return fail(answer, "Missing name", "Please enter your friend's name.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(answer, "Invalid email", "Please enter your friend's email address.");
        }
        if (store.accountByEmail(email) != null) {
            return fail(answer, "Already a member", name + " already has an account with us.");
        }
        for (JsonObject row : store.where("referrals", "contactID", param(p, "contactID"))) {
            if (Store.str(row, "friendEmail").equals(email)) {
                return fail(answer, "Already referred", "You have already invited " + email + ".");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("locationID", param(p, "locationID"));
        row.addProperty("contactID", param(p, "contactID"));
        row.addProperty("friendName", name);
        row.addProperty("friendEmail", email);
        row.addProperty("createdAt", Store.nowUtc());
        store.table("referrals").add(row);
        JsonObject mail = new JsonObject();
        mail.addProperty("kind", "referral");
        mail.addProperty("toEmail", email);
        mail.addProperty("token", "");
        mail.addProperty("createdAt", Store.nowUtc());
        store.table("outbox").add(mail);
        answer.addProperty("message", "Thank you! We sent your invitation to " + email + ".");
        return answer;
    }

    private JsonElement saveProfilePicture(Map<String, String> p) {
        JsonObject answer = replyFor("saveProfilePicture");
        JsonObject contact = caller(p);
        if (contact == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        String picture = param(p, "profilePicture");
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(picture.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return fail(answer, "Invalid picture", "The picture could not be read.");
        }
        contact.addProperty("userImage", picture);
        answer.addProperty("message", "Profile picture saved.");
        return answer;
    }
}
