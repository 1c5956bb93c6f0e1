/* Part of the backend stand-in (not the real backend): the endpoints of the app's care part. */
package backend;

final class CareRoutes {
    private CareRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
