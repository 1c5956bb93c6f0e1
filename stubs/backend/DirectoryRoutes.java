/* Part of the backend stand-in (not the real backend): the endpoints of the app's directory part. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Hospitals, pharmacies, ambulances, blood banks, healthy-living outlets, the directory's doctors
 * and specialities, and the discounts that a user takes at a provider. Lists answer in the
 * record shape the app reads ({status_code, <items>, paginator}) and are filtered by the query
 * fields the app sends; details answer {status_code, <item>}; a discount taken is stored in the
 * "discounts" collection.
 */
final class DirectoryRoutes {
    private static final String API = "/api/v2/";

    private DirectoryRoutes() {
    }

    static void register(BackendStandIn b) {
        list(b, "hospitals", "hospitals", "hospitals", "name");
        detail(b, "hospitals", "hospitals", "hospital");
        b.route("GET", API + "hospitals/([^/]+)/doctors", r -> {
            String name = r.param("name");
            String category = r.param("category");
            List<JsonObject> doctors = b.store.where("hospital_doctors", o ->
                    is(o, "hospital_id", r.match.group(1))
                            && (blank(name) || contains(o, "name", name))
                            && (blank(category) || is(o, "category", category)));
            JsonObject out = ok();
            out.add("doctors", Store.array(doctors));
            return out;
        });
        discount(b, "hospitals/([^/]+)/discount", "hospitals", "hospital");

        list(b, "pharmacy", "pharmacies", "pharmacies", "pharmacy_name");
        detail(b, "pharmacy", "pharmacies", "pharmacy");
        discount(b, "health-directory/pharmacy/([^/]+)/discount", "pharmacies", "pharmacy");

        list(b, "ambulance", "ambulances", "ambulances", "service_provider");
        detail(b, "ambulance", "ambulances", "ambulance");

        list(b, "blood-bank", "blood_banks", "blood_banks", "blood_bank_name");
        detail(b, "blood-bank", "blood_banks", "blood_bank");

        list(b, "healthy-living", "healthy_livings", "healthy_livings", "healthy_living_name");
        detail(b, "healthy-living", "healthy_livings", "healthy_living");
        discount(b, "health-directory/healthy-living/([^/]+)/discount", "healthy_livings", "healthy_living");

        list(b, "doctors", "doctors", "doctors", "name");

        b.route("GET", API + "specialities", r -> {
            JsonObject out = ok();
            out.add("specialities", Store.array(b.store.all("specialities")));
            return out;
        });
    }

    /**
     * A paged list: page and limit page it, district/category/type/locality/display filter on
     * the field of the same name, and the name field (nameParam) matches the item's "name",
     * "service_provider_name" or the same key, in part and ignoring case. A search near a
     * latitude and longitude answers the nearest first.
     */
    private static void list(BackendStandIn b, String path, String collection, String key, String nameParam) {
        b.route("GET", API + path, r -> {
            String name = r.param(nameParam);
            Predicate<JsonObject> test = o ->
                    (blank(name) || contains(o, "name", name) || contains(o, "service_provider_name", name)
                            || contains(o, nameParam, name))
                            && field(o, "district_name", r.param("district"))
                            && field(o, "category", r.param("category"))
                            && field(o, "type", r.param("type"))
                            && field(o, "locality", r.param("locality"))
                            && field(o, "display", r.param("display"));
            List<JsonObject> all = b.store.where(collection, test);
            String latitude = r.param("latitude");
            String longitude = r.param("longitude");
            if (!blank(latitude) && !blank(longitude)) {
                all.sort(Comparator.comparingDouble(o -> distance(o, latitude, longitude)));
            }
            int limit = number(r.param("limit"), all.isEmpty() ? 1 : all.size());
            int page = number(r.param("page"), 1);
            int totalPages = Math.max(1, (all.size() + limit - 1) / limit);
            int from = Math.min(all.size(), (page - 1) * limit);
            int to = Math.min(all.size(), from + limit);
            JsonObject out = ok();
            out.add(key, Store.array(all.subList(from, to)));
            JsonObject paginator = new JsonObject();
            paginator.addProperty("current_page", page);
            paginator.addProperty("total_pages", totalPages);
            paginator.addProperty("record_per_page", limit);
            out.add("paginator", paginator);
            return out;
        });
    }

