/*
 * Contract for one void call keyed by m_orderid plus credentials and method_name; the
 * OnCodelistener carries its outcome.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ChargeOrderInfoModel {
    void Add_params(String cid, String sign_key, String app_key, String access_token,String m_orderid,  String method_name, OnCodelistener onCodelistener);
}
