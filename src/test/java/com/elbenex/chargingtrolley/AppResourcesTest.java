/*
 * Starts the manifest's application under Robolectric and checks three things: that it is an App
 * returned by App.getInstance(), that string resources resolve, and that a layout inflates with
 * its expected view id.
 */
package com.elbenex.chargingtrolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.elbenex.chargingtrolley.api.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void manifestApplicationIsCreatedAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertEquals(app, App.getInstance());
        assertEquals("充电小车", app.getString(R.string.app_name));
        View v = LayoutInflater.from(app).inflate(R.layout.customprogressdialog, null);
        assertNotNull(v.findViewById(R.id.id_tv_loadingmsg));
        // Pins the generated layout id to a fixed value, so any change in how resource ids are
        // assigned fails this test.
        assertEquals(0x7f04008a, R.layout.customprogressdialog);
    }
}
