/* Part of the backend stand-in (not the real backend): the endpoints of the app's home part. */
package backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
