/*
 * Sends a customer name and an egCode as POST fields to whatever URL the caller passes, then
 * reports the raw reply string or an error text to an OnCodelistener. The caller's code is passed
 * unchanged into both callbacks, so one listener can serve several requests and tell their answers
 * apart.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ChonDianZhongModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class ChonDianZhongImple implements ChonDianZhongModel {

	@Override
	public void Add_params(String url,String custName, String egCode, final String code, final OnCodelistener onCodelistener) {

		Map<String,String> map=new HashMap<>();
		map.put("custName",custName);
		map.put("egCode",egCode);

		HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				// With a null listener the request is still sent, and its reply is simply
				// discarded.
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
