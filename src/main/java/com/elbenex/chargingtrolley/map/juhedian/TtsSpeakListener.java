/*
 * Tracks one utterance for the speech queue. Begin, progress, resume and buffering all mark the
 * manager as speaking, and begin also tells AMapNavi that speech is playing.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class TtsSpeakListener implements SynthesizerListener {
	final TtsHandler handler;

	TtsSpeakListener(TtsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSpeakBegin() {
		handler.ttsManager.speaking = true;
		AMapNavi.setTtsPlaying(true);
	}

	@Override
	public void onSpeakPaused() {

	}

	@Override
	public void onSpeakProgress(int progress, int beginPos, int endPos) {
		handler.ttsManager.speaking = true;

	}

	@Override
	public void onSpeakResumed() {
		handler.ttsManager.speaking = true;

	}

	@Override
	public void onBufferProgress(int progress, int beginPos, int endPos, String info) {
		handler.ttsManager.speaking = true;
	}

	@Override
	public void onCompleted(SpeechError error) {
		// 播放完成后触发此回调，继续播报队列中的下一条
		handler.ttsManager.speaking = false;
		AMapNavi.setTtsPlaying(false);
		// Posts message 1 so TtsHandler starts the next queued text. This runs even when error is
		// non-null, so a failed item does not stall the queue.
		handler.ttsManager.handler.obtainMessage(1).sendToTarget();
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
