// Stand-in for the lidroid xUtils 2 API (com.lidroid.xutils): the reply of a request, whose real
// request is handed on to org.xutils (see utils.HttpUtiles).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
