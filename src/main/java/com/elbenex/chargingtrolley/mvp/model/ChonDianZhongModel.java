/*
 * Contract for one void call taking cid, sign_key, order_id and method_name, replying through
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ChonDianZhongModel {
    void Add_params(String cid, String sign_key,String order_id,String method_name, OnCodelistener onCodelistener);
}
