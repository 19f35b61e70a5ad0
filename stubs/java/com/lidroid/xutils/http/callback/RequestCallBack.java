// Stand-in for the lidroid xUtils 2 API (com.lidroid.xutils): the callback of a request. The real
// request is handed on to org.xutils (see utils.HttpUtiles), which reports back through this.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
