/*
 * Contract for one void call taking only cid and sign_key, with an OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ChondianZhanDetailModel {
    void Add_params(String cid, String sign_key,  OnCodelistener onCodelistener);
}
