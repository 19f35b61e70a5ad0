/*
 * Callbacks for a compression job, reporting its start, the resulting file on success, or the
 * failure.
 */
package com.elbenex.chargingtrolley.utils.compress;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
