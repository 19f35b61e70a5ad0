/* Stand-in backend: the paths of the app's Account area. */
package standin;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer s) {
    }
}
