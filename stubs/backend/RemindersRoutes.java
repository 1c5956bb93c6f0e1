/* Part of the backend stand-in (not the real backend): the endpoints of the app's reminders part. */
package backend;

import com.google.gson.JsonObject;

/**
 * Medicine reminders ("medicine_reminders"), stored per user token in the shape the app's
 * MedicineReminder reads; answers carry an integer status_code and the reminder(s) under
 * "medicine".
 */
final class RemindersRoutes {
    private static final String API = "/api/v2/";
    private static final String[] FIELDS = {"medicine_id", "medicine_code", "medicine_name", "joint_time_frequency",
            "start_date", "end_date", "week_frequency", "time_frequency", "day_quantity", "dosage_type",
            "pill_instruction", "quantity_frequency"};

    private RemindersRoutes() {
    }

    static void register(BackendStandIn b) {
        b.route("GET", API + "medicine-reminder", r -> {
            String token = r.param("api_token");
            if (QuestionsRoutes.user(b, token) == null) return unauthenticated();
            JsonObject out = ok();
            out.add("medicine", Store.array(b.store.where("medicine_reminders",
                    o -> token.equals(QuestionsRoutes.str(o, "api_token")))));
            return out;
        });
        b.route("POST", API + "medicine-reminder", r -> {
            JsonObject user = QuestionsRoutes.user(b, r.param("api_token"));
            if (user == null) return unauthenticated();
            if (QuestionsRoutes.blank(r.param("medicine_id")) || QuestionsRoutes.blank(r.param("medicine_name"))) {
                return new BackendStandIn.Reply(422, status(422, "The medicine id and name are required."));
            }
            JsonObject reminder = new JsonObject();
            reminder.addProperty("api_token", r.param("api_token"));
            reminder.addProperty("membership_id", user.has("id") ? user.get("id").getAsInt() : 0);
            fill(reminder, r);
            b.store.add("medicine_reminders", reminder);
            JsonObject out = ok();
            out.add("medicine", reminder);
            return out;
        });
        b.route("PUT", API + "medicine-reminder/([^/]+)", r -> {
            JsonObject reminder = own(b, r);
            if (reminder == null) return new BackendStandIn.Reply(404, status(404, "No such reminder"));
            fill(reminder, r);
            JsonObject out = ok();
            out.add("medicine", reminder);
            return out;
        });
        b.route("DELETE", API + "medicine-reminder/([^/]+)", r -> {
            JsonObject reminder = own(b, r);
            if (reminder == null) return new BackendStandIn.Reply(404, status(404, "No such reminder"));
            b.store.all("medicine_reminders").remove(reminder);
            return ok();
        });
    }

    /** The caller's reminder whose medicine_id is in the path, or null. */
    private static JsonObject own(BackendStandIn b, BackendStandIn.Request r) {
        String token = r.param("api_token");
        if (QuestionsRoutes.user(b, token) == null) return null;
        for (JsonObject o : b.store.where("medicine_reminders", o -> token.equals(QuestionsRoutes.str(o, "api_token")))) {
            if (r.match.group(1).equals(QuestionsRoutes.str(o, "medicine_id"))) return o;
        }
        return null;
    }

    private static void fill(JsonObject reminder, BackendStandIn.Request r) {
        for (String f : FIELDS) {
            if (r.param(f) != null) reminder.addProperty(f, r.param(f));
        }
        String duration = r.param("duration");
        if (!QuestionsRoutes.blank(duration) && duration.matches("\\d+")) reminder.addProperty("duration", Integer.parseInt(duration));
    }

    private static BackendStandIn.Reply unauthenticated() {
        return new BackendStandIn.Reply(401, status(401, "Unauthenticated"));
    }

    private static JsonObject ok() {
        return status(200, "success");
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("message", message);
        return o;
    }
}
