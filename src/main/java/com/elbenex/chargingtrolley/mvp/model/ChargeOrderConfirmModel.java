/*
 * Contract for one void call with cid, sign_key, app_key, access_token and method_name, answered
 * through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ChargeOrderConfirmModel {
    void Add_params(String cid, String sign_key, String app_key, String access_token,String method_name, OnCodelistener onCodelistener);
}
