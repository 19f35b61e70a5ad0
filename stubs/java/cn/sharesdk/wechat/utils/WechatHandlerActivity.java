// Stand-in for ShareSDK's WeChat callback activity (the real one decodes WeChat's request from the
// starting Intent and hands it to the two methods below). WeChat is not here, so no request ever
// arrives: the activity starts and finishes, as the real one does once it has handled the call.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for a message: the app opens itself. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat hands the app a message to show. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
