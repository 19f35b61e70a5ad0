/*
 * Posts a customer name, an egCode and an esCode to a fixed endpoint built on URLs.BASE and relays
 * the reply or error text to an OnCodelistener with the caller's code tag. It combines the egCode
 * field of ChonDianZhongImple with the esCode field of ChondianZhanDetailImple in one request.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.JianChaYiChaQiangModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class JianChaYiChaQiangImple implements JianChaYiChaQiangModel {
    @Override
    public void Add_params(String custName, String egCode, String esCode, final String code, final OnCodelistener onCodelistener) {

        // The path is joined to URLs.BASE by plain concatenation, so the result is exactly BASE
        // followed by /app/appDetectElectricGun.
        String url=URLs.BASE+"/app/appDetectElectricGun";

        Map<String,String> map=new HashMap<>();
        map.put("custName",custName);
        map.put("egCode",egCode);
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
