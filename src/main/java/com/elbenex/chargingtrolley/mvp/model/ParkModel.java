/*
 * Contract for one void call passing custId, phone, accessToken, parkLng, parkLat and appkey,
 * answered through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ParkModel {
    void Add_params(String custId, String phone, String accessToken, String parkLng, String parkLat, String appkey, OnCodelistener onCodelistener);

}
