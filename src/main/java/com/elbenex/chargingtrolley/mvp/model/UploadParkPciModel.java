/*
 * Contract for one void call sending a File as userImg with lng, park_sn and method_name, answered
 * through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

import java.io.File;

public interface UploadParkPciModel {
    void Add_params(String cid, String sign_key, String lng,  File userImg,  String park_sn, String method_name, OnCodelistener onCodelistener);
}
