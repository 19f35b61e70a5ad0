package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ChongDianZhanModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

/**
 * Queries stations around lat/lng within radius for the given type. All four values go out as the
 * strings they were passed in as.
 */
public class ChongDianZhanImple implements ChongDianZhanModel {

	@Override
	public void Add_params(String lat, String lng, String radius, final String type, final String code, final OnCodelistener onCodelistener) {

		String url= URLs.BASE+"app/appElectricStation";
		
		Map<String,String> map=new HashMap<>();
		map.put("lat",lat);
		map.put("lng",lng);
		map.put("radius",radius);
		map.put("type",type);
		
		// the request code is handed back to the listener as the request tag
		HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				if (onCodelistener != null) {
					onCodelistener.onSuccess(result,code);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Failures carry the same code tag as successes, so a listener can match an error
				// to the search that failed.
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
