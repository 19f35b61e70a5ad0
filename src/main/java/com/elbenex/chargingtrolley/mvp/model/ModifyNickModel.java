/*
 * Contract for one void call taking cid, sign_key, cust_name and access_token, with an
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ModifyNickModel {
    void Add_params(String cid, String sign_key, String cust_name,String access_token, OnCodelistener onCodelistener);
}
