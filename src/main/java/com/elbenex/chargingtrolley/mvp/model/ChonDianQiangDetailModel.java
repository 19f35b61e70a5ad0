/*
 * Contract for one void call taking cid, sign_key, gun_sn and method_name, replying through
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ChonDianQiangDetailModel {
    void Add_params(String cid, String sign_key,String gun_sn, String method_name, OnCodelistener onCodelistener);
}
