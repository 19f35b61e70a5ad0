/* Stand-in backend: the paths of the app's Car area. */
package standin;

final class CarRoutes {
    private CarRoutes() {
    }

    static void register(BackendServer s) {
    }
}
