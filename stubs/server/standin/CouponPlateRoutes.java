/* Stand-in backend: the paths of the app's CouponPlate area. */
package standin;

final class CouponPlateRoutes {
    private CouponPlateRoutes() {
    }

    static void register(BackendServer s) {
    }
}
