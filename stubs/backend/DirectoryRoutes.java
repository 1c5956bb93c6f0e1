/* Part of the backend stand-in (not the real backend): the endpoints of the app's directory part. */
package backend;

final class DirectoryRoutes {
    private DirectoryRoutes() {
    }

    static void register(BackendStandIn b) {
    }
}
