/*
 * Shows a short toast through the owner's context when synthesizer initialisation reports any code
 * other than success. A successful start shows nothing.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

/**
 * 语音合成初始化监听
 */
class TtsInitListener2 implements InitListener {
    final NaviVoiceBroadcaster owner;
    TtsInitListener2(NaviVoiceBroadcaster parent){
        this.owner = parent;
    }
    @Override
    public void onInit(int code) {
        if (code != ErrorCode.SUCCESS) {
            Toast.makeText(owner.context, "语音合成初始化失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
