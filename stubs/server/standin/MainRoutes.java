/* Stand-in backend: the paths of the app's Main area. */
package standin;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(BackendServer s) {
    }
}
