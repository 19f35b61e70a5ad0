/*
 * Contract for one void call taking cid, sign_key, lock_type and order_id, answered through
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ControlLockModel {
    void Add_params(String cid, String sign_key, String lock_type,String order_id, OnCodelistener onCodelistener);

}
