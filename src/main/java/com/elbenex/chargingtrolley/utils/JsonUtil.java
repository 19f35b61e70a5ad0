package com.elbenex.chargingtrolley.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks that a reply is JSON before it is parsed.
 */
public class JsonUtil {

    /** True for a JSON object or array. */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        String s = text.trim();
        try {
            if (s.startsWith("{")) {
                new JSONObject(s);
                return true;
            }
            if (s.startsWith("[")) {
                new JSONArray(s);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }
}
