/*
 * Contract for one void call whose second argument is park_sn, ahead of sign_key and method_name.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ParkingModel {
    void Add_params(String cid,  String park_sn, String sign_key, String method_name, OnCodelistener onCodelistener);
}
