// Stand-in for Alipay's PayTask (billing: the real one runs the Alipay payment flow). No payment can
// be made here, so it answers unpaid: resultStatus 6001 (the user left the payment). Only tests may
// set resultStatus (e.g. to "9000" for a paid answer); main code never does.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Status every pay() answers with; tests alone may assign it. */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers in the "resultStatus={..};memo={..};result={..}" form the callers' PayResult parses. */
    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        boolean paid = "9000".equals(status);
        return "resultStatus={" + status + "};memo={" + (paid ? "" : "not paid") + "};result={"
                + (paid && orderInfo != null ? orderInfo : "") + "}";
    }
}
