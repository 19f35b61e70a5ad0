/*
 * Contract for one void call passing park_sn, order_id and real_balance with cid and sign_key,
 * answered by a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface EnterParkModel {
    void Add_params(String cid,  String sign_key, String park_sn, String order_id, String real_balance, OnCodelistener onCodelistener);
}
