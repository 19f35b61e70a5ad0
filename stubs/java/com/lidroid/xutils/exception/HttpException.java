// Stand-in for the lidroid xUtils 2 API (com.lidroid.xutils): the failure of a request, whose real
// request is handed on to org.xutils (see utils.HttpUtiles); it wraps the org.xutils error.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }
}
