/*
 * Uploads one image for an order as a multipart POST to a caller-given URL through xUtils, placing
 * it by imgIndex into one of eight named parts alongside operate and orderId. The listener
 * receives the reply or error text with the type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.UploadParkPciModel;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UploadParkPicImple implements UploadParkPciModel {
    @Override
    public void Add_params(String url, String operate, String orderId, File file, String imgIndex, final String type, final OnCodelistener onCodelistener) {
        RequestParams params = new RequestParams(url);
        // Multipart mode has to be on before posting, or the File body parameters below are not
        // carried as file content.
        params.setMultipart(true);
        params.addParameter("operate", operate);
        params.addParameter("orderId", orderId);
        // imgIndex picks the part name: "1" to "3" give parkImg1 to parkImg3, "4" and "5" give
        // dCardImg1 and dCardImg2, and "6" to "8" give belongImg1 to belongImg3. For example, "4"
        // sends the file as dCardImg1. Any other value, null included, sends no image at all.
        if ("1".equals(imgIndex)) {
            params.addBodyParameter("parkImg1", file, "image/jpg");
        } else if ("2".equals(imgIndex)) {
            params.addBodyParameter("parkImg2", file, "image/jpg");
        } else if ("3".equals(imgIndex)) {
            params.addBodyParameter("parkImg3", file, "image/jpg");
        } else if ("4".equals(imgIndex)) {
            params.addBodyParameter("dCardImg1", file, "image/jpg");
        } else if ("5".equals(imgIndex)) {
            params.addBodyParameter("dCardImg2", file, "image/jpg");
        } else if ("6".equals(imgIndex)) {
            params.addBodyParameter("belongImg1", file, "image/jpg");
        } else if ("7".equals(imgIndex)) {
            params.addBodyParameter("belongImg2", file, "image/jpg");
        } else if ("8".equals(imgIndex)) {
            params.addBodyParameter("belongImg3", file, "image/jpg");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            // Without a listener the upload still runs, and its reply is discarded.
            if (onCodelistener!=null){
                onCodelistener.onSuccess(result, type);
            }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            if (onCodelistener!=null){
                onCodelistener.onFailure(ex.toString(), type);
            }
            }

            // Cancellation and completion are ignored, so a cancelled upload reports nothing.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
