// Stand-in for iFlytek's speech SDK error passed to onCompleted (this stand-in always passes null: no error).
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
