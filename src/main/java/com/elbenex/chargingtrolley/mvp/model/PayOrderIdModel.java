/*
 * Contract for one void call passing custId, orderId, appkey, accessToken and method, answered
 * through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface PayOrderIdModel {
    void Add_params(String custId,String orderId, String appkey, String accessToken, String method, OnCodelistener onCodelistener);
}
