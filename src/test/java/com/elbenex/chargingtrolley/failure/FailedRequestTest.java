package com.elbenex.chargingtrolley.failure;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.ChonDianZuangDetailMsg;
import com.elbenex.chargingtrolley.activity.MainActivity_2;
import com.elbenex.chargingtrolley.activity.MyWalletDetailsActivity;
import com.elbenex.chargingtrolley.activity.ParkOrderActivity;
import com.elbenex.chargingtrolley.activity.UploadCarPictures;
import com.elbenex.chargingtrolley.activity.UploadFacePicActivity;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A failed request reaches the screen's onFailure (its failure toast), not its onSuccess, and the
 * screen stays open. Main and account screens: MainActivityTest, PersonalCenterTest.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedRequestTest {

    @Before
    public void setUp() {
        StandIn.start();
        SpUtil.put(RuntimeEnvironment.getApplication(), "UserPhone", "13800000001");
        StandIn.unreachable();
    }

    private static void showsAndStays(Activity a, String toast) {
        StandIn.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent in) {
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    @Test
    public void walletLoad() {
        showsAndStays(open(MyWalletDetailsActivity.class, new Intent()), "网络请求失败,请重试");
    }

    @Test
    public void chargeLoad() {
        Intent in = new Intent().putExtra("egCode", "EG010201").putExtra("esCode", "ES01");
        showsAndStays(open(ChonDianZuangDetailMsg.class, in), "网络请求失败，请检查网络");
    }

    @Test
    public void parkLoad() {
        Intent in = new Intent().putExtra("orderId", "O1").putExtra("parkNo", "P01-1");
        showsAndStays(open(ParkOrderActivity.class, in), "网络请求失败，请检查网络");
    }

    /** The presenter gets its listener through attach(). */
    @Test
    public void carLoadThroughAnAttachedPresenter() {
        showsAndStays(open(UploadCarPictures.class, new Intent().putExtra("orderId", "O1")),
                "连接服务器失败，请检查网络，重试");
    }

    /** A multipart request (x.http().post), not HttpUtiles.Post. */
    @Test
    public void carMultipartUpload() {
        Intent in = new Intent().putExtra("carNo", "C001").putExtra("orderId", "O1");
        showsAndStays(open(UploadFacePicActivity.class, in), "连接服务器失败，请检查网络，重试");
    }

    /** MainActivity_2: its nearby-car request, once the map has a fix. */
    @Test
    public void restMapScreen() {
        ActivityController<MainActivity_2> c = Robolectric.buildActivity(MainActivity_2.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_2.class)).create();
        AMap map = ((MapView) c.get().findViewById(R.id.map)).getMap();
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
            }

            @Override
            public void deactivate() {
            }
        });
        map.setMyLocationEnabled(true);
        MainActivity_2 a = c.start().postCreate(null).resume().visible().get();
        Location fix = new Location("gps");
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        a.onMyLocationChange(fix);
        a.onCameraChangeFinish(new CameraPosition(new LatLng(31.2304, 121.4737), 14, 60, 0));
        showsAndStays(a, "网络请求失败");
    }
}
