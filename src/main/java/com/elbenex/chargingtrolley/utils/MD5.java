package com.elbenex.chargingtrolley.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Despite its name, a reversible cipher for the password the app saves on the device: the login
 * screen decrypts the saved value to fill in the password field. The UTF-8 bytes are mixed with
 * a fixed key and Base64-encoded.
 */
public class MD5 {
    private static final byte[] KEY = "chargingtrolley".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(mix(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** "" for a null or empty value (nothing saved). */
    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return new String(mix(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] mix(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
