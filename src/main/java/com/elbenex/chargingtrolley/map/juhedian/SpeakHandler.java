/*
 * Drives the speech queue on the handler's thread. A check message (2) becomes a speak message (1)
 * when nothing is playing. A speak message takes the first queued text, marks the owner as
 * speaking and passes the text to the synthesizer with a SpeakListener, which posts the next speak
 * message when the text is done.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.os.Handler;
import android.os.Message;

   class SpeakHandler extends Handler {
        final NaviVoiceBroadcaster owner;

        SpeakHandler(NaviVoiceBroadcaster parent) {
            this.owner = parent;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // speakNextWhat
                    synchronized (owner.synthesizer)
                    {
                        if (owner.speaking)
                        {
                            break;
                        }
                        if(owner.synthesizer == null)
                        {
                            break;
                        }
                        if (owner.pendingTexts.size() > 0)
                        {
                            // The flag is set before startSpeaking so that a check message
                            // arriving in between starts nothing.
                            owner.speaking = true;
                            String text = owner.pendingTexts.removeFirst();
                            if(owner.synthesizer == null)
                            {
                                owner.createSynthesizer();
                            }
                            // Each text gets its own SpeakListener, tied back to this handler so
                            // completion can post the next speak message.
                            owner.synthesizer.startSpeaking(text, new SpeakListener(this));
                        }
                    }
                    break;
                case 2: { // checkQueueWhat
                    if (!owner.speaking) {
                        owner.handler.obtainMessage(1).sendToTarget();
                    }
                    break;
                }
            }
        }
    }
