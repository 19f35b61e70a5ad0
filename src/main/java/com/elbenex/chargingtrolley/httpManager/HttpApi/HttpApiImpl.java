/*
 * Sends the request through HttpUtiles.Post and turns the xUtils string callback into
 * OnResponseListenter calls. A non-null body goes to onSucess, and a null body or an error goes to
 * onErrorStr as text. Cancel and finish are passed on unchanged.
 */
package com.elbenex.chargingtrolley.httpManager.HttpApi;

import com.elbenex.chargingtrolley.inter.OnResponseListenter;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.Map;

/**
 * 类功能
 * 发请求
 */

public class HttpApiImpl implements HttpApiBiz {

	@Override
	public void request(String url, Map params,
                        final OnResponseListenter listener) {
		HttpUtiles.Post(url, params, new CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // A null result counts as a failure with a fixed parsing-error message and is not
                // passed on as a success.
                if (result != null)
                {
                    // Each callback checks listener, so a null listener still sends the request
                    // but nothing is notified.
                    if(listener != null)
                        listener.onSucess(result);
                } else
                {
                    if(listener != null)
                        listener.onErrorStr("解析出错！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b)
            {
                if(listener != null)
                    listener.onErrorStr(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e)
            {
                if(listener != null)
                    listener.canclled(e);
            }

            @Override
            public void onFinished()
            {
                if(listener != null)
                    listener.finished();
            }
        });
	}

}
