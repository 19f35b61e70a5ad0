/*
 * Contract for one void call taking cid, sign_key, park_id and app_key, replying through
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface YiChaQiangModel {
    public void Add_params(String cid, String sign_key, String park_id, String app_key, OnCodelistener onCodelistener);
}
