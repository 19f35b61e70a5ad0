/*
 * Callback interface that passes progress to implementers as a single float value.
 */
package com.elbenex.chargingtrolley.views;

public interface ProgressListener {

    void onProgress(float precent);
}
