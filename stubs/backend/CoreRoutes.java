/* Part of the backend stand-in (not the real backend): the endpoints of the app's core part. */
package backend;

import com.google.gson.JsonObject;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(BackendStandIn b) {
        // The divisions and districts that the app keeps in its database (DivisionContent /
        // DistrictContent).
        b.route("GET", "/api/v2/location/divisions", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status_code", "200");
            o.addProperty("status", "success");
            o.add("divisions", Store.array(b.store.all("divisions")));
            return o;
        });
        b.route("GET", "/api/v2/location/districts", r -> {
            JsonObject o = new JsonObject();
            o.add("districts", Store.array(b.store.all("districts")));
            return o;
        });
    }
}
