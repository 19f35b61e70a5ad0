/*
 * Runs the speech queue on the handler's thread. Message 2 checks whether speech is idle and, if
 * so, posts message 1. Message 1 takes the oldest queued text and starts speaking it with a
 * TtsSpeakListener, which posts message 1 again when that utterance completes.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class TtsHandler extends Handler {
	final TtsManager ttsManager;

	TtsHandler(TtsManager ttsManager) {
		this.ttsManager = ttsManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:// 播报队列中的下一条
			String tts = null;// 下一条播报的信息
			synchronized (ttsManager.synthesizer) {// 加synchronized锁,保证线程同步
				// speaking is set before playback starts, so a second message 1 cannot begin
				// another utterance over this one.
				if (ttsManager.speaking == false && ttsManager.synthesizer != null
						&& ttsManager.queue.size() > 0) {
					ttsManager.speaking = true;
					tts = ttsManager.queue.removeFirst();
					if (ttsManager.synthesizer == null) {
						ttsManager.initSynthesizer();
					}
					ttsManager.synthesizer.startSpeaking(tts, new TtsSpeakListener(this));
				}
			}

			break;

		case 2:// 检查队列
			if (ttsManager.speaking == false) {// 如果当前不在读出，
				ttsManager.handler.obtainMessage(1).sendToTarget();
			}

			break;

		default:
			break;
		}
	}
}
