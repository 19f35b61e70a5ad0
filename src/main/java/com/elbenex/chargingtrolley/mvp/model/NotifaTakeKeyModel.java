/*
 * Contract for one void call passing telephone, sBike_name and order_id with cid and sign_key,
 * plus a listener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

public interface NotifaTakeKeyModel {
    void Add_params(String cid, String sign_key, String telephone, String sBike_name,String order_id ,  OnCodelistener onCodelistener);
}
