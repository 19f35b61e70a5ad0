/*
 * Contract for one void call passing a lng/lat point, searchDis and method_name with credentials,
 * answered through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface MainCarInfoModel {

    void Add_params(String cid, String sign_key, String lng, String lat, String searchDis, String method_name, OnCodelistener onCodelistener);
}
