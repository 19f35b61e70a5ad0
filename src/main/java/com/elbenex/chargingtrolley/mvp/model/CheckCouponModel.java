/*
 * Contract for one void call checking coupon_sn against order_type_id and order_sn, with
 * method_name and a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface CheckCouponModel {
    void Add_params(String cid,  String sign_key, String coupon_sn, String order_type_id, String order_sn,  String method_name,  OnCodelistener onCodelistener);
}
