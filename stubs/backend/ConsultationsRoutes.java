/* Part of the backend stand-in (not the real backend): the endpoints of the app's consultations part. */
package backend;

final class ConsultationsRoutes {
    private ConsultationsRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
