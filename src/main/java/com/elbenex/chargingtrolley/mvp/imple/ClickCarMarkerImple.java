/*
 * Posts a customer name and a carNo to a caller-supplied URL and hands the reply text, or the
 * error text on failure, to an OnCodelistener along with the caller's code tag. The listener is
 * checked for null in each callback, so the call can be made without one.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ClickCarMarkerModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class ClickCarMarkerImple implements ClickCarMarkerModel{

	@Override
	public void Add_params(String url,String custName, String carNo,final String code, final OnCodelistener onCodelistener) {

		Map<String,String> map=new HashMap<>();
		map.put("custName",custName);
		map.put("carNo",carNo);

		HttpUtiles.Post(url, map, new Callback.CommonCallback<String>(){

			@Override
			public void onSuccess(String result) {

				// The result is passed on as the raw string, and any parsing is left to the
				// listener.
				if (onCodelistener != null) {
					onCodelistener.onSuccess(result,code);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (onCodelistener != null) {
					onCodelistener.onFailure(ex.toString(),code);
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}
}
