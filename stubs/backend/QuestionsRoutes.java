/* Part of the backend stand-in (not the real backend): the endpoints of the app's questions part. */
package backend;

final class QuestionsRoutes {
    private QuestionsRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
