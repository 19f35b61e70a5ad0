/*
 * Contract for one void call passing cust_phone, kc_amt and order with cid and sign_key, plus a
 * listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface RefundModel {
    void Add_params(String cid,  String sign_key, String cust_phone, String kc_amt, String order, OnCodelistener onCodelistener);
}
