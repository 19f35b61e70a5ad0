/*
 * Contract for one void call taking cid, sign_key, m_no, order_type_id and order_sn, plus a
 * listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface CouponModel {
    void Add_params(String cid, String sign_key, String m_no, String order_type_id, String order_sn, OnCodelistener onCodelistener);
}
