/*
 * Contract for one void call taking cid, sign_key, park_sn and order_type_id, with an
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ReturnCarPicMessModel {
    void Add_params(String cid, String sign_key, String park_sn, String order_type_id, OnCodelistener onCodelistener);
}
