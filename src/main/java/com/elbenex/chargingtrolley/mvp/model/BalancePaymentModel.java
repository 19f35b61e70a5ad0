/*
 * Contract for one void call taking cid, sign_key and pay_type, with an OnCodelistener for the
 * reply.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface BalancePaymentModel {
    public void Add_params(String cid, String sign_key, String pay_type, OnCodelistener onCodelistener);
}
