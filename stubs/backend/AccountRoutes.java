/* Part of the backend stand-in (not the real backend): the endpoints of the app's account part. */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class AccountRoutes {
    private static final String API = "/api/v2/";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The user fields that PATCH user/profile may change, each under its query name. */
    private static final String[] PROFILE_FIELDS = {"name", "date_of_birth", "gender", "nid", "blood_group", "district_name"};

    private AccountRoutes() {
    }

    static void register(BackendStandIn b) {
        // OTP sign-up: a six-digit code is made per mobile number and kept until it is checked.
        b.route("POST", API + "otp/generate", r -> {
            String mobile = r.param("mobile");
            if (blank(mobile)) return otpError(400, "The mobile number is required");
            b.store.remove("otps", "mobile", mobile);
            JsonObject otp = new JsonObject();
            otp.addProperty("mobile", mobile);
            otp.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            otp.addProperty("verified", false);
            b.store.add("otps", otp);
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.addProperty("status_code", 200);
            out.addProperty("activity", r.param("activity"));
            return out;
        });
        b.route("POST", API + "otp/verify", r -> {
            JsonObject otp = b.store.find("otps", "mobile", r.param("mobile"));
            if (otp == null || !otp.get("code").getAsString().equals(r.param("otp_code"))) {
                return otpError(400, "The code is not valid");
            }
            otp.addProperty("verified", true);
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.addProperty("status_code", 200);
            out.addProperty("activity", "login");
            return out;
        });
        // Login with a mobile number whose code was checked: the account is made on first login.
        b.route("POST", API + "mobile-login", r -> {
            String phone = r.param("phone");
            JsonObject otp = b.store.find("otps", "mobile", phone);
            if (otp == null || !otp.get("verified").getAsBoolean()) return status(401, "The mobile number is not verified");
            JsonObject user = b.store.find("users", "mobile", phone);
            if (user == null) {
                user = newUser();
                user.addProperty("mobile", phone);
                b.store.add("users", user);
                // The user's id as the app knows it (UserData) is the id that its records are filed under.
                user.addProperty("user_id", user.get("id").getAsString());
            }
            return login(user);
        });
        b.route("POST", API + "auth/signin", r -> {
            // By e-mail, or by membership id (the user-id login), which users carry as "username" (UserData).
            String email = r.param("email");
            JsonObject user = email != null ? b.store.find("users", "email", email) : b.store.find("users", "username", r.param("membership_id"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.param("password"))) {
                return status(401, "The e-mail or password does not match");
            }
            return login(user);
        });
        b.route("POST", API + "auth/password/reset", r -> {
            JsonObject user = b.store.find("users", "email", r.param("email"));
            if (user == null) return status(404, "No account has this e-mail");
            JsonObject out = status(200, "A reset link has been sent");
            out.add("user", publicUser(user));
            return out;
        });
        b.route("POST", API + "auth/password/change", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            if (!user.has("password") || !user.get("password").getAsString().equals(r.param("current_password"))) {
                return status(400, "The current password does not match");
            }
            if (blank(r.param("new_password")) || !r.param("new_password").equals(r.param("confirm_password"))) {
                return status(400, "The new passwords do not match");
            }
            user.addProperty("password", r.param("new_password"));
            return status(200, "Password changed");
        });
        b.route("POST", API + "auth/password/add", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            if (blank(r.param("new_password")) || !r.param("new_password").equals(r.param("confirm_password"))) {
                return status(400, "The passwords do not match");
            }
            user.addProperty("password", r.param("new_password"));
            user.addProperty("is_password_set", true);
            JsonObject out = status(200, "Password set");
            out.add("user", publicUser(user));
            return out;
        });

        // Profile: read it, change its fields, change and confirm the e-mail.
        b.route("GET", API + "user/profile", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            JsonObject out = status(200, "success");
            out.add("user", publicUser(user));
            return out;
        });
        b.route("PATCH", API + "user/profile", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            for (String field : PROFILE_FIELDS) {
                if (r.param(field) != null) user.addProperty(field, r.param(field));
            }
            return status(200, "Profile updated");
        });
        b.route("PATCH", API + "user/profile/change-email", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            String email = r.param("email");
            JsonObject other = b.store.find("users", "email", email);
            if (other != null && other != user) return withError(status(409, "This e-mail is already in use"));
            user.addProperty("request_change_email", email);
            user.addProperty("email_code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            JsonObject out = status(200, "Verification code sent");
            out.add("user", publicUser(user));
            return out;
        });
        b.route("PATCH", API + "user/profile/resend-email-code", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            user.addProperty("email_code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            return status(200, "Verification code sent");
        });
        b.route("PATCH", API + "user/profile/confirm-change-email", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            if (!user.has("email_code") || !user.get("email_code").getAsString().equals(r.param("verification_code"))) {
                return withError(status(400, "The code is not valid"));
            }
            user.add("email", user.get("request_change_email"));
            user.addProperty("request_change_email", "");
            user.addProperty("email_verified", "1");
            user.remove("email_code");
            JsonObject out = status(200, "E-mail verified");
            out.add("user", publicUser(user));
            return out;
        });

        // A verified mobile number replaces the user's; a number another user has is refused.
        b.route("PATCH", API + "user/profile/change-mobile", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            String mobile = r.param("mobile");
            JsonObject other = b.store.find("users", "mobile", mobile);
            if (other != null && other != user) return withError(status(409, "This mobile number is already in use"));
            user.addProperty("mobile", mobile);
            JsonObject out = status(200, "Mobile number updated");
            out.add("user", publicUser(user));
            return out;
        });

        // A new profile picture (multipart profile_photo) is kept on the user as its image, which user/profile returns.
        b.route("POST", API + "user/profile/change-photo", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            String photo = RecordsRoutes.upload(r);
            if (photo == null) return status(422, "The photo is required");
            user.addProperty("image", photo);
            return status(200, "Photo updated");
        });

        // The user's booked appointments (UserAppointments), newest first, a page at a time; each carries its doctor.
        b.route("GET", API + "user/appointments", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonObject a : b.store.all("appointments")) {
                String token = a.has("api_token") && !a.get("api_token").isJsonNull() ? a.get("api_token").getAsString() : "";
                if (token.equals(r.param("api_token")) || (user.has("access_token") && token.equals(user.get("access_token").getAsString()))) {
                    mine.add(0, a);
                }
            }
            return page(r, mine, "appointments", stored -> {
                JsonObject a = stored.deepCopy();
                a.remove("api_token");
                a.addProperty("appointment_id", a.get("id").getAsString());
                String doctorId = a.has("doctor_id") && !a.get("doctor_id").isJsonNull() ? a.get("doctor_id").getAsString() : "";
                JsonObject doctor = b.store.find("doctors", "doctor_id", doctorId);
                if (doctor != null) a.add("doctor", doctor);
                return a;
            });
        });

        // One appointment of the user's, with its doctor and the chamber of its schedule.
        b.route("GET", API + "user/appointments/([^/]+)", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            JsonObject a = b.store.find("appointments", "id", r.match.group(1));
            if (a == null) return status(404, "No such appointment");
            a = a.deepCopy();
            a.remove("api_token");
            a.addProperty("appointment_id", a.get("id").getAsString());
            JsonObject doctor = b.store.find("doctors", "doctor_id", a.has("doctor_id") ? a.get("doctor_id").getAsString() : "");
            if (doctor != null) {
                a.add("doctor", doctor);
                for (com.google.gson.JsonElement c : doctor.has("chambers") ? doctor.getAsJsonArray("chambers") : new com.google.gson.JsonArray()) {
                    String schedule = c.getAsJsonObject().has("schedule_id") ? c.getAsJsonObject().get("schedule_id").getAsString() : "";
                    if (!a.has("onChamber") || (a.has("doctor_schedule_id") && schedule.equals(a.get("doctor_schedule_id").getAsString()))) a.add("onChamber", c);
                }
            }
            JsonObject out = status(200, "success");
            out.add("appointment", a);
            return out;
        });

        // The discounts that the directory's discount endpoints granted the user ("discounts"),
        // newest first, a page at a time, in the AvailDiscountHistoryContent shape.
        b.route("GET", API + "avail-discounts", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonObject grant : b.store.all("discounts")) {
                if (grant.get("api_token").getAsString().equals(r.param("api_token"))) mine.add(0, grant);
            }
            return page(r, mine, "discounts", grant -> {
                String type = grant.get("provider_type").getAsString();
                String collection = type.equals("pharmacy") ? "pharmacies" : type + "s";
                JsonObject provider = b.store.find(collection, "id", grant.get("provider_id").getAsString());
                if (provider == null) provider = b.store.find(collection, type + "_id", grant.get("provider_id").getAsString());
                JsonObject discount = new JsonObject();
                discount.addProperty("discount_avail_date", grant.get("effective_date").getAsString());
                discount.addProperty("discount_code", "D" + grant.get("id").getAsString());
                discount.addProperty("status", "active");
                if (provider != null) {
                    discount.add("provider", provider);
                    discount.add("services", provider.has("services") ? provider.get("services") : new com.google.gson.JsonArray());
                }
                return discount;
            });
        });

        // Nominee of the signed-in user.
        b.route("POST", API + "user/nominee/store", r -> {
            JsonObject user = userOf(b, r);
            if (user == null) return status(401, "Unauthenticated");
            JsonObject nominee = new JsonObject();
            nominee.addProperty("nominee_name", r.param("nominee_name"));
            nominee.addProperty("relation", r.param("relation"));
            nominee.addProperty("contact_number", r.param("contact_no"));
            nominee.addProperty("address", r.param("address"));
            nominee.addProperty("age_during_registration", r.param("nominee_age"));
            user.add("user_nominee_info", nominee);
            return status(200, "Nominee added");
        });
    }

    /** The page that "page" and "limit" (10) ask for, each item shaped, under the key, with its paginator. */
    private static JsonObject page(BackendStandIn.Request r, java.util.List<JsonObject> all, String key,
                                   java.util.function.Function<JsonObject, JsonObject> shape) {
        int limit = blank(r.param("limit")) ? 10 : Integer.parseInt(r.param("limit"));
        int page = blank(r.param("page")) ? 1 : Integer.parseInt(r.param("page"));
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            items.add(shape.apply(all.get(i)));
        }
        JsonObject out = status(200, "success");
        out.add(key, items);
        JsonObject paginator = new JsonObject();
        paginator.addProperty("current_page", page);
        paginator.addProperty("total_pages", Math.max(1, (all.size() + limit - 1) / limit));
        paginator.addProperty("record_per_page", limit);
        out.add("paginator", paginator);
        return out;
    }

    private static JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("username", String.format("%08d", RANDOM.nextInt(100_000_000)));
        String token = UUID.randomUUID().toString();
        // access_token is what the app saves (UserData); the other parts' endpoints find the user
        // by api_token, the name under which the app sends it back.
        user.addProperty("access_token", token);
        user.addProperty("api_token", token);
        user.addProperty("name", "");
        user.addProperty("email", "");
        user.addProperty("is_password_set", false);
        user.addProperty("is_subscribed", false);
        return user;
    }

    private static JsonObject login(JsonObject user) {
        JsonObject out = status(200, "success");
        out.add("user", publicUser(user));
        return out;
    }

    /**
     * The user as the app reads it (UserData): everything but the password and e-mail code; a
     * subscribed user's plans' latest expiry (yyyy-MM-dd) as subscription_max_expiry_date.
     */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("email_code");
        String max = null;
        if (user.has("is_subscribed") && user.get("is_subscribed").getAsBoolean() && user.has("subscribed_plans")) {
            for (com.google.gson.JsonElement plan : user.getAsJsonArray("subscribed_plans")) {
                com.google.gson.JsonElement expiry = plan.getAsJsonObject().get("subscription_expiry_date");
                if (expiry != null && !expiry.isJsonNull() && (max == null || expiry.getAsString().compareTo(max) > 0)) max = expiry.getAsString();
            }
        }
        if (max != null) copy.addProperty("subscription_max_expiry_date", max);
        return copy;
    }

    static JsonObject userOf(BackendStandIn b, BackendStandIn.Request r) {
        String token = r.param("api_token");
        if (blank(token)) token = r.token();
        if (blank(token)) return null;
        // Users made by this stand-in carry their token as access_token (UserData); users that
        // tests store directly may carry it as api_token.
        JsonObject user = b.store.find("users", "access_token", token);
        return user != null ? user : b.store.find("users", "api_token", token);
    }

    /** The status answer of LoginModel, UserUpdate and UserPassword: status_code as text. */
    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code == 200 ? "success" : "error");
        o.addProperty("status_code", String.valueOf(code));
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject withError(JsonObject o) {
        JsonObject error = new JsonObject();
        error.addProperty("message", o.get("message").getAsString());
        o.add("error", error);
        return o;
    }

    private static JsonObject otpError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("status_code", code);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        o.add("error", error);
        return o;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
