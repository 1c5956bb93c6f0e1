/* Part of the backend stand-in (not the real backend): the endpoints of the app's home part. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HomeRoutes {
    private static final String API = "/api/v2/";

    private HomeRoutes() {
    }

    static void register(BackendStandIn b) {
        // A device's push token (FcmToken): stored with the user it was sent for.
        b.route("POST", API + "fcm/register", r -> {
            String token = r.param("token");
            if (token == null || token.isEmpty()) {
                JsonObject out = new JsonObject();
                out.addProperty("status", "error");
                out.addProperty("statusCode", "400");
                out.addProperty("success", "false");
                return new BackendStandIn.Reply(400, out);
            }
            b.store.remove("fcm_tokens", "token", token);
            JsonObject device = new JsonObject();
            for (String key : new String[]{"token", "user_id", "platform", "api_version", "app_version", "os_version",
                    "device_manufacturer", "device_model", "ram_size"}) {
                if (r.param(key) != null) device.addProperty(key, r.param(key));
            }
            b.store.add("fcm_tokens", device);
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.addProperty("statusCode", "200");
            out.addProperty("success", "true");
            return out;
        });
        // The push topics of the signed-in user (FCMTopicList); a user without any has none.
        b.route("POST", API + "backend/mytopics", r -> {
            JsonObject user = AccountRoutes.userOf(b, r);
            if (user == null) return new BackendStandIn.Reply(401, BackendStandIn.message(401, "Unauthenticated"));
            JsonObject out = new JsonObject();
            out.add("topics", user.has("topics") ? user.get("topics") : new JsonArray());
            return out;
        });
        // Logging out from the profile tab (APIStatus): the user of the token leaves the device's platform.
        b.route("POST", API + "auth/logout", r -> {
            JsonObject user = AccountRoutes.userOf(b, r);
            JsonObject out = new JsonObject();
            out.addProperty("status_code", user == null ? "401" : "200");
            if (user != null) user.addProperty("logged_out_from", r.param("platform"));
            return out;
        });
        // A call of the doctor hotline (CommonResponseModel): the user and the number dialled are kept.
        b.route("POST", API + "dialer-trackers", r -> {
            JsonObject call = new JsonObject();
            call.addProperty("user_id", r.param("user_id"));
            call.addProperty("dialer_number", r.param("dialer_number"));
            b.store.add("dialer_trackers", call);
            JsonObject out = new JsonObject();
            out.addProperty("status_code", 200);
            out.addProperty("message", "success");
            return out;
        });
        // The video list of the home screen (VideoListResponse).
        b.route("GET", API + "video-blogs", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.addProperty("status_code", 200);
            out.add("video_blogs", Store.array(b.store.all("video_blogs")));
            return out;
        });
    }
}
