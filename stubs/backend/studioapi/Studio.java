/*
 * Stand-in for the studio's API server: its studio, content, class schedule, check-in, attendance,
 * rank and curriculum actions, part of StudioApiServer.
 */
package studioapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static studioapi.StudioApiServer.copy;
import static studioapi.StudioApiServer.emptyList;
import static studioapi.StudioApiServer.fail;
import static studioapi.StudioApiServer.newestFirst;
import static studioapi.StudioApiServer.param;
import static studioapi.StudioApiServer.replyFor;

/**
 * The studio's read and booking actions, each answered from the caller's location in the store.
 */
final class Studio {

    private Studio() {
    }

    // ---- studio picker ----

    static JsonElement countries(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement row : api.store().table("countries")) {
            JsonObject country = row.getAsJsonObject();
            if (!api.store().where("locations", "countryID", Store.str(country, "countryID")).isEmpty()) {
                list.add(copy(country, "countryID", "CountryName"));
            }
        }
        return list;
    }

    static JsonElement states(StudioApiServer api, Map<String, String> p) {
        List<String> states = new ArrayList<>();
        for (JsonObject location : api.store().where("locations", "countryID", param(p, "countryID"))) {
            if (!states.contains(Store.str(location, "state"))) {
                states.add(Store.str(location, "state"));
            }
        }
        Collections.sort(states);
        JsonArray list = new JsonArray();
        for (String state : states) {
            JsonObject row = new JsonObject();
            row.addProperty("state", state);
            list.add(row);
        }
        return list;
    }

    static JsonElement locationsInState(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject location : api.store().where("locations", "state", param(p, "locationState"))) {
            list.add(locationEntity(location));
        }
        return list;
    }

    /** The LocationEntity keys of a location. */
    static JsonObject locationEntity(JsonObject location) {
        JsonObject row = new JsonObject();
        row.addProperty("locID", Store.str(location, "locationID"));
        row.addProperty("name", Store.str(location, "name"));
        String address2 = Store.str(location, "address2");
        row.addProperty("address", Store.str(location, "address1") + (address2.isEmpty() ? "" : ", " + address2));
        row.addProperty("city", Store.str(location, "city"));
        row.addProperty("state", Store.str(location, "state"));
        row.addProperty("zip", Store.str(location, "zip"));
        return row;
    }

    // ---- home and content ----

    static JsonElement menuSettings(StudioApiServer api, Map<String, String> p) {
        JsonObject answer = replyFor("getMenuSettings");
        if (api.caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        JsonObject location = api.store().location(param(p, "locationID"));
        JsonObject settings = location.getAsJsonObject("menuSettings");
        for (String key : StudioApiServer.MENU_KEYS) {
            answer.addProperty(key, Store.str(settings, key));
        }
        answer.addProperty("businessPhone", Store.str(location, "phone"));
        answer.addProperty("businessEmail", Store.str(location, "email"));
        answer.addProperty("attendanceLatitude", Store.str(location, "latitude"));
        answer.addProperty("attendanceLongitude", Store.str(location, "longitude"));
        return answer;
    }

    static JsonElement announcements(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        List<JsonObject> rows = api.store().where("announcements", "locationID", param(p, "locationID"));
        Collections.sort(rows, newestFirst("publishedAt"));
        for (JsonObject row : rows) {
            list.add(copy(row, "announcementID", "title", "image"));
        }
        return list;
    }

    static JsonElement announcementDetail(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        for (JsonObject row : api.store().where("announcements", "announcementID", param(p, "announcementID"))) {
            if (Store.str(row, "locationID").equals(param(p, "locationID"))) {
                list.add(copy(row, "announcementID", "title", "body", "image"));
            }
        }
        return list;
    }

    static JsonElement contactInfo(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        JsonObject location = api.store().location(param(p, "locationID"));
        if (location == null) {
            return list;
        }
        JsonObject card = new JsonObject();
        card.addProperty("locationName", Store.str(location, "name"));
        card.addProperty("locationAddress1", Store.str(location, "address1"));
        card.addProperty("locationAddress2", Store.str(location, "address2"));
        card.addProperty("locationCity", Store.str(location, "city"));
        card.addProperty("locationState", Store.str(location, "state"));
        card.addProperty("locationPostalCode", Store.str(location, "zip"));
        card.addProperty("locationWebsite", Store.str(location, "website"));
        card.addProperty("locationPhone", Store.str(location, "phone"));
        card.addProperty("locationEmailAddress", Store.str(location, "email"));
        list.add(card);
        return list;
    }

    // ---- messages ----

    static JsonElement messages(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        // Rows are kept in the order they were written, oldest first.
        for (JsonObject row : api.store().where("messages", "contactID", param(p, "contactID"))) {
            if (Store.str(row, "locationID").equals(param(p, "locationID"))) {
                JsonObject out = new JsonObject();
                out.addProperty("message", Store.str(row, "text"));
                out.addProperty("position", row.get("fromContact").getAsBoolean() ? "right" : "left");
                list.add(out);
            }
        }
        return list;
    }

    static JsonElement sendMessage(StudioApiServer api, Map<String, String> p) {
        JsonObject answer = replyFor("sendMessage");
        if (api.caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        String text = param(p, "message").trim();
        if (text.isEmpty()) {
            return fail(answer, "Empty message", "Please write a message.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("messageID", api.store().newId());
        row.addProperty("locationID", param(p, "locationID"));
        row.addProperty("contactID", param(p, "contactID"));
        row.addProperty("fromContact", true);
        row.addProperty("text", text);
        row.addProperty("createdAt", Store.nowUtc());
        api.store().table("messages").add(row);
        answer.addProperty("message", "Message sent.");
        return answer;
    }

    // ---- class schedule ----

    static JsonElement scheduleLocations(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        // The member's studio first, then the other studios of the same state.
        JsonObject own = api.store().location(param(p, "locationID"));
        list.add(locationEntity(own));
        for (JsonObject location : api.store().where("locations", "state", Store.str(own, "state"))) {
            if (location != own && Store.str(location, "countryID").equals(Store.str(own, "countryID"))) {
                list.add(locationEntity(location));
            }
        }
        return list;
    }

    static JsonElement scheduleList(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject roster : api.store().where("rosters", "locationID", param(p, "locID"))) {
            if (Store.str(roster, "dayName").equalsIgnoreCase(param(p, "day").trim())) {
                rows.add(roster);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(minutes(Store.str(a, "timeStart")), minutes(Store.str(b, "timeStart")));
            }
        });
        for (JsonObject roster : rows) {
            list.add(copy(roster, "classRosterID", "classRosterName", "timeStart", "timeEnd", "rankSystemName",
                    "classType", "classSizeLimit", "classRosterDescription", "allowAppSchedule", "instructor"));
        }
        return list;
    }

    /** Minutes after midnight of a time such as "6:00 PM". */
    private static int minutes(String time) {
        Date parsed = new SimpleDateFormat("h:mm a", Locale.US).parse(time, new ParsePosition(0));
        if (parsed == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    static JsonElement signUpForClass(StudioApiServer api, Map<String, String> p) {
        JsonObject answer = replyFor("getClassSchedule5");
        JsonObject roster = api.store().find("rosters", "classRosterID", param(p, "classRosterID"));
        if (roster == null || !Store.str(roster, "locationID").equals(param(p, "locationID"))) {
            return fail(answer, "Class not found", "This class is not on the studio's schedule.");
        }
        if (!roster.get("allowAppSchedule").getAsBoolean()) {
            return fail(answer, "This class can't be booked in the app", "Please sign up at the front desk.");
        }
        String contactID = param(p, "contactID");
        if (api.store().find("contacts", "contactID", contactID) == null) {
            return fail(answer, "Invalid contact", "This member is not known.");
        }
        String classDate = param(p, "classDate").trim();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(classDate, position);
        if (date == null || position.getIndex() != classDate.length()) {
            return fail(answer, "Invalid class date", "The date must be written MM/dd/yyyy.");
        }
        String isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        if (isoDate.compareTo(Store.today()) < 0) {
            return fail(answer, "That date has passed", "Please choose a date from today on.");
        }
        String dayName = Store.str(roster, "dayName");
        if (!Store.dayName(date).equalsIgnoreCase(dayName)) {
            return fail(answer, "This class meets on " + dayName + "s only", "Please choose a " + dayName + ".");
        }
        int booked = 0;
        for (JsonObject booking : api.store().where("bookings", "classRosterID", Store.str(roster, "classRosterID"))) {
            if (Store.str(booking, "classDate").equals(isoDate)) {
                if (Store.str(booking, "contactID").equals(contactID)) {
                    return fail(answer, "You are already signed up for this class on that date", "Please choose another date.");
                }
                booked++;
            }
        }
        if (booked >= roster.get("classSizeLimit").getAsLong()) {
            return fail(answer, "Class is full", "No places are left on that date.");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingID", api.store().newId());
        booking.addProperty("classRosterID", Store.str(roster, "classRosterID"));
        booking.addProperty("locationID", Store.str(roster, "locationID"));
        booking.addProperty("contactID", contactID);
        booking.addProperty("classDate", isoDate);
        booking.addProperty("createdAt", Store.nowUtc());
        api.store().table("bookings").add(booking);
        answer.addProperty("message", "You are signed up for " + Store.str(roster, "classRosterName") + " on " + classDate + ".");
        return answer;
    }

    // ---- check-in, attendance and ranks ----

    static JsonElement rosters(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        for (JsonObject roster : api.store().where("rosters", "locationID", param(p, "locationID"))) {
            list.add(copy(roster, "classRosterID", "classRosterName"));
        }
        return list;
    }

    static JsonElement checkIn(StudioApiServer api, Map<String, String> p) {
        JsonObject answer = replyFor("checkIn");
        JsonObject contact = api.caller(p);
        if (contact == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        JsonObject roster = api.store().find("rosters", "classRosterID", param(p, "classRosterID"));
        if (roster == null || !Store.str(roster, "locationID").equals(param(p, "locationID"))) {
            return fail(answer, "Class not found", "This class is not on the studio's schedule.");
        }
        String contactID = Store.str(contact, "contactID");
        String today = Store.today();
        JsonObject row = null;
        for (JsonObject existing : api.store().where("attendance", "contactID", contactID)) {
            if (Store.str(existing, "classRosterID").equals(Store.str(roster, "classRosterID"))
                    && Store.str(existing, "classDate").equals(today)) {
                row = existing;
            }
        }
        if (row == null) {
            String attendanceID = api.store().newId();
            row = new JsonObject();
            row.addProperty("attendanceID", attendanceID);
            row.addProperty("contactID", contactID);
            row.addProperty("locationID", param(p, "locationID"));
            row.addProperty("classRosterID", Store.str(roster, "classRosterID"));
            row.addProperty("classDate", today);
            row.addProperty("checkedInAt", Store.nowUtc());
            row.addProperty("barcode", "STU" + contactID + "-" + attendanceID);
            api.store().table("attendance").add(row);
        }
        answer.addProperty("message", "Checked in to " + Store.str(roster, "classRosterName") + ".");
        answer.addProperty("barcode", Store.str(row, "barcode"));
        answer.addProperty("attendanceID", Store.str(row, "attendanceID"));
        return answer;
    }

    static JsonElement attendance(StudioApiServer api, Map<String, String> p) {
        JsonArray list = emptyList("getAttendance2");
        if (api.caller(p) == null) {
            return list;
        }
        JsonObject wrapper = list.get(0).getAsJsonObject();
        String contactID = param(p, "contactID");
        List<JsonObject> rows = api.store().where("attendance", "contactID", contactID);
        Collections.reverse(rows);
        Collections.sort(rows, newestFirst("classDate"));
        JsonArray attendance = wrapper.getAsJsonArray("attendance");
        for (JsonObject row : rows) {
            JsonObject roster = api.store().find("rosters", "classRosterID", Store.str(row, "classRosterID"));
            JsonObject out = new JsonObject();
            out.addProperty("attendanceID", Store.str(row, "attendanceID"));
            out.addProperty("classDateTime", Store.displayDate(Store.str(row, "classDate"))
                    + (roster == null ? "" : " " + Store.str(roster, "timeStart")));
            out.addProperty("classDetails", roster == null ? ""
                    : Store.str(roster, "classType") + " - " + Store.str(roster, "classRosterName"));
            attendance.add(out);
        }
        wrapper.add("rankProgress", api.store().rankProgress(contactID));
        return list;
    }

    static JsonElement ranks(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        List<JsonObject> rows = api.store().where("rankAwards", "contactID", param(p, "contactID"));
        Collections.sort(rows, newestFirst("dateAchieved"));
        for (JsonObject row : rows) {
            list.add(copy(row, "rankName", "rankSystemName", "dateAchieved"));
        }
        return list;
    }

    // ---- curriculum ----

    static JsonElement courses(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        for (JsonObject course : api.store().where("courses", "locationID", param(p, "locationID"))) {
            list.add(copy(course, "courseID", "courseTitle", "courseSmallDescription", "courseCost", "courseBanner"));
        }
        return list;
    }

    static JsonElement modules(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        for (JsonObject course : api.store().where("courses", "courseID", param(p, "courseID"))) {
            if (Store.str(course, "locationID").equals(param(p, "locationID"))) {
                for (JsonElement module : course.getAsJsonArray("modules")) {
                    list.add(copy(module.getAsJsonObject(), "moduleID", "moduleName"));
                }
            }
        }
        return list;
    }

    /** The modules of the courses at the caller's location. */
    private static List<JsonObject> modulesAt(StudioApiServer api, String locationID) {
        List<JsonObject> modules = new ArrayList<>();
        for (JsonObject course : api.store().where("courses", "locationID", locationID)) {
            for (JsonElement module : course.getAsJsonArray("modules")) {
                modules.add(module.getAsJsonObject());
            }
        }
        return modules;
    }

    static JsonElement lessons(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        for (JsonObject module : modulesAt(api, param(p, "locationID"))) {
            if (Store.str(module, "moduleID").equals(param(p, "moduleID"))) {
                for (JsonElement lesson : module.getAsJsonArray("lessons")) {
                    list.add(copy(lesson.getAsJsonObject(), "lessonID", "lessonType", "lessonTitle", "mediaPoster"));
                }
            }
        }
        return list;
    }

    static JsonElement lessonDetail(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        for (JsonObject module : modulesAt(api, param(p, "locationID"))) {
            for (JsonObject lesson : Store.where(module.getAsJsonArray("lessons"), "lessonID", param(p, "lessonID"))) {
                list.add(copy(lesson, "lessonTitle", "lessonDescription", "lessonMediaURL"));
            }
        }
        return list;
    }
}
