/*
 * Requests a wallet top-up by POSTing payType, custName, chargeType and chargeAmt as a form map
 * through HttpUtiles.Post to a caller-given URL. It then passes the reply or error text to the
 * listener with the type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.WalletRechargeModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class WalletRechargeImple implements WalletRechargeModel {
    @Override
    public void Add_params(String url, String payType, String custName, String chargeType, String chargeAmt, final String type, final OnCodelistener onCodelistener) {
        Map<String, String> map = new HashMap<>();
        map.put("payType", payType);
        map.put("custName", custName);
        map.put("chargeType", chargeType);
        // chargeAmt is sent exactly as the caller's string, with no parsing, range or sign check
        // here, so formatting the amount falls to the caller.
        map.put("chargeAmt", chargeAmt);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null listener means the request is sent but its result is not delivered.
                if (onCodelistener!=null){
                    onCodelistener.onSuccess(result,type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (onCodelistener!=null){
                    onCodelistener.onFailure(ex.toString(),type);
                }
            }

            // Cancellation is ignored, so a cancelled top-up request calls neither listener
            // method.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
