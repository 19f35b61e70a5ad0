/*
 * Uploads one vehicle photo for an order as a multipart request, sent with xUtils directly instead
 * of through HttpUtiles. The type string picks which body field carries the image. The same string
 * comes back with the result, so a listener can tell the four photo uploads apart.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ReturnCarPciModel;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReturnCarPicImple implements ReturnCarPciModel{
    @Override
    public void Add_params(String url, String operate, String orderId, File file, final String type, final OnCodelistener codelistener) {
        RequestParams params = new RequestParams(url);
        // The file goes as a multipart part; without this xUtils sends its path as a form field.
        params.setMultipart(true);
        params.addParameter("operate",operate);
        params.addParameter("orderId",orderId);
        // type selects the field: "1" left front, "2" right front, "3" left back, "4" right back,
        // so type "3" uploads the file as endOutLeftBackImg. Any other value, null included, adds
        // no file, yet the request still goes out with operate and orderId. Putting the constant
        // first in equals keeps a null type from throwing.
        if ("1".equals(type)){
            // The content type is declared as image/jpg whatever the file actually holds.
            params.addBodyParameter("endOutLeftFrontImg",file,"image/jpg");
        }else if ("2".equals(type)){
            params.addBodyParameter("endOutRightFrontImg",file,"image/jpg");
        }else if ("3".equals(type)){
            params.addBodyParameter("endOutLeftBackImg",file,"image/jpg");
        }else if ("4".equals(type)){
            params.addBodyParameter("endOutRightBackImg",file,"image/jpg");
        }
        // params already carries the url, so post needs only the params and the callback.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (codelistener != null) {
                    codelistener.onFailure(ex.toString(), type);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
