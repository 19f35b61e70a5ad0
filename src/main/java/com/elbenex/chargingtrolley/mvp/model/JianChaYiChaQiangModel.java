/*
 * Contract for one void call taking cid, sign_key, app_key and access_token, with an
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface JianChaYiChaQiangModel {
    void Add_params(String cid, String sign_key, String app_key, String access_token, OnCodelistener onCodelistener);

}
