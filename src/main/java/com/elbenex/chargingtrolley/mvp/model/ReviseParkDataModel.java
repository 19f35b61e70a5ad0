/*
 * Contract for one void call passing park_user_id, park_user_name, park_user_phone, park_addr and
 * a park_lng/park_lat pair with cid and sign_key, answered through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface ReviseParkDataModel {

    void Add_params(String cid,  String sign_key, String park_user_id,String park_user_name,String park_user_phone,String park_addr,String park_lng,String park_lat,OnCodelistener onCodelistener);
}
