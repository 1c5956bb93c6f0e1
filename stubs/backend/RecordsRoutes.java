/* Part of the backend stand-in (not the real backend): the endpoints of the app's records part. */
package backend;

final class RecordsRoutes {
    private RecordsRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
