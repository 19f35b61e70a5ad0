/*
 * Submits seven account and collection fields to a SubmissionDataSubitImple, unchanged and in
 * their given order, and relays the worker's success or failure code and text to the caller's
 * listener. The presenter itself is the worker's callback, so detach silences any later result.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.SubmissionDataSubitImple;

public class SubmissionDataSubitPrsenter implements OnCodelistener {


    private OnCodelistener onCodelistener;
    /**
     * Created once per presenter; detach nulls it and nothing recreates it.
     */
    private SubmissionDataSubitImple mSubmissionDataSubitImple;

    public SubmissionDataSubitPrsenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        mSubmissionDataSubitImple = new SubmissionDataSubitImple();
    }

    public void loadingData(String alipay_accounts,String alipay_name,String associator_id,String collection_code,String  collection_name,String collection_situation,String type) {
        mSubmissionDataSubitImple.Add_params(alipay_accounts,alipay_name,associator_id,collection_code,collection_name,collection_situation,type,this);

    }

    public void detach() {
        mSubmissionDataSubitImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String code, String str) {
        // Forwards only while attached; otherwise the result is ignored.
        if (onCodelistener != null) {
            onCodelistener.onSuccess(code, str);
        }

    }

    @Override
    public void onFailure(String code, String str) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(code, str);
        }
    }
}
