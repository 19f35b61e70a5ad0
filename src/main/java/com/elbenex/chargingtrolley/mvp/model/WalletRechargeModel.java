/*
 * Contract for one void call passing appkey, accessToken, zeroOrderTime and pay_type with cid and
 * sign_key, answered by OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface WalletRechargeModel {
    public void Add_params(String cid, String sign_key, String appkey, String accessToken, String zeroOrderTime, String pay_type, OnCodelistener onCodelistener);

}
