// Stand-in for iFlytek's speech SDK set-up object (the real one binds the app id to iFlytek's service).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
