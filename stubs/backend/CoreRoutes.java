/* Part of the backend stand-in (not the real backend): the endpoints of the app's core part. */
package backend;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
