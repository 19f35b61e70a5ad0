/*
 * Callback pair reporting success or failure, each with status and message strings.
 */
package com.elbenex.chargingtrolley.inter;

public interface OnCodelistener
{
    void onSuccess(String status, String msg);

    void onFailure(String status, String msg);
}