    /** One item by its id ("id" or "<key>_id"); a missing one answers status_code "404". */
    private static void detail(BackendStandIn b, String path, String collection, String key) {
        b.route("GET", API + path + "/([^/]+)", r -> {
            JsonObject item = byId(b, collection, key, r.match.group(1));
            if (item == null) {
                JsonObject out = BackendStandIn.message(404, key + " not found");
                out.addProperty("status_code", "404");
                return new BackendStandIn.Reply(404, out);
            }
            JsonObject out = ok();
            out.add(key, item);
            return out;
        });
    }

    /**
     * A user takes a discount at a provider: the grant is stored in "discounts" and answered in
     * the GetDiscountContent shape, its type the user's card type ("card_type", else "general").
     * A provider that is not stored answers "404"; a request whose api_token is no user's answers "401".
     */
    private static void discount(BackendStandIn b, String path, String collection, String key) {
        b.route("POST", API + path, r -> {
            String token = r.param("api_token");
            JsonObject provider = byId(b, collection, key, r.match.group(1));
            if (blank(token) || b.store.find("users", "api_token", token) == null) {
                JsonObject out = BackendStandIn.message(401, "unauthorized");
                out.addProperty("status_code", "401");
                return out;
            }
            if (provider == null) {
                JsonObject out = BackendStandIn.message(404, key + " not found");
                out.addProperty("status_code", "404");
                return out;
            }
            JsonObject grant = new JsonObject();
            grant.addProperty("provider_type", key);
            grant.addProperty("provider_id", r.match.group(1));
            grant.addProperty("api_token", token);
            grant.addProperty("effective_date", LocalDate.now().toString());
            grant.addProperty("valid_till_date", LocalDate.now().plusMonths(1).toString());
            b.store.add("discounts", grant);

            JsonObject discount = new JsonObject();
            discount.addProperty("discount_code", "D" + grant.get("id").getAsString());
            discount.addProperty("status", "active");
            discount.add("provider", provider);
            discount.add("services", provider.has("services") ? provider.get("services") : new JsonArray());

            JsonObject user = b.store.find("users", "api_token", token);
            JsonObject out = ok();
            out.addProperty("type", user != null && user.has("card_type") ? user.get("card_type").getAsString() : "general");
            out.addProperty("effective_date", grant.get("effective_date").getAsString());
            out.addProperty("valid_till_date", grant.get("valid_till_date").getAsString());
            out.add("discount", discount);
            if (user != null) out.add("user", user);
            return out;
        });
    }

    private static JsonObject byId(BackendStandIn b, String collection, String key, String id) {
        JsonObject item = b.store.find(collection, "id", id);
        return item != null ? item : b.store.find(collection, key + "_id", id);
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        out.addProperty("status_code", "200");
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return blank(s) ? fallback : Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean is(JsonObject o, String field, String value) {
        String v = text(o, field);
        return v != null && v.equalsIgnoreCase(value);
    }

    private static boolean contains(JsonObject o, String field, String part) {
        String v = text(o, field);
        return v != null && v.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** No filter when the query leaves the field out; else the item's field must equal it. */
    /** How far the item lies from the point, in degrees; an item without a place comes last. */
    private static double distance(JsonObject o, String latitude, String longitude) {
        if (!o.has("latitude") || !o.has("longitude")) return Double.MAX_VALUE;
        return Math.hypot(o.get("latitude").getAsDouble() - Double.parseDouble(latitude),
                o.get("longitude").getAsDouble() - Double.parseDouble(longitude));
    }

    private static boolean field(JsonObject o, String field, String wanted) {
        return blank(wanted) || is(o, field, wanted);
    }
}
