/*
 * Contract for one void call taking cid, sign_key and pay_type, with an OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface PayYaJinModel {
    void Add_params(String cid, String sign_key, String pay_type, OnCodelistener onCodelistener);

}
