/*
 * Contract for one void call taking only cid and sign_key, plus a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ShowReturnAddressModel {
    void Add_params(String cid, String sign_key, OnCodelistener onCodelistener);

}
