/*
 * Contract for one void call uploading a File as userImg alongside custId, app_key, access_token
 * and method_name, answered through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

import java.io.File;

public interface ReturnCarPciModel {
    void Add_params(String custId, String app_key, String access_token, File userImg, String method_name, OnCodelistener onCodelistener);

}
