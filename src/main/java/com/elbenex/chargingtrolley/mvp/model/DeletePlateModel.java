/*
 * Contract for one void call taking cid, sign_key, custId and access_token, with an OnCodelistener
 * for its reply.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface DeletePlateModel {
    void Add_params(String cid, String sign_key, String custId,String access_token, OnCodelistener onCodelistener);


}
