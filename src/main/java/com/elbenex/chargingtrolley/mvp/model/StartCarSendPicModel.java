/*
 * Contract for one void call sending a File as userImg with a lng/lat pair, access_token,
 * method_name and credentials, answered through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

import java.io.File;

public interface StartCarSendPicModel {
    void Add_params(String cid, String sign_key, String lng, String lat, File userImg, String access_token,String method_name, OnCodelistener onCodelistener);
}
