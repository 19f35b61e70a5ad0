// Stand-in for iFlytek's speech SDK: told the result code of a synthesizer's initialisation.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
