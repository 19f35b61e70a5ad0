/*
 * Contract for one void call passing cz_amt, pay_proj and orderId with cid and sign_key, plus a
 * listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface RechargeSuccessModel {
    void Add_params(String cid,  String sign_key, String cz_amt,String pay_proj,String orderId, OnCodelistener onCodelistener);
}
