/*
 * Tests SettingActivity for a logged-in user against a fresh backend: the cache-size label and
 * clearing the cache, the rows that open About Us and the three agreement screens, and logging out
 * through a confirmation dialog. Cache checks compare the label with Tools.getTotalCacheSize and
 * expect "0B" after clearing. Logout is checked through SpUtil, through the first broadcast, and
 * through the start of MainActivity.
 */
package com.elbenex.chargingtrolley.account;

import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.idle;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.AboutUsActivity;
import com.elbenex.chargingtrolley.activity.DepositAgreementActivity;
import com.elbenex.chargingtrolley.activity.DepositMessageActivity;
import com.elbenex.chargingtrolley.activity.MainActivity;
import com.elbenex.chargingtrolley.activity.RechargeAgreementActivity;
import com.elbenex.chargingtrolley.activity.SettingActivity;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test here needs a backend and a logged-in user, in that order.
        StandIn.start();
        ScreenSteps.logIn();
    }

    @Test
    public void itShowsTheCacheSizeAndClearsTheCache() throws Exception {
        // A 4096-byte file in the cache directory makes the cache size non-zero.
        File cached = new File(app.getCacheDir(), "account-test.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String size = text(a, R.id.tv_data_sise);
        // The label must match what Tools.getTotalCacheSize reports at that moment.
        assertEquals(Tools.getTotalCacheSize(a), size);
        assertNotEquals("0B", size);

        a.findViewById(R.id.rl5).performClick();
        // Clearing is checked only after idle(1500).
        idle(1500);
        // The toast names the size that was cleared, which is the label read before the click.
        assertEquals("已清除缓存" + size, ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertEquals("0B", text(a, R.id.tv_data_sise));
    }

    @Test
    public void itsRowsOpenAboutUsAndTheAgreements() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.rl1).performClick();
        Intent about = nextStarted(a, AboutUsActivity.class);
        AboutUsActivity u = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The version label is "V" followed by Tools.getVersionName.
        assertEquals("V" + Tools.getVersionName(u), text(u, R.id.version));

        a.findViewById(R.id.rl2).performClick();
        nextStarted(a, DepositMessageActivity.class);
        a.findViewById(R.id.rl3).performClick();
        nextStarted(a, DepositAgreementActivity.class);
        a.findViewById(R.id.rl4).performClick();
        nextStarted(a, RechargeAgreementActivity.class);
    }

    @Test
    public void loggingOutClearsTheLoginAndResetsTheMainScreen() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout row first asks for confirmation; nothing is cleared until rv_ok is tapped.
        a.findViewById(R.id.rl6).performClick();
        assertEquals("您确定要退出登录吗？", dialogText());
        tapDialogButton(R.id.rv_ok);

        // Logging out must empty all three login keys.
        assertEquals("", SpUtil.getString(app, "UserPhone"));
        assertEquals("", SpUtil.getString(app, "UserPassword"));
        assertEquals("", SpUtil.getString(app, "isLogin"));
        Intent finish = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("finish", finish.getAction());
        nextStarted(a, MainActivity.class);
    }
}
