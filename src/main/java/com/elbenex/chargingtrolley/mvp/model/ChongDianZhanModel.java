/*
 * Contract for one void call taking cid, sign_key, app_key, access_token and method_name, with an
 * OnCodelistener for results.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ChongDianZhanModel {
    void Add_params(String cid,  String sign_key, String app_key, String access_token, String method_name,  OnCodelistener onCodelistener);
}
