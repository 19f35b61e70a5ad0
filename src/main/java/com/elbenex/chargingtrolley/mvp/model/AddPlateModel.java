/*
 * Contract for one void call passing car_id and car_num with credentials and method_name; its
 * result can only come back through the OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface AddPlateModel {
    void Add_params(String cid, String sign_key, String app_key, String access_token, String car_id, String car_num, String method_name, OnCodelistener onCodelistener);
}
