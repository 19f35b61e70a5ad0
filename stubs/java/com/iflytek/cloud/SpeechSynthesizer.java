// Stand-in for iFlytek's speech synthesizer (the real one synthesizes through iFlytek's engine and
// servers). It speaks nothing: it reports initialisation success, and for each text reports begin,
// buffering, progress and completion on the main thread, as the real one does when a text has
// been spoken. stopSpeaking cuts the current text off (no further callbacks for it).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable current;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    /** Voice, speed, volume and pitch: nothing is spoken, so none of them changes anything. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        final int length = text == null ? 0 : text.length();
        current = new Runnable() {
            @Override
            public void run() {
                if (current != this) {
                    return;
                }
                current = null;
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, length, null);
                    listener.onSpeakProgress(100, 0, length);
                    listener.onCompleted(null);
                }
            }
        };
        main.post(current);
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        if (current != null) {
            main.removeCallbacks(current);
            current = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
