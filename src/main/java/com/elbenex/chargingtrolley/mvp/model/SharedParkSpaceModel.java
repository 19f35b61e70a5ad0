/*
 * Contract for one void call taking cid, sign_key and park_sn, with an OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface SharedParkSpaceModel {
    public void Add_params(String cid, String sign_key, String park_sn, OnCodelistener onCodelistener);
}
