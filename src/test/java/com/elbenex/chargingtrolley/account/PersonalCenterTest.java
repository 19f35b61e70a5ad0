/*
 * Tests the personal-centre screens against a fresh backend per test: PersonalCenterActivity both
 * logged in and logged out, the nickname round trip between PersonalMessageActivity and
 * ModifNickNameActivity, the message WebView, and the user-guide pager. A logged-in state comes
 * from ScreenSteps.logIn() before the screen is built. Screens load their data through counted
 * backend requests, and StandIn.waitForRequest(path, n) holds each test until the nth one has
 * arrived. ActivityController objects are kept where a test must take a screen through pause, stop
 * and restart to prove it reloads when the user returns.
 */
package com.elbenex.chargingtrolley.account;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.logIn;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.type;
import static com.elbenex.chargingtrolley.support.ScreenSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.LoginActivity;
import com.elbenex.chargingtrolley.activity.ModifNickNameActivity;
import com.elbenex.chargingtrolley.activity.MyNewsActivity;
import com.elbenex.chargingtrolley.activity.PersonalCenterActivity;
import com.elbenex.chargingtrolley.activity.PersonalMessageActivity;
import com.elbenex.chargingtrolley.activity.UserGuideActivity;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.Db;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * The backend started for this test; its db is checked after updates.
     */
    private BackendServer s;

    @Before
    public void setUp() {
        s = StandIn.start();
    }

    /**
     * Clicks a row and returns the simple class name of the activity it started. Each call takes
     * one intent off the started-activity queue, so rows can be checked one after another. If a
     * row starts nothing, getNextStartedActivity returns null and the call throws.
     */
    private static String opened(PersonalCenterActivity a, int row) {
        a.findViewById(row).performClick();
        String screen = shadowOf(a).getNextStartedActivity().getComponent().getClassName();
        // For example, "com.elbenex.chargingtrolley.activity.MyNewsActivity" becomes
        // "MyNewsActivity".
        return screen.substring(screen.lastIndexOf('.') + 1);
    }

    @Test
    public void loggedInItShowsTheUserAndItsRowsOpenTheirScreens() {
        logIn();
        // An in-use rental of C001 for this user, so the centre shows the driving banner with that
        // car's plate.
        StandIn.add("rentOrders", "{orderId:'R1',custName:'" + PHONE + "',carNo:'C001',status:'inuse'}");
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        StandIn.waitForRequest("app/appCustCenter", 1);

        assertEquals(View.GONE, a.findViewById(R.id.title_bar).getVisibility()); // its own header only
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0001", text(a, R.id.tv_phoneNum));
        assertEquals("200.00", text(a, R.id.tx_balance));
        assertEquals(View.VISIBLE, a.findViewById(R.id.message_notice).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.dring_view).getVisibility());
        assertEquals("使用中...", text(a, R.id.use));
        assertEquals("沪A10001", text(a, R.id.use_car_num));

        assertEquals("PersonalMessageActivity", opened(a, R.id.login_or_register));
        assertEquals("MyWalletDetailsActivity", opened(a, R.id.rl_layoutWallet));
        assertEquals("SharedParkingSpaceActivity", opened(a, R.id.rl_layoutShare));
        assertEquals("MyCouponActivity", opened(a, R.id.rl_mycoupon));
        assertEquals("MyNewsActivity", opened(a, R.id.rl_messagedetails));
        assertEquals("UserGuideActivity", opened(a, R.id.rl_userGuidance));
        assertEquals("SettingActivity", opened(a, R.id.rl_setting));

        // CALL_PHONE is granted before the call row is tapped; the resulting intent must be
        // ACTION_DIAL to the number shown on the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.rl_call).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(a, R.id.tx_callPhone), dial.getDataString());
    }

    @Test
    public void loggedOutItShowsTheLoginTextAndItsRowsOpenTheLoginScreen() {
        // No logIn() here, so the screen is in its logged-out state.
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        StandIn.waitForRequest("app/appCustCenter", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_or_register).getVisibility());

        a.findViewById(R.id.login_or_register).performClick();
        // The login screen is opened with the extra personal="true".
        assertEquals("true", nextStarted(a, LoginActivity.class).getStringExtra("personal"));
        // While logged out, the wallet row also leads to LoginActivity instead of the wallet.
        assertEquals("LoginActivity", opened(a, R.id.rl_layoutWallet));
    }

    @Test
    public void aNicknameChangedInModifNickNameShowsOnReturn() {
        logIn();
        // The controller is kept so the same screen can later be stopped and restarted.
        ActivityController<PersonalMessageActivity> c = Robolectric.buildActivity(PersonalMessageActivity.class).setup();
        PersonalMessageActivity a = c.get();
        StandIn.waitForRequest("app/appCustCenter", 1);
        assertEquals("Driver One", text(a, R.id.change_message_nickname));
        assertEquals("138****0001", text(a, R.id.change_phone));

        a.findViewById(R.id.change_message_nick).performClick();
        Intent modify = nextStarted(a, ModifNickNameActivity.class);
        // Stops the message screen, as it would be while the nickname editor is in front.
        c.pause().stop();
        ModifNickNameActivity m = Robolectric.buildActivity(ModifNickNameActivity.class, modify).setup().get();
        // The editor starts with the current nickname, which it receives through the intent.
        assertEquals("Driver One", text(m, R.id.ed_add));
        type(m, R.id.ed_add, "新昵称");
        m.findViewById(R.id.tv_right_operate).performClick();
        StandIn.waitForRequest("app/appCustUpdate", 1);
        assertTrue(m.isFinishing());
        assertEquals("新昵称", Db.s(s.db.user(PHONE), "nickName"));

        // Bringing the screen back must trigger a second app/appCustCenter request and show the
        // new nickname.
        c.restart().start().resume();
        StandIn.waitForRequest("app/appCustCenter", 2);
        assertEquals("新昵称", text(a, R.id.change_message_nickname));
    }

    @Test
    public void anEmptyNicknameOrNoNetworkGetTheirMessages() {
        logIn();
        // Opens the editor directly with a nickName extra, without going through the message
        // screen.
        ModifNickNameActivity m = Robolectric.buildActivity(ModifNickNameActivity.class,
                new Intent().putExtra("nickName", "Driver One")).setup().get();
        type(m, R.id.ed_add, "");
        m.findViewById(R.id.tv_right_operate).performClick();
        assertEquals("您的昵称没有输入，请输入昵称", ShadowToast.getTextOfLatestToast());
        // settle() lets pending work finish, so an empty request list proves that no request was
        // sent at all.
        StandIn.settle();
        assertTrue(s.requests().isEmpty());

        // With the backend unreachable, a valid nickname must end in the network-error toast.
        StandIn.unreachable();
        type(m, R.id.ed_add, "新昵称");
        m.findViewById(R.id.tv_right_operate).performClick();
        waitForToast("网络请求错误，请检查网络设置");
    }

    @Test
    public void myMessagesShowTheStandInsMessagePage() throws Exception {
        logIn();
        MyNewsActivity a = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        // The WebView's URL is BASE + MESSAGE with the user's phone as custName.
        String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(URLs.BASE + URLs.MESSAGE + "?custName=" + PHONE, url);
        // Fetches that URL from the backend directly and checks that the page contains the welcome
        // text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("欢迎使用"));
        }
    }

    @Test
    public void theUserGuidePagesThroughItsSteps() {
        UserGuideActivity a = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The pager must have one page for each entry in account_guide_pages.
        String[] steps = a.getResources().getStringArray(R.array.account_guide_pages);
        assertEquals(steps.length, pager.getAdapter().getCount());
        // Jumps to the last page without animation, then polls until some attached child TextView
        // shows the last step's text.
        pager.setCurrentItem(steps.length - 1, false);
        String last = steps[steps.length - 1];
        StandIn.waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (last.equals(((TextView) pager.getChildAt(i)).getText().toString())) return true;
            }
            return false;
        });
    }
}
