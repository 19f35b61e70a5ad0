/*
 * Contract for one void call taking cid, sign_key, order_type_id and order_sn, with an
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface PaySuccessModel {
    void Add_params(String cid, String sign_key, String order_type_id, String order_sn, OnCodelistener onCodelistener);
}
