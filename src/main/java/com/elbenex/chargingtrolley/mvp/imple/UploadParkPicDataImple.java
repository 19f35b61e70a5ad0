/*
 * Uploads one image with operate and custName as a multipart POST to a caller-given URL via
 * xUtils, using imgIndex to choose which of eight named parts the file goes into. Reply text or
 * error text goes to the listener with the type tag. Each call sends at most one image, so several
 * images need several calls.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.UploadParkPicDataModel;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UploadParkPicDataImple implements UploadParkPicDataModel {
    @Override
    public void Add_params(String url, String operate, String custName, File file, String imgIndex, final String type, final OnCodelistener onCodelistener) {
        RequestParams params = new RequestParams(url);
        // The file goes as a multipart part; without this xUtils sends its path as a form field.
        params.setMultipart(true);
        params.addParameter("operate", operate);
        params.addParameter("custName", custName);
        // imgIndex picks the part name: "1" to "3" give parkImg1 to parkImg3, "4" and "5" give
        // idcardImg1 and idcardImg2, and "6" to "8" give belongImg1 to belongImg3. For example,
        // "5" sends the file as idcardImg2. Any other value, null included, adds no file part, and
        // the POST carries only operate and custName.
        if ("1".equals(imgIndex)) {
            // Every branch declares the content type image/jpg, whatever the file's real format.
            params.addBodyParameter("parkImg1", file, "image/jpg");
        } else if ("2".equals(imgIndex)) {
            params.addBodyParameter("parkImg2", file, "image/jpg");
        } else if ("3".equals(imgIndex)) {
            params.addBodyParameter("parkImg3", file, "image/jpg");
        } else if ("4".equals(imgIndex)) {
            params.addBodyParameter("idcardImg1", file, "image/jpg");
        } else if ("5".equals(imgIndex)) {
            params.addBodyParameter("idcardImg2", file, "image/jpg");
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
                // A null listener leaves the upload running with its result dropped.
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

            // Cancellation is ignored, so a cancelled upload calls neither listener method.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
