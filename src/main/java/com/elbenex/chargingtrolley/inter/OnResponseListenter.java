/*
 * Receives request outcomes: result text, error text, cancellation and final completion.
 */
package com.elbenex.chargingtrolley.inter;

import org.xutils.common.Callback.CancelledException;

public interface OnResponseListenter
{
    void onSucess(String result);

    void onErrorStr(String str);

    void canclled(CancelledException e);

    void finished();
}
