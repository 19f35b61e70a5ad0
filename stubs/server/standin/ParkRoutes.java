/* Stand-in backend: the paths of the app's Park area. */
package standin;

final class ParkRoutes {
    private ParkRoutes() {
    }

    static void register(BackendServer s) {
    }
}
