package com.elbenex.chargingtrolley.inter;

/**
 * Result of a request: the parsed body on success, the error text on failure.
 */
public interface ResultCall<T>
{
    void onSuccess(T result);

    void onFailure(String msg);
}
