/*
 * Sends a lockNo, an operate value and a parkNo to the fixed app/appParkLockControl endpoint and
 * relays the raw response or error text to an OnCodelistener under the caller's code. The operate
 * string is forwarded exactly as given, because nothing here checks or converts it.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ControlLockModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class ControlLockImple implements ControlLockModel {

	@Override
		public void Add_params(String lockNo, String operate, String parkNo, final String code, final OnCodelistener onCodelistener) {
			String url= URLs.BASE+"app/appParkLockControl";

		
			Map<String,String> map=new HashMap<>();
			map.put("lockNo",lockNo);
			map.put("operate",operate);
			map.put("parkNo",parkNo);
			
		HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				// The reply body is passed untouched, so any status it carries must be read by the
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
