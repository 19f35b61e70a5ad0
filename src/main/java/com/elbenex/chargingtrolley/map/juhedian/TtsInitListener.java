/*
 * Reports synthesizer setup: any nonzero code shows a short failure toast on the manager's
 * application context, and success does nothing.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.widget.Toast;

import com.iflytek.cloud.InitListener;

class TtsInitListener implements InitListener {
	final TtsManager ttsManager;

	TtsInitListener(TtsManager ttsManager) {
		this.ttsManager = ttsManager;
	}

	@Override
	public void onInit(int code) {
		if (code != 0) {
			Toast.makeText(ttsManager.context, "语音合成初始化失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
