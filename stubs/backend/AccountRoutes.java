/* Part of the backend stand-in (not the real backend): the endpoints of the app's account part. */
package backend;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
