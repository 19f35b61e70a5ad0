/*
 * Contract for one void call taking only cid and sign_key, plus an OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface MyWalletDetailModel {
    public void Add_params(String cid, String sign_key,  OnCodelistener onCodelistener);
}
