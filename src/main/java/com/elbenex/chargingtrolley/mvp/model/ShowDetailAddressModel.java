/*
 * Contract for one void call taking cid, sign_key and a single lat value, plus a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ShowDetailAddressModel {
    void Add_params(String cid, String sign_key, String lat, OnCodelistener onCodelistener);
}
