/*
 * Contract for one void call taking cid, sign_key, m_no and bk_id, with an OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface SetReturnAddressModel {
    void Add_params(String cid,  String sign_key, String m_no, String bk_id, OnCodelistener onCodelistener);

}
