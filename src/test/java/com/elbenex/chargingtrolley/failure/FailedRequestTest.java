/*
 * Checks, one screen per test, that when the backend cannot be reached, the screen's request ends
 * in its own failure toast and the screen stays open. setUp starts the StandIn backend and logs in
 * while the backend still answers, then makes it unreachable, so each screen's first request
 * fails. open takes a screen through Robolectric's full setup, which sends that screen's load
 * request. showsAndStays then waits for the expected toast and checks that the screen is not
 * finishing.
 */
package com.elbenex.chargingtrolley.failure;

import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.ChonDianZuangDetailMsg;
import com.elbenex.chargingtrolley.activity.MainActivity_2;
import com.elbenex.chargingtrolley.activity.MyWalletDetailsActivity;
import com.elbenex.chargingtrolley.activity.ParkOrderActivity;
import com.elbenex.chargingtrolley.activity.RechargeSuccessActivity;
import com.elbenex.chargingtrolley.activity.UploadCarPictures;
import com.elbenex.chargingtrolley.activity.UploadFacePicActivity;
import com.elbenex.chargingtrolley.main.MapHost;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A failed request reaches the screen's onFailure (its failure toast), not its onSuccess, and the
 * screen stays open. Main and account screens: MainActivityTest, PersonalCenterTest.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedRequestTest {

    @Before
    public void setUp() {
        StandIn.start();
        ScreenSteps.logIn();
        // Made unreachable only after logIn, because logging in needs the server to answer.
        StandIn.unreachable();
    }

    /**
     * The toast is awaited first so that isFinishing is only checked after the failure path has
     * run.
     */
    private static void showsAndStays(Activity a, String toast) {
        waitForToast(toast);
        assertFalse(a.isFinishing());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent in) {
        // setup() takes the screen through create, start and resume, which is where these screens
        // send their load request.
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

    /** The success notice of a paid order (types "4"): the amount paid is shown all the same. */
    @Test
    public void paySuccessNotice() {
        Intent in = new Intent().putExtra("types", "4").putExtra("orderId", "O1").putExtra("money", "2.35");
        RechargeSuccessActivity a = open(RechargeSuccessActivity.class, in);
        // No toast is awaited here. The latest dialog closing marks the request as answered, and
        // after that the amount from the "money" extra must still be on screen.
        StandIn.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2.35", text(a, R.id.money_num));
        assertFalse(a.isFinishing());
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
        // startAtCentre gives the location and the settled camera that this screen needs before it
        // asks for nearby cars.
        showsAndStays(MapHost.startAtCentre(MainActivity_2.class), "网络请求失败");
    }
}
