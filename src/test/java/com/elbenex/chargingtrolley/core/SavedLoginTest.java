package com.elbenex.chargingtrolley.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedLoginTest {

    @Test
    public void savedPasswordIsStoredCipheredAndComesBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SpUtil.getString(context, "UserPassword"));
        assertEquals("", MD5.decrypt(SpUtil.getString(context, "UserPassword")));

        String saved = MD5.encrypt("12345,上山打老虎");
        assertNotEquals("12345,上山打老虎", saved);
        SpUtil.put(context, "UserPassword", saved);
        assertEquals("12345,上山打老虎", MD5.decrypt(SpUtil.getString(context, "UserPassword")));
    }

    @Test
    public void onlyJsonRepliesCountAsJson() {
        assertTrue(JsonUtil.isJson("{\"status\":\"success\",\"msg\":\"\"}"));
        assertTrue(JsonUtil.isJson("[1,2]"));
        assertFalse(JsonUtil.isJson("org.xutils.ex.HttpException: errorCode: 404, msg: Not Found"));
        assertFalse(JsonUtil.isJson("{\"status\":"));
        assertFalse(JsonUtil.isJson(null));
    }
}
