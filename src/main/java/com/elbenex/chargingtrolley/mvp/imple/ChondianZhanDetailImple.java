/*
 * Posts an esCode to the fixed app/electricStationDetail endpoint under URLs.BASE and relays the
 * reply or error text to an OnCodelistener, tagged with the caller's code. Unlike the sibling
 * classes that take a URL argument, this one builds its path inside the method, so moving the
 * endpoint means editing this string.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ChondianZhanDetailModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class ChondianZhanDetailImple implements ChondianZhanDetailModel {

	@Override
		public void Add_params(String esCode, final String code, final OnCodelistener onCodelistener) {

			String url= URLs.BASE+"app/electricStationDetail";
			
			Map<String,String> map=new HashMap<>();
			map.put("esCode",esCode);

		HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				if (onCodelistener != null) {
					onCodelistener.onSuccess(result,code);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (onCodelistener != null) {
					// The listener sees only ex.toString(), which is the exception's class name
					// plus any message. The isOnCallback flag is not passed on.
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
