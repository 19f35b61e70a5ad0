/*
 * Holds one shared speech synthesizer and a first-in, first-out queue of texts. speak appends text
 * and posts a check message to TtsHandler, which starts the next item only while speaking is
 * false. TtsSpeakListener clears speaking on completion, so items play one at a time. release also
 * destroys the synthesizer and clears the shared instance, so the next getInstance builds a fresh
 * one.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.LinkedList;

@SuppressLint("HandlerLeak")
public class TtsManager {


	private final String appId = "YOUR_IFLYTEK_APP_ID";
	SpeechSynthesizer synthesizer;
	Context context;
	boolean speaking = false;
	LinkedList<String> queue = new LinkedList();

	public static TtsManager instance;

	/**
	 * These values match the message codes that TtsHandler switches on.
	 */
	private final int MSG_SPEAK = 1;
	private final int MSG_CHECK_QUEUE = 2;

	/**
	 * The handler is built through the no-argument Handler constructor, so it binds to the Looper
	 * of the thread that first calls getInstance.
	 */
	Handler handler = new TtsHandler(this);

	private TtsManager(Context context) {
		this.context = context.getApplicationContext();
		SpeechUtility.createUtility(this.context,
				"appid=" + appId);
		if (synthesizer == null) {
			initSynthesizer();
		}
	}

	final void initSynthesizer() {
		synthesizer = SpeechSynthesizer.createSynthesizer(context,
				new TtsInitListener(this));
	}

	public void setParameters() {
		synthesizer.setParameter("voice_name", "xiaoyan");
		synthesizer.setParameter("speed", "55");
		synthesizer.setParameter("volume", "50");
		synthesizer.setParameter("pitch", "50");
	}

	public static TtsManager getInstance(Context context) {
		if (instance == null) {
			instance = new TtsManager(context);
		}

		return instance;
	}

	/**
	 * 停止语音播报
	 */
	public void stop() {
		if (queue != null) {
			queue.clear();
		}

		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}

		speaking = false;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Empties the queue, destroys the synthesizer, resets speaking and drops the shared instance.
		if (queue != null) {
			queue.clear();
		}

		if (synthesizer != null) {
			synthesizer.destroy();
		}

		speaking = false;
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 提供语音播报的接口
	 */
	public void speak(String tts) {
		if (queue != null) {
			queue.addLast(tts);// 加入队列
		}

		handler.obtainMessage(MSG_CHECK_QUEUE).sendToTarget();

	}
}
