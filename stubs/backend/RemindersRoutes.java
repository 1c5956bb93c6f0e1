/* Part of the backend stand-in (not the real backend): the endpoints of the app's reminders part. */
package backend;

final class RemindersRoutes {
    private RemindersRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
