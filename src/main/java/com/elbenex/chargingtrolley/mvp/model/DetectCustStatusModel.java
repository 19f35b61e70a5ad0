/*
 * Contract for one void call taking cid, sign_key and method_name, replying through
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface DetectCustStatusModel {
    void Add_params(String cid,  String sign_key, String method_name, OnCodelistener onCodelistener);
}
