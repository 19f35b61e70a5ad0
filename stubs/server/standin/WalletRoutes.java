/* Stand-in backend: the paths of the app's Wallet area. */
package standin;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(BackendServer s) {
    }
}
