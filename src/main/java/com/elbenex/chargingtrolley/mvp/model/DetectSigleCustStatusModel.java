/*
 * Contract for one void call taking cid, sign_key, m_no and method_name, replying through
 * OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface DetectSigleCustStatusModel {
    void Add_params(String cid,  String sign_key,String m_no, String method_name, OnCodelistener onCodelistener);
}
