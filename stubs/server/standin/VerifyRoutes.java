/* Stand-in backend: the paths of the app's Verify area. */
package standin;

final class VerifyRoutes {
    private VerifyRoutes() {
    }

    static void register(BackendServer s) {
    }
}
