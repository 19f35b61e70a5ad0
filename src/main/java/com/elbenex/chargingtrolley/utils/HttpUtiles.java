package com.elbenex.chargingtrolley.utils;

import com.elbenex.chargingtrolley.inter.ResultCall;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * The app's requests, made with org.xutils. Post sends the map's entries as form fields; the
 * callbacks run on the main thread. The overloads only differ in the callback they report to.
 */
public class HttpUtiles {

    /** Callback of {@link #Post(String, Map, HttpUtilsInter)}: the body, or that it failed. */
    public interface HttpUtilsInter {
        void onSuccess(String result);

        void onError();
    }

    /** Posts the fields (none for a null map). */
    public static void Post(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().post(params, callback);
    }

    public static void Post(String url, Map<String, String> map, final HttpUtilsInter inter) {
        Post(url, map, new Reply() {
            @Override
            public void onSuccess(String result) {
                inter.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                inter.onError();
            }
        });
    }

    /** The failure text is the error's toString(). */
    public static void Post(String url, Map<String, String> map, final ResultCall<String> call) {
        Post(url, map, new Reply() {
            @Override
            public void onSuccess(String result) {
                call.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                call.onFailure(ex.toString());
            }
        });
    }

    /** For callers written against the lidroid xUtils 2 callback (a stand-in, see stubs/). */
    public static void Post(String url, Map<String, String> map, final RequestCallBack<String> callBack) {
        Post(url, map, new Reply() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(new ResponseInfo<String>(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFailure(new HttpException(ex), ex.toString());
            }
        });
    }

    /**
     * Downloads url into the file savePath (resuming a partial file), with the map's entries as
     * query parameters; the callback gets the progress and the file.
     */
    public static void DownLoad(String url, String savePath, Map<String, ?> map,
                                Callback.ProgressCallback<File> callback) {
        RequestParams params = new RequestParams(url);
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        params.setSaveFilePath(savePath);
        params.setAutoResume(true);
        x.http().get(params, callback);
    }

    /**
     * Posts the map as a multipart form: a value that is the path of a file sends that file,
     * any other value is sent as text.
     */
    public static void upLoad(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            File file = new File(entry.getValue());
            params.addBodyParameter(entry.getKey(), file.isFile() ? file : entry.getValue());
        }
        x.http().post(params, callback);
    }

    /** Cancel and finish are not reported by the narrower callbacks. */
    private abstract static class Reply implements Callback.CommonCallback<String> {
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
