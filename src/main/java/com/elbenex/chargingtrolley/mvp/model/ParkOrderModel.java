/*
 * Contract for one void call passing custId, appkey, accessToken, a parkLng/parkLat pair and
 * bk_sn, with a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ParkOrderModel {
    void Add_params(String custId, String appkey, String accessToken, String parkLng, String parkLat, String bk_sn, OnCodelistener onCodelistener);
}
