/* Stand-in backend: the paths of the app's Charge area. */
package standin;

final class ChargeRoutes {
    private ChargeRoutes() {
    }

    static void register(BackendServer s) {
    }
}
