/*
 * Stand-in for the studio's API server (its database): the in-memory state of StudioApiServer,
 * seeded from stubs/backend/studioapi/seed.json.
 */
package studioapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The tables of one server instance, each a JSON array of row objects, with the lookups the
 * actions share. A fresh store is read from the seed file for every server start.
 */
class Store {

    static final String SEED_PATH = "stubs/backend/studioapi/seed.json";

    private final JsonObject data;
    private long nextId = 10000;

    private Store(JsonObject data) {
        this.data = data;
    }

    /**
     * Reads the seed file (relative to the working directory, the project root).
     */
    static Store load() throws IOException {
        Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(SEED_PATH)), StandardCharsets.UTF_8);
        try {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    /**
     * The rows of a table; a table the seed lacks starts empty.
     */
    JsonArray table(String name) {
        JsonElement element = data.get(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            data.add(name, element);
        }
        return element.getAsJsonArray();
    }

    /**
     * The rows of a table (or of an array inside a row) whose key holds the value.
     */
    static List<JsonObject> where(JsonArray rows, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                found.add(row.getAsJsonObject());
            }
        }
        return found;
    }

    List<JsonObject> where(String table, String key, String value) {
        return where(table(table), key, value);
    }

    /**
     * The first row whose key holds the value, or null.
     */
    JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * A new id, numeric text above every seeded id.
     */
    String newId() {
        return String.valueOf(nextId++);
    }

    // ---- accounts and contacts ----

    static String normalizeEmail(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.US);
    }

    JsonObject accountByEmail(String email) {
        String wanted = normalizeEmail(email);
        if (wanted.isEmpty()) {
            return null;
        }
        for (JsonElement row : table("accounts")) {
            if (normalizeEmail(str(row.getAsJsonObject(), "emailAddress")).equals(wanted)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The contact, if it exists and belongs to the location (a family member belongs to the
     * location of its account).
     */
    JsonObject contactAt(String locationID, String contactID) {
        JsonObject contact = find("contacts", "contactID", contactID == null ? "" : contactID);
        if (contact == null || !str(contact, "locationID").equals(locationID)) {
            return null;
        }
        return contact;
    }

    JsonObject accountOf(JsonObject contact) {
        return find("accounts", "accountID", str(contact, "accountID"));
    }

    static String fullName(JsonObject contact) {
        return (str(contact, "firstName") + " " + str(contact, "lastName")).trim();
    }

    JsonObject location(String locationID) {
        return find("locations", "locationID", locationID == null ? "" : locationID);
    }

    /**
     * The object login and register answer with: the account's primary contact, its family
     * logins and the studio's coordinates.
     */
    JsonObject userObject(JsonObject account) {
        JsonObject contact = find("contacts", "contactID", str(account, "primaryContactID"));
        JsonObject location = location(str(account, "locationID"));
        JsonObject user = new JsonObject();
        user.addProperty("locationID", str(account, "locationID"));
        user.addProperty("contactID", str(contact, "contactID"));
        user.addProperty("name", fullName(contact));
        user.addProperty("emailAddress", str(account, "emailAddress"));
        user.addProperty("userImage", str(contact, "userImage"));
        JsonArray logins = new JsonArray();
        for (JsonObject member : where("contacts", "accountID", str(account, "accountID"))) {
            JsonObject login = new JsonObject();
            login.addProperty("contactID", str(member, "contactID"));
            login.addProperty("name", fullName(member));
            logins.add(login);
        }
        user.add("logins", logins);
        user.addProperty("latitude", str(location, "latitude"));
        user.addProperty("longitude", str(location, "longitude"));
        return user;
    }

    // ---- rank progress ----

    /**
     * One progress card per rank system the contact holds a rank in or has trained in: classes
     * attended and days passed since the last promotion, against what the next rank requires.
     */
    JsonArray rankProgress(String contactID) {
        List<String> systems = new ArrayList<>();
        for (JsonObject award : where("rankAwards", "contactID", contactID)) {
            addOnce(systems, str(award, "rankSystemName"));
        }
        List<JsonObject> attended = where("attendance", "contactID", contactID);
        for (JsonObject row : attended) {
            JsonObject roster = find("rosters", "classRosterID", str(row, "classRosterID"));
            if (roster != null) {
                addOnce(systems, str(roster, "rankSystemName"));
            }
        }
        JsonArray cards = new JsonArray();
        for (String system : systems) {
            JsonObject rankSystem = find("rankSystems", "rankSystemName", system);
            if (rankSystem == null) {
                continue;
            }
            JsonArray levels = rankSystem.getAsJsonArray("levels");
            // The latest award of this system.
            JsonObject last = null;
            for (JsonObject award : where("rankAwards", "contactID", contactID)) {
                if (str(award, "rankSystemName").equals(system)
                        && (last == null || str(award, "dateAchieved").compareTo(str(last, "dateAchieved")) >= 0)) {
                    last = award;
                }
            }
            int nextIndex = 0;
            String since = "";
            if (last != null) {
                since = str(last, "dateAchieved").substring(0, 10);
                for (int i = 0; i < levels.size(); i++) {
                    if (str(levels.get(i).getAsJsonObject(), "rankName").equals(str(last, "rankName"))) {
                        nextIndex = i + 1;
                    }
                }
            }
            int classes = 0;
            for (JsonObject row : attended) {
                JsonObject roster = find("rosters", "classRosterID", str(row, "classRosterID"));
                if (roster != null && str(roster, "rankSystemName").equals(system)) {
                    String day = str(row, "classDate");
                    if (since.isEmpty() || day.compareTo(since) >= 0) {
                        classes++;
                    }
                }
            }
            if (since.isEmpty()) {
                // No rank yet: the days count from the first class in this system.
                for (JsonObject row : attended) {
                    JsonObject roster = find("rosters", "classRosterID", str(row, "classRosterID"));
                    String day = str(row, "classDate");
                    if (roster != null && str(roster, "rankSystemName").equals(system)
                            && (since.isEmpty() || day.compareTo(since) < 0)) {
                        since = day;
                    }
                }
            }
            int days = since.isEmpty() ? 0 : daysSince(since);

            JsonObject card = new JsonObject();
            card.addProperty("rankStyle", system);
            card.addProperty("currentRank", last == null ? "" : str(last, "rankName"));
            card.addProperty("lastPromotion", last == null ? "No rank yet"
                    : str(last, "rankName") + ", promoted " + displayDate(str(last, "dateAchieved")));
            if (nextIndex >= levels.size()) {
                card.addProperty("classesDescription", classes + " classes since the highest rank");
                card.addProperty("classesPercentage", "100");
                card.addProperty("classesPercentageBarColor", barColor(100));
                card.addProperty("daysDescription", days + " days at the highest rank");
                card.addProperty("daysPercentage", "100");
                card.addProperty("daysPercentageBarColor", barColor(100));
            } else {
                JsonObject next = levels.get(nextIndex).getAsJsonObject();
                int classesRequired = next.get("classesRequired").getAsInt();
                int daysRequired = next.get("daysRequired").getAsInt();
                int classesPercent = percent(classes, classesRequired);
                int daysPercent = percent(days, daysRequired);
                card.addProperty("classesDescription", classes + " of " + classesRequired + " classes for " + str(next, "rankName"));
                card.addProperty("classesPercentage", String.valueOf(classesPercent));
                card.addProperty("classesPercentageBarColor", barColor(classesPercent));
                card.addProperty("daysDescription", Math.min(days, daysRequired) + " of " + daysRequired + " days for " + str(next, "rankName"));
                card.addProperty("daysPercentage", String.valueOf(daysPercent));
                card.addProperty("daysPercentageBarColor", barColor(daysPercent));
            }
            cards.add(card);
        }
        return cards;
    }

    private static void addOnce(List<String> list, String value) {
        if (!value.isEmpty() && !list.contains(value)) {
            list.add(value);
        }
    }

    private static int percent(int done, int required) {
        if (required <= 0) {
            return 100;
        }
        return Math.min(100, done * 100 / required);
    }

    private static String barColor(int percent) {
        if (percent >= 100) {
            return "40,167,69";
        }
        return percent >= 50 ? "255,193,7" : "220,53,69";
    }

    // ---- dates, money and plain values ----

    /**
     * Now in UTC, yyyy-MM-dd'T'HH:mm:ss.
     */
    static String nowUtc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Today's date on this machine, yyyy-MM-dd.
     */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Whole days from a yyyy-MM-dd date to today (0 for a future date).
     */
    static int daysSince(String isoDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            long from = format.parse(isoDate).getTime();
            long to = format.parse(today()).getTime();
            return (int) Math.max(0, (to - from) / (24L * 60 * 60 * 1000));
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * "Sep 19, 2026" from a date that starts with yyyy-MM-dd.
     */
    static String displayDate(String isoDate) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(isoDate.substring(0, 10));
            return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date);
        } catch (java.text.ParseException | StringIndexOutOfBoundsException e) {
            return isoDate;
        }
    }

    /**
     * The English weekday name ("Monday") of a date.
     */
    static String dayName(Date date) {
        return new SimpleDateFormat("EEEE", Locale.US).format(date);
    }

    static double money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The key's value as text ("" when the row or the key is missing or null).
     */
    static String str(JsonObject row, String key) {
        if (row == null) {
            return "";
        }
        JsonElement element = row.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
