/*
 * Contract for one void call sending a File as userImg with costTime, park_sn and lng, answered
 * through OnCodelistener.
 */
package com.elbenex.chargingtrolley.mvp.model;

import com.elbenex.chargingtrolley.inter.OnCodelistener;

import java.io.File;

public interface UploadParkPicDataModel {
    void Add_params(String cid, String sign_key, String costTime, File userImg, String park_sn, String lng, OnCodelistener onCodelistener);

}
