/*
 * Mirrors synthesizer progress into the owner's speaking flag. Begin, buffer, progress and resume
 * events set the flag to true. Completion sets it to false and posts a speak message so the next
 * queued text starts.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

final class SpeakListener implements SynthesizerListener {
        private final SpeakHandler handler;

        SpeakListener(SpeakHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onBufferProgress(int progress, int beginPos, int endPos, String info) {
            handler.owner.speaking = true;
        }

        @Override
        public void onCompleted(SpeechError error) {
            // The error argument is not checked, so a text that fails is dropped and the queue
            // moves on.
            handler.owner.speaking = false;
            handler.owner.handler.obtainMessage(1).sendToTarget();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onSpeakBegin() {
            handler.owner.speaking = true;
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakProgress(int progress, int beginPos, int endPos) {
            handler.owner.speaking = true;
        }

        @Override
        public void onSpeakResumed() {
            handler.owner.speaking = true;
        }
    }
