/*
 * Contract for one void call taking cid, sign_key and a lng/lat pair, plus a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ClickCarMarkerModel {
    void Add_params(String cid, String sign_key, String lng, String lat,  OnCodelistener onCodelistener);
}
