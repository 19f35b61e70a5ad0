/*
 * Contract for one void call passing park_sn, a park_lng/park_lat pair, park_user_id and
 * park_user_name with cid and sign_key, plus a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface SubmissionDataSubitModel {

    void Add_params(String cid,  String sign_key, String park_sn, String park_lng, String park_lat, String park_user_id, String park_user_name, OnCodelistener onCodelistener);
}
