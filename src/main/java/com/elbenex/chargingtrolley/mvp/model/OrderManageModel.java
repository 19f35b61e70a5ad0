/*
 * Contract for one void call taking cid, sign_key and access_token, with an OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface OrderManageModel {

    void Add_params(String cid,   String sign_key, String access_token, OnCodelistener onCodelistener);



}
