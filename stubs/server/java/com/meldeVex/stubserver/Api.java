// Stands in for the app's API server, which cannot be had here: the endpoints and in-memory state that StubServer serves.
package com.meldeVex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The API's state and its endpoints: each answer is computed from the state and the request. */
final class Api {

    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Reply(String message, JsonElement data) {
    }

    interface Handler {
        Reply run(Req r);
    }

    enum Auth {NONE, TOKEN, BASIC}

    private record Route(Auth auth, Handler handler) {
    }

    /** One request: path arguments after the endpoint, JSON body or multipart fields, the caller. */
    static final class Req {
        List<String> args = List.of();
        JsonObject body = new JsonObject();
        final Map<String, String> fields = new HashMap<>();
        String authorization = "", token = "", fileName = "", fileMime = "";
        byte[] file;
        JsonObject me;

        String a(int i) {
            return i < args.size() ? args.get(i) : "";
        }

        String b(String key) {
            JsonElement e = body.get(key);
            String v = e == null || e.isJsonNull() ? fields.getOrDefault(key, "") : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return v.equals("null") ? "" : v.trim();
        }

        List<String> list(String key) {
            JsonElement e = body.get(key);
            List<String> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString().trim()));
            } else {
                for (String s : b(key).replace("[", "").replace("]", "").split(",")) {
                    if (!s.isBlank()) out.add(s.trim());
                }
            }
            return out;
        }
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] COLOURS = {"#FF8800", "#3366CC", "#22AA66", "#AA33CC", "#C62828", "#00897B"};

    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> tracking = new HashSet<>();
    private final Map<String, long[]> views = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileMimes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    String base = "http://127.0.0.1/";

    Api(JsonObject seed) {
        db = seed;
        for (JsonObject s : all("sessions")) {
            if (s.has("day")) {
                s.addProperty("date", LocalDate.now().plusDays(s.get("day").getAsLong()).toString());
            }
        }
        for (JsonElement name : arr("files")) {
            files.put(name.getAsString(), null);
            fileMimes.put(name.getAsString(), mimeOf(name.getAsString()));
        }
        accountRoutes();
        batchRoutes();
        resourceRoutes();
        shopRoutes();
        otherRoutes();
    }

    synchronized JsonObject call(String method, String path, Req r) {
        String[] seg = path.split("/", -1);
        String key = method + " " + (seg.length > 1 ? seg[0] + "/" + seg[1] : path);
        r.args = seg.length > 2 ? Arrays.asList(seg).subList(2, seg.length) : List.of();
        JsonObject out = new JsonObject();
        try {
            Route route = routes.get(key);
            if (route == null) {
                throw refuse("404", "No such endpoint: " + method + " " + path);
            }
            if (route.auth == Auth.TOKEN) {
                r.me = tokenUser(r);
            } else if (route.auth == Auth.BASIC) {
                r.me = basicUser(r.authorization);
            }
            Reply reply = route.handler.run(r);
            out.addProperty("status", true);
            out.addProperty("statuscode", "200");
            out.addProperty("message", reply.message);
            if (reply.data != null) {
                out.add("data", reply.data);
            }
        } catch (Refused e) {
            out.addProperty("status", false);
            out.addProperty("statuscode", e.code);
            out.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("status", false);
            out.addProperty("statuscode", "400");
            out.addProperty("message", "Bad request: " + e.getMessage());
        }
        return out;
    }

    // ---------------------------------------------------------------- accounts

    private void accountRoutes() {
        post("user/login", Auth.BASIC, r -> ok("Login successful", session(r.me, login(r.me))));

        post("user/forgot-password", Auth.NONE, r -> {
            if (byEmail(r.b("email")) == null) {
                throw refuse("404", "No account is registered with this email");
            }
            return ok("Email Sent Successfully", null);
        });

        post("user/send-mobile-otp", Auth.NONE, r -> {
            String mobile = mobile(r.b("mobile"));
            return ok("OTP sent to " + mobile, obj("otp", newOtp(mobile)));
        });

        post("user/send-otp", Auth.NONE, r -> {
            String mobile = mobile(r.b("mobile"));
            refuseIf(!r.b("email").contains("@"), "400", "Enter a valid email");
            refuseIf(byEmail(r.b("email")) != null, "409", "This email is already registered");
            return ok("OTP sent to " + mobile, obj("otp", newOtp(mobile)));
        });

        post("user/sign-up", Auth.NONE, r -> {
            String mobile = mobile(r.b("mobile_number"));
            refuseIf(!r.b("otp").equals(otps.get(mobile)), "400", "Verify your mobile number with the OTP sent to it");
            refuseIf(r.b("first_name").isEmpty() || !r.b("email_id").contains("@") || r.b("password").isEmpty(), "400", "First name, a valid email and a password are required");
            refuseIf(byEmail(r.b("email_id")) != null, "409", "This email is already registered");
            refuseIf(find("users", "mobile", mobile) != null, "409", "This mobile number is already registered");
            otps.remove(mobile);
            String type = r.b("user_type").toLowerCase();
            JsonObject u = newUser(mobile, List.of("student", "teacher", "institute").contains(type) ? type : "student");
            u.addProperty("first_name", r.b("first_name"));
            u.addProperty("last_name", r.b("last_name"));
            u.addProperty("email", r.b("email_id"));
            u.addProperty("password", r.b("password"));
            return ok("Account created successfully", person(u));
        });

        post("user/user-signup-and-login", Auth.NONE, r -> {
            String mobile = mobile(r.b("mobile"));
            refuseIf(!r.b("otp").equals(otps.remove(mobile)), "400", "Verify your mobile number with the OTP sent to it");
            JsonObject u = find("users", "mobile", mobile);
            boolean isNew = u == null;
            if (isNew) {
                u = newUser(mobile, "student");
            }
            return ok(isNew ? "Account created" : "Login successful", session(u, login(u)));
        });

        get("user/get-timezone", Auth.NONE, r -> ok("Timezones", country(r.a(0)).get("timezones").deepCopy()));

        post("user/update-username", Auth.TOKEN, r -> {
            JsonObject u = need("users", "user_id", r.b("user_id"), "User");
            refuseIf(r.b("first_name").isEmpty() || r.b("last_name").isEmpty() || !r.b("email").contains("@"), "400", "First name, last name and a valid email are required");
            JsonObject other = byEmail(r.b("email"));
            refuseIf(other != null && other != u, "409", "This email is already registered");
            JsonObject c = country(r.b("country"));
            String zone = r.b("time_zone");
            refuseIf(objects(c.getAsJsonArray("timezones")).stream().noneMatch(t -> s(t, "timeZone").equals(zone)), "400", "Choose a timezone of " + s(c, "name"));
            for (String k : List.of("first_name", "last_name", "email")) {
                u.addProperty(k, r.b(k));
            }
            return ok("Details saved", obj("currency", s(c, "currency"), "country", s(c, "name"), "time_zone", zone));
        });

        post("user/change-user-password", Auth.NONE, r -> {
            JsonObject u = need("users", "user_id", r.b("user_id"), "User");
            refuseIf(s(u, "password").isEmpty() || !s(u, "password").equals(r.b("current_password")), "400", "Current password is incorrect");
            refuseIf(r.b("new_password").length() < 8, "400", "The new password must be at least 8 characters long");
            u.addProperty("password", r.b("new_password"));
            return ok("Password changed successfully", null);
        });

        get("user/logout", Auth.TOKEN, r -> {
            tokens.remove(r.token);
            return ok("Logged out", null);
        });

        get("user/get-profile", Auth.TOKEN, r -> {
            JsonObject u = need("users", "user_id", r.a(0), "User");
            return ok("Profile", obj("first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "status", s(u, "status")));
        });
    }

    private JsonObject tokenUser(Req r) {
        r.token = r.authorization.startsWith("Bearer ") ? r.authorization.substring(7).trim() : "";
        String id = tokens.get(r.token);
        refuseIf(id == null, "401", "You are not logged in or your session has ended. Please log in again.");
        return find("users", "user_id", id);
    }

    private JsonObject basicUser(String authorization) {
        refuseIf(!authorization.startsWith("Basic "), "401", "Email and password are required");
        String plain = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = plain.indexOf(':');
        String email = colon < 0 ? plain : plain.substring(0, colon);
        String password = colon < 0 ? "" : plain.substring(colon + 1);
        JsonObject u = byEmail(email);
        refuseIf(u == null || password.isEmpty() || !s(u, "password").equals(password), "401", "Invalid email or password");
        refuseIf(!s(u, "status").equalsIgnoreCase("active"), "403", "This account is not active");
        return u;
    }

    private String login(JsonObject u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, s(u, "user_id"));
        return token;
    }

    private JsonObject session(JsonObject u, String token) {
        return obj("user_id", s(u, "user_id"), "token", token, "user_type", s(u, "user_type"),
                "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "email", s(u, "email"),
                "institute_id", s(u, "institute_id"), "profile_image", "");
    }

    private JsonObject newUser(String mobile, String type) {
        JsonObject u = obj("user_id", nextId("users", "user_id"), "user_type", type, "first_name", "", "last_name", "",
                "email", "", "password", "", "mobile", mobile, "institute_id", "", "status", "active");
        arr("users").add(u);
        return u;
    }

    private String newOtp(String mobile) {
        int digits = 4 + random.nextInt(3);
        StringBuilder otp = new StringBuilder().append(1 + random.nextInt(9));
        while (otp.length() < digits) {
            otp.append(random.nextInt(10));
        }
        otps.put(mobile, otp.toString());
        return otp.toString();
    }

    private static String mobile(String raw) {
        String digits = raw.replaceAll("\\D", "");
        refuseIf(digits.length() < 6 || digits.length() > 15, "400", "Enter a valid mobile number");
        return digits;
    }

    private JsonObject byEmail(String email) {
        return email.isBlank() ? null : first("users", u -> s(u, "email").equalsIgnoreCase(email.trim()));
    }

    /**
     * The country the app names (its ISO code or English name, or "uk"): its name, its currency and
     * ICU's canonical location zones of it.
     */
    private JsonObject country(String raw) {
        String name = raw.trim().equalsIgnoreCase("uk") ? "GB" : raw.trim();
        Locale c = Arrays.stream(Locale.getISOCountries()).map(code -> new Locale("", code))
                .filter(l -> l.getCountry().equalsIgnoreCase(name) || l.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(name))
                .findFirst().orElse(null);
        refuseIf(c == null, "404", "No timezones are known for the country \"" + raw + "\"");
        JsonArray zones = new JsonArray();
        for (String id : TimeZone.getAvailableIDs(TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, c.getCountry(), null)) {
            TimeZone zone = TimeZone.getTimeZone(id);
            int minutes = Math.abs(zone.getRawOffset()) / 60000;
            String value = String.format("(GMT%s%d:%02d) %s", zone.getRawOffset() < 0 ? "-" : "+", minutes / 60, minutes % 60,
                    zone.getDisplayName(false, TimeZone.GENERIC_LOCATION, ULocale.ENGLISH));
            zones.add(obj("timeZone", TimeZone.getIanaID(id), "value", value));
        }
        Currency currency = Currency.getInstance(c);
        return obj("name", c.getDisplayCountry(Locale.ENGLISH), "currency", currency == null ? "" : currency.getCurrencyCode(),
                "timezones", zones);
    }

    // ---------------------------------------------------------------- batches and sessions

    private void batchRoutes() {
        get("user/get-user-batches", Auth.TOKEN, r -> {
            String uid = r.a(0);
            JsonArray out = new JsonArray();
            for (JsonObject b : all("batches")) {
                if (s(b, "group_owner_id").equals(uid) || has(b, "tutors", uid) || has(b, "members", uid)) {
                    out.add(batchJson(b));
                }
            }
            return ok("Batches", out);
        });

        post("user/update-batch-status", Auth.TOKEN, r -> {
            JsonObject b = owned(batch(r.b("group_id")), r.me);
            String status = switch (r.b("status").toLowerCase()) {
                case "active", "activate" -> "active";
                default -> "inactive";
            };
            if (s(b, "status").equals(status)) {
                throw refuse("409", "The batch is already " + status);
            }
            b.addProperty("status", status);
            return ok(status.equals("active") ? "Batch activated" : "Batch deactivated", batchJson(b));
        });

        get("user/view-batch-details", Auth.TOKEN, r -> ok("Batch details", batchJson(batch(r.a(0)))));

        post("user/create-batch", Auth.TOKEN, r -> {
            String name = r.b("group_name"), type = r.b("batch_type");
            refuseIf(name.isEmpty() || type.isEmpty(), "400", "Enter the batch name and type");
            if (!r.b("group_id").isEmpty()) {
                JsonObject b = owned(batch(r.b("group_id")), r.me);
                b.addProperty("group_name", name);
                b.addProperty("batch_type", type);
                return ok("Batch updated", batchJson(b));
            }
            JsonObject owner = r.b("user_id").isEmpty() ? r.me : need("users", "user_id", r.b("user_id"), "User");
            refuseIf(s(owner, "user_type").equals("student"), "403", "Students cannot create batches");
            String id = nextId("batches", "group_id");
            JsonObject b = obj("group_id", id, "group_owner_id", s(owner, "user_id"), "group_name", name, "group_type", "batch",
                    "batch_type", type, "status", "active", "edit_label", "edit",
                    "copy_link", "/join/B" + id + "-" + Integer.toHexString(0x1000 + random.nextInt(0xE000)).toUpperCase(),
                    "live_class_type", "", "live_class_url", "", "created", LocalDate.now().toString(),
                    "color_code", COLOURS[random.nextInt(COLOURS.length)], "course_id", "");
            b.add("tutors", ids(s(owner, "user_type").equals("teacher") ? List.of(s(owner, "user_id")) : List.of()));
            b.add("members", new JsonArray());
            arr("batches").add(b);
            return ok("Batch created", batchJson(b));
        });

        post("user/re-schedule-batch", Auth.TOKEN, r -> {
            JsonObject b = owned(batch(r.b("group_id")), r.me);
            refuseIf(r.b("group_name").isEmpty() || r.b("batch_type").isEmpty(), "400", "Enter the batch name and type");
            b.addProperty("group_name", r.b("group_name"));
            b.addProperty("batch_type", r.b("batch_type"));
            return ok("Batch rescheduled", batchJson(b));
        });

        get("group/get-assign-tutors", Auth.TOKEN, r -> {
            JsonObject b = batch(r.a(0));
            JsonArray out = new JsonArray();
            for (JsonObject t : instituteTutors(b)) {
                out.add(person(t));
            }
            return ok("Tutors", out);
        });

        post("group/save-batch-tutor", Auth.TOKEN, r -> {
            JsonObject b = owned(batch(r.b("group_id")), r.me);
            String tutor = r.b("tutor_id");
            refuseIf(instituteTutors(b).stream().noneMatch(t -> s(t, "user_id").equals(tutor)), "400", "Choose a tutor of this institute");
            refuseIf(has(b, "tutors", tutor), "409", "This tutor is already assigned to the batch");
            b.getAsJsonArray("tutors").add(tutor);
            return ok("Tutor assigned", batchJson(b));
        });

        post("group/save-session-provider", Auth.TOKEN, r -> {
            JsonObject target = owned(batch(r.b("group_id")), r.me);
            refuseIf(r.b("session_type").isEmpty() || !r.b("session_url").matches("(?i)https?://\\S+"), "400", "Choose a platform and enter its meeting link (http:// or https://)");
            target.addProperty("live_class_type", r.b("session_type"));
            target.addProperty("live_class_url", r.b("session_url"));
            return ok("Session provider saved", obj("live_class_type", r.b("session_type"), "live_class_url", r.b("session_url")));
        });

        get("user/view-session", Auth.TOKEN, r -> {
            String uid = r.a(0), tab = r.a(2).toLowerCase();
            JsonObject b = batch(r.a(1));
            LocalDate today = LocalDate.now();
            Predicate<JsonObject> inTab = switch (tab) {
                case "upcoming" -> x -> !bool(x, "cancelled") && !date(x).isBefore(today);
                case "past" -> x -> !bool(x, "cancelled") && date(x).isBefore(today);
                default -> x -> bool(x, "cancelled");
            };
            List<JsonObject> list = new ArrayList<>(all("sessions").stream()
                    .filter(x -> s(x, "group_id").equals(s(b, "group_id")) && inTab.test(x)).toList());
            list.sort(Comparator.comparing((JsonObject x) -> s(x, "date") + s(x, "from_time")));
            if (tab.equals("past")) {
                Collections.reverse(list);
            }
            boolean staff = s(b, "group_owner_id").equals(uid) || has(b, "tutors", uid);
            JsonArray out = new JsonArray();
            list.forEach(x -> out.add(sessionJson(x, staff && tab.equals("upcoming"))));
            return ok("Sessions", out);
        });

        get("user/get-session-url", Auth.TOKEN, r -> {
            JsonObject b = batch(r.a(0));
            JsonObject x = need("sessions", "session_id", r.a(1), "Session");
            String uid = r.a(2);
            if (!s(x, "group_id").equals(s(b, "group_id"))) {
                throw refuse("404", "This session does not belong to the batch");
            }
            refuseIf(!(s(b, "group_owner_id").equals(uid) || has(b, "tutors", uid) || has(b, "members", uid)), "403", "You are not part of this batch");
            refuseIf(bool(x, "cancelled"), "409", "This session was cancelled");
            String link = s(x, "meeting_url").isEmpty() ? s(b, "live_class_url") : s(x, "meeting_url");
            refuseIf(link.isEmpty(), "404", "No meeting link has been set for this batch");
            return ok("Meeting link", obj("meetingUrl", link, "sessionId", s(x, "session_id")));
        });

        post("user/create-session", Auth.TOKEN, r -> {
            JsonObject b = staff(batch(r.b("group_id")), r.me);
            LocalDate day;
            LocalTime from, to;
            try {
                day = LocalDate.parse(r.b("date"));
                from = LocalTime.parse(r.b("from_time"));
                to = LocalTime.parse(r.b("to_time"));
            } catch (RuntimeException e) {
                throw refuse("400", "Enter the date as yyyy-MM-dd and the times as HH:mm");
            }
            refuseIf(!to.isAfter(from), "400", "The end time must be after the start time");
            JsonObject x = obj("session_id", nextId("sessions", "session_id"), "group_id", s(b, "group_id"), "date", day.toString(),
                    "from_time", from.toString(), "to_time", to.toString(), "topics", "", "meeting_url", "",
                    "cancelled", false, "cancel_reason", "");
            arr("sessions").add(x);
            return ok("Session created", sessionJson(x, true));
        });

        post("user/cancel-session", Auth.TOKEN, r -> {
            JsonObject x = need("sessions", "session_id", r.b("session_id"), "Session");
            staff(batch(s(x, "group_id")), r.me);
            refuseIf(r.b("reason").isEmpty(), "400", "Enter a reason for cancelling");
            refuseIf(bool(x, "cancelled"), "409", "This session is already cancelled");
            x.addProperty("cancelled", true);
            x.addProperty("cancel_reason", r.b("reason"));
            return ok("Session cancelled", sessionJson(x, false));
        });
    }

    private JsonObject batchJson(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : List.of("group_id", "group_owner_id", "group_name", "group_type", "batch_type", "status", "edit_label",
                "live_class_type", "live_class_url", "created", "color_code", "course_id")) {
            o.addProperty(k, s(b, k));
        }
        o.addProperty("copy_link", url(s(b, "copy_link")));
        o.add("tutor", people(b.getAsJsonArray("tutors")));
        o.add("members", people(b.getAsJsonArray("members")));
        return o;
    }

    private JsonObject sessionJson(JsonObject x, boolean canViewButtons) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), date(x));
        String startingIn = bool(x, "cancelled") || days < 0 ? "" : days == 0 ? "Today" : days == 1 ? "Tomorrow" : "In " + days + " days";
        return obj("sessionId", s(x, "session_id"), "date", s(x, "date"), "startingIn", startingIn,
                "fromTime", s(x, "from_time"), "toTime", s(x, "to_time"),
                "cancelReason", s(x, "cancel_reason"), "canViewButtons", canViewButtons, "topics", s(x, "topics"));
    }

    private JsonObject batch(String id) {
        return need("batches", "group_id", id, "Batch");
    }

    private static JsonObject owned(JsonObject b, JsonObject me) {
        refuseIf(!s(b, "group_owner_id").equals(s(me, "user_id")), "403", "Only the owner of the batch can do this");
        return b;
    }

    private static JsonObject staff(JsonObject b, JsonObject me) {
        refuseIf(!s(b, "group_owner_id").equals(s(me, "user_id")) && !has(b, "tutors", s(me, "user_id")), "403", "Only the batch's owner or tutors can do this");
        return b;
    }

    private List<JsonObject> instituteTutors(JsonObject b) {
        JsonObject owner = find("users", "user_id", s(b, "group_owner_id"));
        return all("users").stream().filter(u -> s(u, "user_type").equals("teacher")
                && s(u, "institute_id").equals(s(owner, "user_id"))).toList();
    }

    private static LocalDate date(JsonObject x) {
        return LocalDate.parse(s(x, "date"));
    }

    // ---------------------------------------------------------------- resources

    private void resourceRoutes() {
        post("resource/get-resource-library-folders", Auth.TOKEN, r -> {
            String owner = r.b("folder_user_id").isEmpty() ? s(r.me, "user_id") : r.b("folder_user_id");
            String parent = r.b("is_parent").equals("1") ? "" : r.b("folder_id");
            if (!parent.isEmpty()) {
                need("folders", "folder_id", parent, "Folder");
            }
            JsonArray folders = new JsonArray(), objects = new JsonArray();
            for (JsonObject f : all("folders")) {
                if (s(f, "parent_id").equals(parent) && (!parent.isEmpty() || s(f, "user_id").equals(owner))) {
                    folders.add(folderJson(f, s(f, "parent_id")));
                }
            }
            for (JsonObject o : all("objects")) {
                if (s(o, "group").isEmpty() && s(o, "folder_id").equals(parent) && (!parent.isEmpty() || s(o, "user_id").equals(owner))) {
                    objects.add(libraryObject(o));
                }
            }
            return ok("Resources", obj("folders", folders, "objects", objects));
        });

        post("resource/create-folder", Auth.TOKEN, r -> {
            String parent = r.b("folder_id"), name = r.b("folder_name");
            if (name.isEmpty()) {
                throw refuse("400", "Enter a folder name");
            }
            if (!parent.isEmpty()) {
                myFolder(parent, r.me);
            }
            if (first("folders", f -> s(f, "user_id").equals(s(r.me, "user_id")) && s(f, "parent_id").equals(parent)
                    && s(f, "name").equalsIgnoreCase(name)) != null) {
                throw refuse("409", "A folder with this name already exists here");
            }
            JsonObject f = obj("folder_id", nextId("folders", "folder_id"), "user_id", s(r.me, "user_id"), "parent_id", parent, "name", name);
            arr("folders").add(f);
            return ok("Folder created", folderJson(f, parent));
        });

        post("resource/create-resource-link", Auth.TOKEN, r -> {
            String name = r.b("name"), link = r.b("url");
            refuseIf(name.isEmpty() || !link.matches("(?i)https?://\\S+"), "400", "Enter a name and a valid link (http:// or https://)");
            String group = "", folder = "";
            if (!r.b("group_id").isEmpty()) {
                String type = r.b("type").isEmpty() ? "batch" : r.b("type").toLowerCase();
                groupOwner(type + ":" + r.b("group_id"), r.me);
                group = type + ":" + r.b("group_id");
            } else if (!r.b("folder_id").isEmpty()) {
                folder = s(myFolder(r.b("folder_id"), r.me), "folder_id");
            }
            JsonObject o = newObject(r.me, folder, group, name, "link", "", link);
            return ok("Link created", libraryObject(o));
        });

        post("resource/upload-resource-document", Auth.TOKEN, r -> {
            if (r.file == null || r.fileName.isEmpty()) {
                throw refuse("400", "Choose a file to upload");
            }
            String folder = r.b("folder_id").isEmpty() ? "" : s(myFolder(r.b("folder_id"), r.me), "folder_id");
            String mime = r.fileMime.isEmpty() || r.fileMime.equals("application/octet-stream") ? mimeOf(r.fileName) : r.fileMime;
            String key = nextId("objects", "object_id") + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(key, r.file);
            fileMimes.put(key, mime);
            JsonObject o = newObject(r.me, folder, "", r.fileName, "file", mime, "/files/" + key);
            return ok("File uploaded", libraryObject(o));
        });

        post("resource/update-document-actions", Auth.TOKEN, r -> {
            JsonObject o = myObject(r.b("object_id"), r.me);
            switch (r.b("action").toLowerCase()) {
                case "rename" -> {
                    refuseIf(r.b("name").isEmpty(), "400", "Enter a name");
                    o.addProperty("name", r.b("name"));
                    return ok("Document renamed", libraryObject(o));
                }
                case "delete" -> {
                    arr("objects").remove(o);
                    return ok("Document deleted", null);
                }
                default -> {
                    JsonObject f = myFolder(r.b("folder_id"), r.me);
                    refuseIf(s(o, "folder_id").equals(s(f, "folder_id")), "409", "The document is already in this folder");
                    o.addProperty("folder_id", s(f, "folder_id"));
                    o.addProperty("group", "");
                    return ok("Document moved to " + s(f, "name"), libraryObject(o));
                }
            }
        });

        post("resource/update-link-action", Auth.TOKEN, r -> {
            JsonObject o = myObject(r.b("object_id"), r.me);
            arr("objects").remove(o);
            return ok("Link deleted", null);
        });

        get("resource/get-parent-folders", Auth.TOKEN, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : all("folders")) {
                if (s(f, "user_id").equals(r.a(0))) {
                    JsonObject json = folderJson(f, s(f, "parent_id"));
                    json.addProperty("folderName", folderPath(f));
                    out.add(json);
                }
            }
            return ok("Folders", out);
        });

        post("user/get-group-documents", Auth.TOKEN, r -> {
            if (r.b("group_id").isEmpty()) {
                throw refuse("400", "group_id is required");
            }
            String group = (r.b("type").isEmpty() ? "batch" : r.b("type").toLowerCase()) + ":" + r.b("group_id");
            groupOwner(group, null);
            JsonArray folders = new JsonArray(), objects = new JsonArray();
            if (r.b("is_parent").equals("0")) {
                String parent = s(need("folders", "folder_id", r.b("folder_id"), "Folder"), "folder_id");
                all("folders").stream().filter(f -> s(f, "parent_id").equals(parent)).forEach(f -> folders.add(folderJson(f, "")));
                all("objects").stream().filter(o -> s(o, "folder_id").equals(parent)).forEach(o -> objects.add(groupObject(o)));
            } else {
                for (JsonObject link : all("group_folders")) {
                    JsonObject f = find("folders", "folder_id", s(link, "folder_id"));
                    if (s(link, "group").equals(group) && f != null) {
                        folders.add(folderJson(f, s(link, "link_id")));
                    }
                }
                all("objects").stream().filter(o -> s(o, "group").equals(group)).forEach(o -> objects.add(groupObject(o)));
            }
            return ok("Resources", obj("folders", folders, "objects", objects));
        });

        get("resource/unlink-folder", Auth.TOKEN, r -> {
            JsonObject link = need("group_folders", "link_id", r.a(1), "Linked folder");
            refuseIf(!s(groupOwner(s(link, "group"), null), "user_id").equals(s(r.me, "user_id")), "403",
                    "Only the owner of the batch or course can unlink its folders");
            arr("group_folders").remove(link);
            return ok("Folder unlinked", null);
        });
    }

    private static JsonObject folderJson(JsonObject f, String parentFolderId) {
        return obj("folderId", s(f, "folder_id"), "folderUserId", s(f, "user_id"), "folderName", s(f, "name"),
                "parent_folder_id", parentFolderId);
    }

    private JsonObject libraryObject(JsonObject o) {
        return obj("objectId", s(o, "object_id"), "name", s(o, "name"), "objectType", s(o, "object_type"), "url", url(s(o, "url")));
    }

    private JsonObject groupObject(JsonObject o) {
        return obj("content_id", s(o, "object_id"), "name", s(o, "name"), "object_type", s(o, "object_type"),
                "lock_file", s(o, "lock_file"), "mime", s(o, "mime"), "url", url(s(o, "url")));
    }

    private JsonObject newObject(JsonObject me, String folder, String group, String name, String type, String mime, String link) {
        JsonObject o = obj("object_id", nextId("objects", "object_id"), "user_id", s(me, "user_id"), "folder_id", folder, "group", group,
                "name", name, "object_type", type, "mime", mime, "url", link, "lock_file", "no", "max_view_count", 0);
        arr("objects").add(o);
        return o;
    }

    private JsonObject myFolder(String id, JsonObject me) {
        JsonObject f = need("folders", "folder_id", id, "Folder");
        refuseIf(!s(f, "user_id").equals(s(me, "user_id")), "403", "This folder belongs to someone else");
        return f;
    }

    private JsonObject myObject(String id, JsonObject me) {
        JsonObject o = need("objects", "object_id", id, "Document");
        refuseIf(!s(o, "user_id").equals(s(me, "user_id")), "403", "Only the owner can change this document");
        return o;
    }

    private String folderPath(JsonObject f) {
        JsonObject parent = s(f, "parent_id").isEmpty() ? null : find("folders", "folder_id", s(f, "parent_id"));
        return parent == null ? s(f, "name") : folderPath(parent) + " > " + s(f, "name");
    }

    /** The owner of a group "batch:ID" or "course:ID" as {user_id}; with me given, me must be staff of it. */
    private JsonObject groupOwner(String group, JsonObject me) {
        String[] parts = group.split(":", 2);
        JsonObject owner;
        if (parts[0].equals("course")) {
            JsonObject c = course(parts[1]);
            owner = obj("user_id", s(c, "user_id"));
            if (me != null) {
                ownedCourse(c, me);
            }
        } else {
            JsonObject b = batch(parts[1]);
            owner = obj("user_id", s(b, "group_owner_id"));
            if (me != null) {
                staff(b, me);
            }
        }
        return owner;
    }

    // ---------------------------------------------------------------- shop, payments, content

    private void shopRoutes() {
        get("shop/get-public-page", Auth.NONE, r -> {
            JsonObject c = first("courses", x -> s(x, "name").equalsIgnoreCase(r.a(0)) || s(x, "course_id").equals(r.a(0)));
            if (c == null) {
                throw refuse("404", "Course \"" + r.a(0) + "\" not found");
            }
            String uid = r.a(1);
            List<JsonObject> batches = courseBatches(c);
            boolean enrolled = !uid.isEmpty() && batches.stream().anyMatch(b -> has(b, "members", uid));
            boolean canBuy = !batches.isEmpty() && !enrolled && !uid.equals(s(c, "user_id"));
            String cover = files.containsKey(s(c, "cover_photo")) ? s(c, "cover_photo") : "course-cover.jpg";
            Object none = JsonNull.INSTANCE; // a free course has no price: its amounts are null
            JsonObject d = obj("courseId", s(c, "course_id"), "userId", s(c, "user_id"), "name", s(c, "name"), "subTitle", s(c, "sub_title"),
                    "curriculum", s(c, "curriculum"), "class", s(c, "classes"), "subject", s(c, "subject"),
                    "contentPricing", s(c, "content_pricing"), "currency", s(c, "currency"),
                    "onetime_frquency", s(c, "onetime_frequency"), "amount", isFree(c) ? none : s(c, "amount"),
                    "monthly_frequency", s(c, "monthly_frequency"), "monthly_amount", isFree(c) ? none : s(c, "monthly_amount"),
                    "can_buy", canBuy ? "1" : "0", "can_enquiry", s(c, "is_enquiry").equalsIgnoreCase("yes") ? "1" : "0",
                    "include", s(c, "include"), "requirement", s(c, "requirement"), "description", s(c, "description"),
                    "topic", s(c, "topic"), "cover_photo_url", url("/files/" + cover));
            return ok("Course", obj("batchId", batches.isEmpty() ? "" : s(batches.get(0), "group_id"), "description", d));
        });

        get("group/get-batches-of-course", Auth.TOKEN, r -> {
            JsonArray out = new JsonArray();
            courseBatches(course(r.a(0))).forEach(b -> out.add(obj("batch_id", s(b, "group_id"), "batch_name", s(b, "group_name"))));
            return ok("Batches", out);
        });

        get("shop/pay-content-url", Auth.TOKEN, r -> {
            List<JsonObject> batches = purchase(split(r.a(0)), r.a(1));
            JsonObject c = course(s(batches.get(0), "course_id"));
            String frequency = r.a(2).toLowerCase();
            BigDecimal base = isFree(c) ? BigDecimal.ZERO : price(c, r.a(1), frequency);
            BigDecimal[] charge = charges(c, base, true);
            String pay = payment(r.a(1), c, r.a(0), frequency, charge[3], "course");
            return ok("Payment details", paymentJson(c, frequency.equals("monthly") ? "Monthly" : "One Time", base, charge, pay));
        });

        get("shop/pay-solution-url", Auth.TOKEN, r -> {
            String uid = r.a(1);
            JsonObject c = course(s(batch(split(r.a(0)).get(0)), "course_id"));
            refuseIf(s(c, "solution_amount").isEmpty(), "404", "This course has no solutions for sale");
            refuseIf(canViewSolution(c, uid), "409", "You can already view the solutions");
            BigDecimal base = num(s(c, "solution_amount"));
            BigDecimal[] charge = charges(c, base, false);
            String pay = payment(uid, c, r.a(0), "solution", charge[3], "solution");
            return ok("Payment details", paymentJson(c, "Solution", base, charge, pay));
        });

        post("shop/validate-coupon", Auth.TOKEN, r -> {
            JsonObject c = course(r.b("course_id"));
            BigDecimal total = charges(c, num(r.b("net_amount")), true)[3];
            JsonObject coupon = coupon(r.b("coupon_code"), c);
            String problem = coupon == null ? "Invalid coupon code"
                    : s(coupon, "type").equals("flat") && num(s(coupon, "value")).compareTo(total) > 0 ? "This coupon is worth more than the amount to pay" : null;
            if (problem != null) {
                return ok("Coupon checked", obj("isCodeValid", false, "amountToPay", money(total), "msg", problem));
            }
            BigDecimal pay = applyCoupon(total, coupon);
            return ok("Coupon checked", obj("isCodeValid", true, "amountToPay", money(pay),
                    "msg", "Coupon applied: you save " + s(c, "currency") + " " + money(total.subtract(pay))));
        });

        post("shop/get-course-payment-url", Auth.TOKEN, r -> {
            String uid = r.b("user_id");
            purchase(r.list("batche_ids"), uid);
            JsonObject c = course(r.b("course_id"));
            BigDecimal total = charges(c, isFree(c) ? BigDecimal.ZERO : price(c, uid, r.b("frequency").toLowerCase()), true)[3];
            if (!r.b("coupon_code").isEmpty()) {
                JsonObject coupon = coupon(r.b("coupon_code"), c);
                if (coupon == null) {
                    throw refuse("400", "Invalid coupon code");
                }
                total = applyCoupon(total, coupon);
            }
            refuseIf(num(r.b("amount")).subtract(total).abs().compareTo(new BigDecimal("0.01")) > 0, "400", "The amount does not match the price: " + s(c, "currency") + " " + money(total));
            refuseIf(total.signum() == 0, "400", "Nothing to pay: add the course for free");
            String pay = payment(uid, c, String.join(",", r.list("batche_ids")), r.b("frequency"), total, "course");
            return ok("Payment link", obj("payemntUrl", pay));
        });

        get("shop/add-to-free", Auth.TOKEN, r -> {
            String uid = s(need("users", "user_id", r.a(1), "User"), "user_id");
            List<JsonObject> batches = purchase(split(r.a(0)), uid);
            JsonObject c = course(s(batches.get(0), "course_id"));
            if (!isFree(c)) {
                JsonObject coupon = r.a(2).isEmpty() ? null : coupon(r.a(2), c);
                if (coupon == null) {
                    throw refuse("403", "This course is not free");
                }
            }
            batches.forEach(b -> b.getAsJsonArray("members").add(uid));
            return ok("You have joined " + s(c, "name"), obj("course_id", s(c, "course_id")));
        });

        post("shop/add-student-offline-payment", Auth.TOKEN, r -> {
            JsonObject c = course(r.b("course_id"));
            String uid = r.b("user_id");
            refuseIf(!bool(c, "is_offline_enabled"), "403", "Offline payment is not available for this course");
            purchase(r.list("batche_ids"), uid);
            String ids = String.join(",", r.list("batche_ids"));
            refuseIf(first("offline_payments", p -> s(p, "user_id").equals(uid) && s(p, "batch_ids").equals(ids)) != null, "409", "Your offline payment for these batches is already recorded");
            String id = nextId("offline_payments", "payment_id");
            arr("offline_payments").add(obj("payment_id", id, "user_id", uid, "course_id", s(c, "course_id"), "batch_ids", ids,
                    "mode", r.b("mode"), "status", "pending"));
            return ok("Offline payment recorded. Your tutor will confirm it.", obj("payment_id", id, "status", "pending"));
        });

        post("chat/add-enquiery", Auth.TOKEN, r -> {
            JsonObject c = course(r.b("course_id"));
            refuseIf(!s(c, "is_enquiry").equalsIgnoreCase("yes"), "403", "This course does not take enquiries");
            String student = r.b("student_id");
            need("users", "user_id", student, "Student");
            addMessage(student, s(c, "user_id"), "Enquiry about the course \"" + s(c, "name") + "\"");
            return ok("Enquiry sent", obj("receiver_id", s(c, "user_id")));
        });

        get("shop/get-course-content", Auth.TOKEN, r -> {
            JsonObject c = course(r.a(0));
            String uid = r.a(1);
            JsonArray chapters = new JsonArray();
            for (JsonObject ch : all("chapters")) {
                if (!s(ch, "course_id").equals(s(c, "course_id"))) {
                    continue;
                }
                JsonArray content = new JsonArray();
                int videos = 0, seconds = 0;
                for (JsonObject ct : objects(ch.getAsJsonArray("contents"))) {
                    content.add(contentJson(ct, uid));
                    if (s(ct, "type").equals("video")) {
                        videos++;
                        seconds += seconds(s(ct, "duration"));
                    }
                }
                JsonObject o = obj("chapterTitle", s(ch, "title"), "chapterVideo", String.valueOf(videos),
                        "chapterVideoTime", String.format("%d:%02d", seconds / 60, seconds % 60));
                o.add("content", content);
                chapters.add(o);
            }
            return ok("Course content", obj("canViewSolution", canViewSolution(c, uid), "chapters", chapters));
        });

        get("shop/add-content-tracking", Auth.TOKEN, r -> {
            content(r.a(0));
            tracking.add(r.a(1) + ":" + r.a(0));
            return ok("Progress saved", null);
        });

        post("shop/get-video-view-time", Auth.TOKEN, r -> ok("View time", viewJson(r, view(r))));

        post("shop/add-video-view-time", Auth.TOKEN, r -> {
            long[] v = view(r);
            v[0] = Long.parseLong(r.b("current_view_time"));
            return ok("View time saved", viewJson(r, v));
        });

        post("shop/add-video-view-count", Auth.TOKEN, r -> {
            long[] v = view(r);
            long max = maxViews(r);
            refuseIf(max > 0 && v[1] >= max, "403", "You have viewed this video the maximum " + max + " times");
            v[1]++;
            return ok("View counted", viewJson(r, v));
        });

        post("shop/create-course", Auth.TOKEN, r -> {
            refuseIf(r.b("name").isEmpty(), "400", "Enter the course name");
            for (String k : List.of("amount", "monthly_amount")) {
                refuseIf(!r.b(k).isEmpty() && !r.b(k).matches("\\d+(\\.\\d+)?"), "400", "Enter the price as a number");
            }
            if (r.b("content_pricing").equalsIgnoreCase("paid") && !r.b("is_enquiry").equalsIgnoreCase("yes")
                    && r.b("amount").isEmpty() && r.b("monthly_amount").isEmpty()) {
                throw refuse("400", "Enter a one-time or a monthly price");
            }
            JsonObject c;
            boolean isNew = r.b("course_id").isEmpty();
            if (isNew) {
                c = obj("course_id", nextId("courses", "course_id"), "user_id", s(r.me, "user_id"), "admission_fee", "0",
                        "convenience_percent", "5", "is_offline_enabled", false, "solution_amount", "", "discount", "0");
                arr("courses").add(c);
            } else {
                c = ownedCourse(course(r.b("course_id")), r.me);
            }
            for (String k : List.of("name", "sub_title", "subject", "classes", "curriculum", "cover_photo", "description", "requirement",
                    "topic", "include", "content_pricing", "currency", "is_enquiry", "onetime_frequency", "amount", "monthly_frequency",
                    "monthly_amount", "convenience_charge_coursewise_by_teacher")) {
                c.addProperty(k, r.b(k));
            }
            return ok(isNew ? "Course created successfully" : "Course updated", obj("course_id", s(c, "course_id"), "name", s(c, "name")));
        });

        get("discount/get-special-fee-list", Auth.TOKEN, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : all("special_fees")) {
                JsonObject c = course(s(f, "course_id"));
                if (s(c, "user_id").equals(r.a(0))) {
                    JsonObject u = find("users", "user_id", s(f, "student_id"));
                    out.add(obj("student_name", (s(u, "first_name") + " " + s(u, "last_name")).trim(), "course_name", s(c, "name"),
                            "amount", s(c, "currency") + " " + s(f, "amount")));
                }
            }
            return ok("Special fees", out);
        });

        get("discount/get-course-list", Auth.TOKEN, r -> {
            JsonArray out = new JsonArray();
            all("courses").stream().filter(c -> s(c, "user_id").equals(r.a(0)) && num(s(c, "discount")).signum() > 0)
                    .forEach(c -> out.add(obj("course_name", s(c, "name"), "discount", s(c, "discount") + "%")));
            return ok("Discounts", out);
        });
    }

    private JsonObject course(String id) {
        return need("courses", "course_id", id, "Course");
    }

    private static JsonObject ownedCourse(JsonObject c, JsonObject me) {
        if (!s(c, "user_id").equals(s(me, "user_id"))) {
            throw refuse("403", "Only the owner of the course can do this");
        }
        return c;
    }

    private List<JsonObject> courseBatches(JsonObject c) {
        return all("batches").stream().filter(b -> s(b, "course_id").equals(s(c, "course_id")) && s(b, "status").equals("active")).toList();
    }

    /** The batches being bought: all active, of one course, and the user not yet in any of them. */
    private List<JsonObject> purchase(List<String> ids, String uid) {
        refuseIf(ids == null || ids.isEmpty(), "400", "Choose at least one batch");
        List<JsonObject> batches = ids.stream().map(this::batch).toList();
        String courseId = s(batches.get(0), "course_id");
        for (JsonObject b : batches) {
            refuseIf(courseId.isEmpty() || !s(b, "course_id").equals(courseId) || !s(b, "status").equals("active"), "400", "Choose active batches of one course");
            refuseIf(has(b, "members", uid), "409", "You are already in the batch " + s(b, "group_name"));
        }
        return batches;
    }

    private static boolean isFree(JsonObject c) {
        return s(c, "content_pricing").equalsIgnoreCase("free");
    }

    private BigDecimal price(JsonObject c, String uid, String frequency) {
        refuseIf(!frequency.equals("onetime") && !frequency.equals("monthly") || s(c, frequency + "_frequency").isEmpty(), "400", "This course has no " + frequency + " payment");
        JsonObject special = first("special_fees", f -> s(f, "course_id").equals(s(c, "course_id")) && s(f, "student_id").equals(uid));
        return num(special != null ? s(special, "amount") : s(c, frequency.equals("monthly") ? "monthly_amount" : "amount"));
    }

    /** {net after the course discount, convenience charge, admission fee, total}. */
    private static BigDecimal[] charges(JsonObject c, BigDecimal base, boolean withCourseTerms) {
        BigDecimal net = withCourseTerms ? base.subtract(percent(base, num(s(c, "discount")))) : base;
        BigDecimal convenience = s(c, "convenience_charge_coursewise_by_teacher").equals("1") ? BigDecimal.ZERO
                : percent(net, num(s(c, "convenience_percent")));
        BigDecimal admission = withCourseTerms && net.signum() > 0 ? num(s(c, "admission_fee")) : BigDecimal.ZERO;
        return new BigDecimal[]{net, convenience, admission, net.add(convenience).add(admission)};
    }

    private static BigDecimal applyCoupon(BigDecimal total, JsonObject coupon) {
        BigDecimal cut = s(coupon, "type").equals("flat") ? num(s(coupon, "value")) : percent(total, num(s(coupon, "value")));
        return total.subtract(cut).max(BigDecimal.ZERO);
    }

    private JsonObject coupon(String code, JsonObject c) {
        return first("coupons", x -> s(x, "code").equalsIgnoreCase(code) && s(x, "course_id").equals(s(c, "course_id")));
    }

    private JsonObject paymentJson(JsonObject c, String frequency, BigDecimal base, BigDecimal[] charge, String payUrl) {
        boolean solution = frequency.equals("Solution");
        boolean coupons = !solution && first("coupons", x -> s(x, "course_id").equals(s(c, "course_id"))) != null;
        return obj("name", s(c, "name"), "subject", s(c, "subject"), "class", s(c, "classes"), "curriculum", s(c, "curriculum"),
                "currency", s(c, "currency"), "paymentFrequency", frequency, "amount", money(base),
                "discount_amount", base.compareTo(charge[0]) == 0 ? "0" : s(c, "discount"), "net_amount", money(charge[0]),
                "convenienceCharge", money(charge[1]), "admissionAmount", money(charge[2]), "totalAmount", money(charge[3]),
                "is_offline_enabled", !solution && bool(c, "is_offline_enabled"), "isCouponFeatureEnable", coupons ? "1" : "0",
                "paymentUrl", payUrl);
    }

    /** Records a pending payment and returns its page, relative to the web view URL. */
    private String payment(String uid, JsonObject c, String batchIds, String frequency, BigDecimal amount, String kind) {
        String id = nextId("payments", "payment_id");
        arr("payments").add(obj("payment_id", id, "user_id", uid, "course_id", s(c, "course_id"), "batch_ids", batchIds,
                "frequency", frequency, "amount", money(amount), "currency", s(c, "currency"), "kind", kind, "status", "unpaid"));
        return "pay/" + id;
    }

    private boolean canViewSolution(JsonObject c, String uid) {
        return s(c, "user_id").equals(uid);
    }

    private JsonObject contentJson(JsonObject ct, String uid) {
        JsonObject o = obj("contentId", s(ct, "content_id"), "title", s(ct, "title"), "type", s(ct, "type"), "value", url(s(ct, "value")),
                "videoId", s(ct, "video_id"), "duration", s(ct, "duration"), "is_free_content", s(ct, "is_free_content"),
                "isCompleted", tracking.contains(uid + ":" + s(ct, "content_id")));
        if (ct.has("solution")) {
            JsonObject sol = ct.getAsJsonObject("solution");
            o.add("solution", obj("title", s(sol, "title"), "type", s(sol, "type"), "value", url(s(sol, "value")),
                    "video_id", s(sol, "video_id"), "duration", s(sol, "duration")));
        }
        return o;
    }

    private JsonObject content(String id) {
        for (JsonObject ch : all("chapters")) {
            for (JsonObject ct : objects(ch.getAsJsonArray("contents"))) {
                if (s(ct, "content_id").equals(id)) {
                    return ct;
                }
            }
        }
        throw refuse("404", "Content not found");
    }

    private long maxViews(Req r) {
        JsonObject item = switch (r.b("content_type").toLowerCase()) {
            case "shop" -> content(r.b("content_id"));
            default -> need("objects", "object_id", r.b("content_id"), "Resource");
        };
        return item.has("max_view_count") ? item.get("max_view_count").getAsLong() : 0;
    }

    private long[] view(Req r) {
        maxViews(r);
        return views.computeIfAbsent(r.b("content_type").toLowerCase() + ":" + r.b("content_id") + ":" + r.b("student_id"), k -> new long[2]);
    }

    private JsonObject viewJson(Req r, long[] v) {
        return obj("current_view_time", String.valueOf(v[0]), "current_view_count", String.valueOf(v[1]),
                "max_view_count", String.valueOf(maxViews(r)));
    }

    // ---------------------------------------------------------------- chat, assignments, quizzes

    private void otherRoutes() {
        get("chat/get-user-messages", Auth.TOKEN, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : all("messages")) {
                if (s(m, "sender_id").equals(r.a(0)) && s(m, "receiver_id").equals(r.a(1))
                        || s(m, "sender_id").equals(r.a(1)) && s(m, "receiver_id").equals(r.a(0))) {
                    out.add(m.deepCopy());
                }
            }
            return ok("Messages", out);
        });

        post("chat/add-message", Auth.TOKEN, r -> {
            if (r.b("message").isEmpty()) {
                throw refuse("400", "Type a message");
            }
            need("users", "user_id", r.b("receiver_id"), "Receiver");
            return ok("Message sent", addMessage(r.b("sender_id"), r.b("receiver_id"), r.b("message")).deepCopy());
        });

        get("assignments/view-assignment-details", Auth.TOKEN, r -> {
            JsonObject a = need("assignments", "assignment_id", r.a(1), "Assignment");
            return ok("Assignment", obj("assignmentId", s(a, "assignment_id"), "title", s(a, "title")));
        });

        get("assignments/student-view-submissions", Auth.TOKEN, r -> {
            JsonObject a = need("assignments", "assignment_id", r.a(1), "Assignment");
            List<JsonObject> mine = submissions(a, r.a(0));
            boolean canSubmit = mine.size() < a.get("max_submissions").getAsInt();
            JsonObject details = obj("canViewSolution", !mine.isEmpty(), "canSubmit", canSubmit ? "1" : "0",
                    "buttonTitle", mine.isEmpty() ? "Submit" : "Submit again", "solution", mine.isEmpty() ? "" : url(s(a, "solution")));
            JsonArray list = new JsonArray();
            mine.forEach(x -> list.add(submissionJson(x)));
            return ok("Submissions", obj("assignmentDetails", details, "submissionDetails", list));
        });

        post("assignments/submit-assignment", Auth.TOKEN, r -> {
            JsonObject a = need("assignments", "assignment_id", r.b("assignment_id"), "Assignment");
            refuseIf(r.b("submission").isEmpty(), "400", "Enter your answer or a link");
            int max = a.get("max_submissions").getAsInt();
            refuseIf(submissions(a, r.b("user_id")).size() >= max, "403", "You have used all " + max + " submissions");
            JsonObject x = obj("submission_id", nextId("submissions", "submission_id"), "assignment_id", s(a, "assignment_id"),
                    "user_id", r.b("user_id"), "submission", r.b("submission"), "created", LocalDateTime.now().format(STAMP));
            arr("submissions").add(x);
            return ok("Assignment submitted", submissionJson(x));
        });

        get("quiz/get-quiz-details", Auth.TOKEN, r -> {
            JsonObject q = need("quizzes", "quiz_id", r.a(1), "Test");
            return ok("Test", obj("test_url", base + "quiz/page/" + s(q, "quiz_id") + "?user_id=" + r.a(0), "title", s(q, "title")));
        });
    }

    private JsonObject addMessage(String from, String to, String text) {
        JsonObject m = obj("sender_id", from, "receiver_id", to, "message", text);
        arr("messages").add(m);
        return m;
    }

    private List<JsonObject> submissions(JsonObject a, String uid) {
        return all("submissions").stream().filter(x -> s(x, "assignment_id").equals(s(a, "assignment_id")) && s(x, "user_id").equals(uid)).toList();
    }

    private static JsonObject submissionJson(JsonObject x) {
        return obj("submission", s(x, "submission"), "created", s(x, "created"));
    }

    // ---------------------------------------------------------------- pages and files

    /** The payment page: payment is a billing service that cannot be had here, so every payment stays unpaid. */
    synchronized String payPage(String id) {
        JsonObject p = find("payments", "payment_id", id);
        if (p == null) {
            return null;
        }
        JsonObject c = find("courses", "course_id", s(p, "course_id"));
        return page("Payment", "<p>" + esc(s(c, "name")) + " (" + esc(s(p, "kind")) + ", " + esc(s(p, "frequency")) + ")</p>"
                + "<p>Amount: " + esc(s(p, "currency")) + " " + esc(s(p, "amount")) + "</p>"
                + "<p id=\"status\">Status: unpaid</p><p>Online payment is not available; nothing has been charged.</p>");
    }

    synchronized String quizPage(String id, String query) {
        JsonObject q = find("quizzes", "quiz_id", id);
        if (q == null) {
            return null;
        }
        if (query != null && query.contains("response=success")) {
            return page(s(q, "title"), "<p>Test submitted.</p>");
        }
        StringBuilder body = new StringBuilder("<ol>");
        for (JsonElement question : q.getAsJsonArray("questions")) {
            body.append("<li>").append(esc(question.getAsString())).append("</li>");
        }
        String self = "/quiz/page/" + id + (query == null ? "" : "?" + query);
        return page(s(q, "title"), body.append("</ol><a id=\"finish\" href=\"").append(esc(self)).append("&amp;response=success\">Finish test</a>").toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String mimeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".doc")) {
            return "application/msword";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- small helpers

    private void post(String path, Auth auth, Handler h) {
        routes.put("POST " + path, new Route(auth, h));
    }

    private void get(String path, Auth auth, Handler h) {
        routes.put("GET " + path, new Route(auth, h));
    }

    private static Reply ok(String message, JsonElement data) {
        return new Reply(message, data);
    }

    private static void refuseIf(boolean condition, String code, String message) {
        if (condition) {
            throw refuse(code, message);
        }
    }

    private static Refused refuse(String code, String message) {
        return new Refused(code, message);
    }

    private JsonArray arr(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name) {
        return objects(arr(name));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject first(String name, Predicate<JsonObject> test) {
        return all(name).stream().filter(test).findFirst().orElse(null);
    }

    private JsonObject find(String name, String key, String value) {
        return first(name, o -> s(o, key).equals(value));
    }

    private JsonObject need(String name, String key, String value, String what) {
        JsonObject o = value.isEmpty() ? null : find(name, key, value);
        if (o == null) {
            throw refuse("404", what + " not found");
        }
        return o;
    }

    private String nextId(String name, String key) {
        return String.valueOf(all(name).stream().mapToLong(o -> Long.parseLong(s(o, key))).max().orElse(0) + 1);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static boolean has(JsonObject o, String key, String id) {
        return o.has(key) && o.getAsJsonArray(key).contains(new JsonPrimitive(id));
    }

    private static JsonArray ids(List<String> ids) {
        JsonArray out = new JsonArray();
        ids.forEach(out::add);
        return out;
    }

    private JsonArray people(JsonArray ids) {
        JsonArray out = new JsonArray();
        ids.forEach(id -> {
            JsonObject u = find("users", "user_id", id.getAsString());
            if (u != null) {
                out.add(person(u));
            }
        });
        return out;
    }

    private static JsonObject person(JsonObject u) {
        return obj("user_id", s(u, "user_id"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"));
    }

    private static List<String> split(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    private String url(String path) {
        return path.startsWith("/") ? base + path.substring(1) : path;
    }

    private static int seconds(String duration) {
        int total = 0;
        for (String part : duration.split(":")) {
            total = total * 60 + (part.matches("\\d+") ? Integer.parseInt(part) : 0);
        }
        return total;
    }

    private static BigDecimal num(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal percent(BigDecimal value, BigDecimal percent) {
        return value.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement e) {
                o.add(k, e);
            } else if (v instanceof Boolean b) {
                o.addProperty(k, b);
            } else if (v instanceof Number n) {
                o.addProperty(k, n);
            } else {
                o.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return o;
    }
}
