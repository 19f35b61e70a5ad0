/*
 * Contract for one void call taking cid, sign_key, clickSnId and a single lng value, with an
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface SigleParkDetailModel {
    void Add_params(String cid, String sign_key, String clickSnId, String lng,  OnCodelistener onCodelistener);
}
