/*
 * Uploads one image together with order, user and car fields to the fixed appCarUploadFaceImg
 * endpoint under URLs.BASE, as a multipart POST sent through xUtils. The server's reply text, or
 * the error's toString, is handed to the listener along with the caller's type tag, which is
 * passed back unchanged.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.StartCarSendPicModel;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StartCraSendPicImple implements StartCarSendPicModel {
    @Override
    public void Add_params(String custName, String uid, String operate, String orderId, File file, String carNo, final String type, final OnCodelistener onCodelistener) {
        // The endpoint is fixed here instead of taken from the caller, so only URLs.BASE decides
        // which server receives it.
        String url = URLs.BASE + "app/appCarUploadFaceImg";
        RequestParams params = new RequestParams(url);
        // The file goes as a multipart part; without this xUtils sends its path as a form field.
        params.setMultipart(true);
        params.addParameter("operate", operate);
        params.addParameter("orderId", orderId);
        params.addParameter("uid", uid);
        params.addParameter("custName", custName);
        params.addParameter("carNo", carNo);
        // The image is sent under the part name remark1 and always declared as image/jpg, whatever
        // the file's real format.
        params.addBodyParameter("remark1", file, "image/jpg");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // With a null listener the upload still runs, but its reply is dropped.
                if (onCodelistener != null) {
                    onCodelistener.onSuccess(result, type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (onCodelistener != null) {
                    onCodelistener.onFailure(ex.toString(), type);
                }
            }

            // Cancellation and completion are ignored, so a cancelled upload reaches neither
            // listener method.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
