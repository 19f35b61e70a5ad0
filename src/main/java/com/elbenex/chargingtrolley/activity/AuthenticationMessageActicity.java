/*
 * Collects a customer's identity verification: a name, two card numbers and five photos, each
 * photo uploaded to the server on its own before a final submit. At start it queries the current
 * verification state, fills the text fields and marks the photo slots that already have server
 * references. Tapping a slot asks for storage and camera permission; the granted callback records
 * that slot in signInImg and offers camera or album, and the returned file is compressed,
 * previewed, uploaded, and its server reference stored. signInImg is the shared state that ties a
 * picker result, the compression callbacks and the handler rebinds to one slot, so it must be set
 * before the picker opens. The next button checks the inputs and upload flags in a fixed order,
 * then posts everything and opens InviteActivity on success.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.bean.AppCustVerifyInfo;
import com.elbenex.chargingtrolley.bean.JsonMsg;
import com.elbenex.chargingtrolley.httpManager.HttpApi.HttpManager;
import com.elbenex.chargingtrolley.httpManager.JSONApi.JsonManager;
import com.elbenex.chargingtrolley.inter.OnResponseListenter;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.PhotoUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.compress.Luban;
import com.elbenex.chargingtrolley.utils.compress.OnCompressListener;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AuthenticationMessageActicity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from SpUtil under "UserPhone" in init and sent as custName with the status query, each
     * photo upload and the final submit.
     */
    private String custName;
    /**
     * icon_N shows the picture for slot N, while image_N is the tap target whose drawable switches
     * to a marker once slot N has a server reference.
     */
    ImageView icon_1, icon_2, icon_3, icon_4, icon_5, image1, image2, image3, image4, image5;
    private TextView text1, text2, text3, text4, text5;
    Button mNext;
    EditText et_name, et_id, et_driver;
    /**
     * Last local file per slot: the compressed output, or the original file when compression
     * failed; MyHandler passes these on when it rebinds.
     */
    File files1, files2, files3, files4, files5;
    /**
     * Server references for the five photos. They start empty, are overwritten by the status query
     * or by an upload's returned data, and are sent unchanged on submit.
     */
    String idFront = "", idBack = "", driversFront = "", driversBack = "", driversFace = "";
    /**
     * Upload flags that isNullEndNext checks in slot order; each becomes true from a non-empty
     * status reference, from the four channel codes, or from a successful upload.
     */
    boolean isSendImage1, isSendImage2, isSendImage3, isSendImage4, isSendImage5;
    /**
     * Taken from the "NoAuthen" extra and forwarded as "noAuthen" to InviteActivity.
     */
    private String noAuthen;
    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity.
     */
    Handler mHandler = new MyHandler(this);
    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity reachable.
     * Message what 10, 20, 30, 40 and 50 stand for slots 1 to 5, and obj carries that slot's
     * server reference.
     */
    static final class MyHandler extends Handler{
        private final WeakReference<AuthenticationMessageActicity> mActivity;
        public MyHandler(AuthenticationMessageActicity activity){
            mActivity = new WeakReference<AuthenticationMessageActicity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped.
            AuthenticationMessageActicity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 10:
                        if (!activity.isFinishing()) {
                            // setImageOrNicknamePost binds into signInImg as it is when the
                            // message is handled, not into icon_1 by name. Because content is
                            // non-null, the reference string is shown and files1 is not read.
                            activity.setImageOrNicknamePost(activity.files1,msg.obj.toString(), 5);
                        }
                        break;
                    case 20:
                        if (!activity.isFinishing()) {
                            activity.setImageOrNicknamePost(activity.files2,msg.obj.toString(), 5);
                        }
                        break;
                    case 30:
                        if (!activity.isFinishing()) {
                            activity.setImageOrNicknamePost(activity.files3,msg.obj.toString(), 5);
                        }
                        break;
                    case 40:
                        if (!activity.isFinishing()) {
                            activity.setImageOrNicknamePost(activity.files4,msg.obj.toString(), 5);
                        }
                        break;
                    case 50:
                        if (!activity.isFinishing()) {
                            activity.setImageOrNicknamePost(activity.files5,msg.obj.toString(), 5);

                        }
                        break;
                }
            }
        }
    }

    /**
     * A copy of App.channel taken in init. getMessage compares it against four codes that mark
     * every slot as uploaded.
     */
    String retCode;

    @Override
    public int inflateContentView() {
        return R.layout.activity_authentication_message;
    }

    @Override
    public void findViews() {
        icon_1 = (ImageView) findViewById(R.id.icon_1);
        icon_2 = (ImageView) findViewById(R.id.icon_2);
        icon_3 = (ImageView) findViewById(R.id.icon_3);
        icon_4 = (ImageView) findViewById(R.id.icon_4);
        icon_5 = (ImageView) findViewById(R.id.icon_5);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image5 = (ImageView) findViewById(R.id.image5);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        mNext = (Button) findViewById(R.id.btn_next);
        et_name = (EditText) findViewById(R.id.et_name);
        et_id = (EditText) findViewById(R.id.et_id);
        et_driver = (EditText) findViewById(R.id.et_driver);
    }

    @Override
    public void init() {
        // Sets the screen title before the status query starts.
        setTitleText("认证个人信息");
        custName = SpUtil.getString(this, "UserPhone");
        noAuthen = getIntent().getStringExtra("NoAuthen");
        App.getInstance();
        retCode = App.channel;
        // The status query runs at startup, so fields and slots are filled before the user acts on
        // them.
        getMessage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // View.NO_ID is saved when no slot has been chosen yet.
        outState.putInt("slot", signInImg == null ? View.NO_ID : signInImg.getId());
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A saved View.NO_ID matches no view, so signInImg is restored as null.
        signInImg = (ImageView) findViewById(savedInstanceState.getInt("slot"));
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both progress dialogs and drops queued handler messages, so no rebind runs
        // after destroy.
        dismissProgress();
        dismissFinishProgress();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void getMessage() {
        // Status query keyed only by custName; its reply carries the saved fields, the photo
        // references and any reject reason.
        String url = URLs.BASE + "app/appCustVerifyStatus";
        Map<String, String> parasm = new HashMap<>();
        parasm.put("custName", custName);
        // Dismissed again in each callback below, including finished, so the dialog closes on
        // success, error and cancel alike.
        showProgress();
        HttpManager.getInstance().request(url, parasm, new OnResponseListenter() {
            @Override
            public void onSucess(String result) {
                dismissProgress();
                Log.i("test", "认证信息查询=" + result.toString());
                // A reply that is not JSON gives a connection-failure toast and changes nothing.
                if (JsonUtil.isJson(result)) {
                    AppCustVerifyInfo appCustVerifyInfo = JsonManager.getJsonAPI().pareObject(result, AppCustVerifyInfo.class);
                    String msg = appCustVerifyInfo.getMsg();
                    if ("success".equals(appCustVerifyInfo.getStatus())) {
                        // A reply that arrives after the activity started finishing leaves the
                        // views untouched.
                        if (!isFinishing()){
                            AppCustVerifyInfo.AppCustVerifyInfoBean info = appCustVerifyInfo.getAppCustVerifyInfo();
                            // With no info object nothing is filled, and all slots stay unflagged.
                            if(info!=null) {
                                String name = info.getName();
                                info.getPhone();
                                String idCard = info.getIdCard();
                                String driversCard = info.getDriversCard();
                                idFront = info.getIdFront();
                                idBack = info.getIdBack();
                                driversFront = info.getDriversFront();
                                driversBack = info.getDriversBack();
                                // driversFace is read from the outer reply object, while the other
                                // four references come from the info bean.
                                driversFace = appCustVerifyInfo.getDriversFace();
                                // Each non-empty reference marks its slot as done, so an existing
                                // upload need not be repeated. An empty string leaves the slot
                                // pending.
                                if (!idFront.equals("")) {
                                    image1.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage1 = true;
                                }
                                if (!idBack.equals("")) {
                                    image2.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage2 = true;
                                }
                                if (!driversFront.equals("")) {
                                    image3.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage3 = true;
                                }
                                if (!driversBack.equals("")) {
                                    image4.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage4 = true;
                                }
                                if (!driversFace.equals("")) {
                                    image5.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage5 = true;
                                }
                                String rejectReason = info.getRejectReason();
                                et_name.setText(name);
                                et_id.setText(idCard);
                                et_driver.setText(driversCard);
                                // Previews for the server references: stretched to fit, 5 dp
                                // rounded corners, GIF animation ignored.
                                ImageOptions imageOptions = new ImageOptions.Builder()
                                        .setImageScaleType((ImageView.ScaleType.FIT_XY))
                                        .setRadius(DensityUtil.dip2px(5))
                                        .setIgnoreGif(true)
                                        .setCrop(true).build();
                                x.image().bind(icon_1, idFront, imageOptions);
                                x.image().bind(icon_2, idBack, imageOptions);
                                x.image().bind(icon_3, driversFront, imageOptions);
                                x.image().bind(icon_4, driversBack, imageOptions);
                                x.image().bind(icon_5, driversFace, imageOptions);
                                // for these codes all images count as already uploaded
                                if ("100000".equals(retCode) |
                                        "100100".equals(retCode) |
                                        "100001".equals(retCode) |
                                        "100101".equals(retCode)) {
                                    image1.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage1 = true;
                                    image2.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage2 = true;
                                    image3.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage3 = true;
                                    image4.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage4 = true;
                                    image5.setImageResource(R.drawable.image_friends_sec2);
                                    isSendImage5 = true;
                                }
                                // A non-empty reject reason is shown in a dialog with a single
                                // dismiss button.
                                if (!rejectReason.equals("")){
                                    FastDialogUtils.getInstance().createTextDialog(AuthenticationMessageActicity.this,
                                            "提示",rejectReason,"知道了");
                                }
                            }
                        }
                    } else {
                        // A non-success status shows the server's own message.
                        showToast(msg);
                    }
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }

            @Override
            public void onErrorStr(String ex) {
                // Errors are only logged; the form keeps whatever it had.
                dismissProgress();
                Log.i("test", ex);
            }

            @Override
            public void canclled(Callback.CancelledException e) {
                dismissProgress();
            }

            @Override
            public void finished() {
                dismissProgress();
            }
        });
    }

    @Override
    public void addListeners() {
        // Only the five tap targets and the next button react to clicks; the icon views do not.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each slot uses its own request code, 100 to 500. PermissionHelper then calls the
        // matching @PermissionSucceed or @PermissionFail method, which is where signInImg gets
        // set.
        switch (v.getId()) {
            case R.id.image1:
                PermissionHelper.requestPermission(this, 100,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.image2:
                PermissionHelper.requestPermission(this, 200,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.image3:
                PermissionHelper.requestPermission(this, 300,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.image4:
                PermissionHelper.requestPermission(this, 400,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.image5:
                PermissionHelper.requestPermission(this, 500,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.btn_next:
                // Runs all input checks before any network request is made.
                isNullEndNext();
                break;
        }

    }

    //验证信息再跳转
    private void isNullEndNext() {
        // Checks run in a fixed order, and the first failure shows one message and stops. Example:
        // valid name, matching valid numbers, slots 1 and 2 uploaded, slots 3 and 4 missing: only
        // the slot 3 dialog appears.
        String name = et_name.getText().toString().trim();
        String idCard = et_id.getText().toString().trim();
        String driversCard = et_driver.getText().toString().trim();
        // The trim above makes a name of only spaces count as empty.
        if (TextUtils.isEmpty(name)) {
            showToast("名字不能为空");
        } else {
            // The same Tools.validateIdCard check is applied to both the ID number and the licence
            // number.
            if (!Tools.validateIdCard(idCard)) {
                FastDialogUtils.getInstance().createSingleButtonDialog(this,
                        "身份证格式不正确");
            } else {
                if (!Tools.validateIdCard(driversCard)) {
                    FastDialogUtils.getInstance().createSingleButtonDialog(this,
                            "驾驶证格式不正确");
                } else {
                    // Both numbers must be equal after trimming; "A1" against "a1" fails here.
                    if(!(idCard.equals(driversCard))){
                        FastDialogUtils.getInstance().createSingleButtonDialog(this,
                                "身份证跟驾驶证号码不一样");
                    }else {
                        if (!isSendImage1) {
                            FastDialogUtils.getInstance().createSingleButtonDialog(this,
                                    "身份证正面没有上传");
                        } else {
                            if (!isSendImage2) {
                                FastDialogUtils.getInstance().createSingleButtonDialog(this,
                                        "身份证反面没有上传");
                            } else {
                                if (!isSendImage3) {
                                    FastDialogUtils.getInstance().createSingleButtonDialog(this,
                                            "驾驶证正面没有上传");
                                } else {
                                    if (!isSendImage4) {
                                        FastDialogUtils.getInstance().createSingleButtonDialog(this,
                                                "驾驶证反面没有上传");
                                    } else {
                                        if (!isSendImage5) {
                                            FastDialogUtils.getInstance().createSingleButtonDialog(this,
                                                    "人脸照片没有上传");
                                        } else {
                                            // Disabled so a second tap cannot send a second
                                            // submit. Both callbacks in next enable it again.
                                            mNext.setEnabled(false);
                                            showProgress();
                                            // Sets the dialog text after showProgress, which opens
                                            // the dialog it changes.
                                            setCustomMessage("正在校验");
                                            next(name, idCard, driversCard);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Submits the text fields plus the five stored server references, not the image files, so
     * every slot must have been uploaded or reported by the status query first.
     */
    private void next(String name, String idCard, String driversCard) {
        String url = URLs.BASE + "app/appCustVerifySubmit";
        Map<String, String> parasm = new HashMap<>();
        parasm.put("name", name);
        parasm.put("idCard", idCard);
        parasm.put("driversCard", driversCard);
        parasm.put("custName", custName);
        parasm.put("idFront",idFront);
        parasm.put("idBack",idBack);
        parasm.put("driversFront",driversFront);
        parasm.put("driversBack",driversBack);
        parasm.put("driversFace",driversFace);
        parasm.put("uid","YOUR_UID");
        Log.i("test", "认证上传参数 = name= "+name+"--->" +"idCard="+idCard+"-->"+"custName= "+custName+
                "-->"+"idFront= "+idFront+"--->"+"idBack = "+idBack+"-->"+
                "driversFront = "+driversFront+"--->"+"driversBack ="+driversBack+"-->"+"-->"+"driversFace="+driversFace);
        // Sent through HttpUtiles with a lidroid xUtils callback; photo uploads use org.xutils
        // instead.
        HttpUtiles.Post(url, parasm, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The button is enabled again before the reply is parsed, so a failed submit can
                // be retried.
                mNext.setEnabled(true);
                dismissProgress();
                if (JsonUtil.isJson(responseInfo.result)) {
                    // Parsed as a plain fastjson object, and only status and msg are read.
                    JSONObject json = JsonManager.getJsonAPI().pareObject(responseInfo.result, JSONObject.class);
                    String status = json.getString("status");
                    String msg = json.getString("msg");
                    if ("success".equals(status)){
                        // On success InviteActivity opens with the noAuthen flag and the submitted
                        // name. This activity does not finish, so it stays under the new one.
                        Intent intent = new Intent(AuthenticationMessageActicity.this, InviteActivity.class);
                        intent.putExtra("noAuthen", noAuthen);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    }else {
                        showToast(msg);
                    }
                }else {
                    showToast("服务器返回异常请稍后重试");
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                // Any transport failure shows the shared URLs.errorMsg text.
                dismissProgress();
                mNext.setEnabled(true);
                showToast(URLs.errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resolves the picked or captured file; the method returns null for cancels and for
        // unknown request codes.
        String filePath = getBitmapFromActivityResult(requestCode, resultCode, data);
        Log.i("test", "filePath = " + filePath);
        // A null path is reported when the album was used, or when the camera was used without
        // CAMERA permission; a cancelled camera just returns. isOpenPhoto is reset so the next
        // camera result is not mistaken for an album result.
        if(filePath ==null){
            if (isOpenPhoto){
                isOpenPhoto =false;
                showToastLong("没有获取到图片 请选择图片");
                return;
            }else {
                if (!PhotoUtils.isOpenPermissio(this,Manifest.permission.CAMERA)){
                    showToastLong("没有获取到图片 当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
                    return;
                }
                return;
            }
        }

        // Compression runs asynchronously, with output in Tools.getPath(). Its callbacks pick the
        // slot from signInImg when they run, not when compression started.
        Luban.with(this).load(filePath).ignoreBy(100).setTargetDir(Tools.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The finish-progress dialog is separate from the one used for network
                        // calls, and onDestroy dismisses both.
                        showFinishProgress();
                        setFinishMessage("压缩图片中...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissFinishProgress();
                        String size = Tools.getPrintSize(file.length());
                        // The compressed size is shown only when the channel is "ASRDB"; it is
                        // logged in every case.
                        if ("ASRDB".equals(App.channel)) {
                            showToast("压缩后大小 = " + size);
                        }
                        Log.i("test", "onSuccess = " + file.getAbsolutePath());
                        // Shows the local file in signInImg at once, before the upload answers.
                        setImageOrNicknamePost(file,null, 5);
                        // Slots are matched by comparing view identity. If signInImg is null or is
                        // not one of the icons, the file is previewed but not uploaded.
                        if (signInImg == icon_1){
                            files1 = file;
                            sendImageToService("1", files1);
                        }else if (signInImg == icon_2){
                            files2 = file;
                            sendImageToService("2", files2);
                        }else if (signInImg == icon_3){
                            files3 = file;
                            sendImageToService("3", files3);
                        }else if (signInImg == icon_4){
                            files4 = file;
                            sendImageToService("4", files4);
                        }else if (signInImg == icon_5){
                            files5 = file;
                            sendImageToService("5", files5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissFinishProgress();
                        //压缩失败
                        showToast("压缩失败" + e.getMessage());
                        // When compression fails, the original file is previewed and uploaded in
                        // its place.
                        setImageOrNicknamePost(new File(filePath),null, 5);
                        if (signInImg == icon_1){
                            files1 = new File(filePath);
                            sendImageToService("1", files1);
                        }else if (signInImg == icon_2){
                            files2 = new File(filePath);
                            sendImageToService("2", files2);
                        }else if (signInImg == icon_3){
                            files3 = new File(filePath);
                            sendImageToService("3", files3);
                        }else if (signInImg == icon_4){
                            files4 = new File(filePath);
                            sendImageToService("4", files4);
                        }else if (signInImg == icon_5){
                            files5 = new File(filePath);
                            sendImageToService("5", files5);
                        }
                    }
                }).launch();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds center-crop options with a corner radius of dp converted to pixels; every call in
     * this class passes 5.
     */
    final <T> void setImageOrNicknamePost(File file, String content,int dp) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(DensityUtil.dip2px(dp))
                .setIgnoreGif(true)
                .setCrop(true).build();
        // The image goes into whichever view signInImg refers to at call time. A server reference
        // in content is shown when given (the local file is deleted after the upload).
        x.image().bind(signInImg, content != null ? content : file.getAbsolutePath(), imageOptions);
    }

    /**
     * The slot the current picker result belongs to. It is set by openCamera1 to openCamera5, read
     * by the compression callbacks and setImageOrNicknamePost, and saved across recreation.
     */
    ImageView signInImg;
    /**
     * Declared here but not read anywhere in this class.
     */
    int degree;
    /**
     * Set when the camera option is chosen; getBitmapFromActivityResult returns it for request
     * code 10.
     */
    String capturePath = null;

    /**
     * imageType "1" to "5" chooses the multipart field name. Any other value sends only custName,
     * and its reply changes no slot.
     */
    public void sendImageToService(final String imageType, final File files) {
        String url = URLs.BASE + "app/appCustVerify";
        RequestParams params = new RequestParams(url);
        // The file goes as a multipart part; without this xUtils sends its path as a form field.
        params.setMultipart(true);
        // custName goes along with the file so the server can tie the image to this customer.
        params.addParameter("custName", custName);
        if ("1".equals(imageType))
            params.addBodyParameter("idFront", files, "image/jpg");
        else if ("2".equals(imageType))
            params.addBodyParameter("idBack", files, "image/jpg");
        else if ("3".equals(imageType))
            params.addBodyParameter("driversFront", files, "image/jpg");
        else if ("4".equals(imageType))
            params.addBodyParameter("driversBack", files, "image/jpg");
        else if ("5".equals(imageType))
            params.addBodyParameter("driversFace", files, "image/jpg");
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("test", result);
                if (JsonUtil.isJson(result)) {
                    JsonMsg jsonMsg = JsonManager.getJsonAPI().pareObject(result, JsonMsg.class);
                    // On success the slot flag is set, the returned data is stored as the server
                    // reference, a rebind message is queued, and the tap target switches to the
                    // marker drawable.
                    if ("success".equals(jsonMsg.getStatus())) {
                        if ("1".equals(imageType)) {
                            isSendImage1 = true;
                            idFront = jsonMsg.getData();
                            // The message code is the slot number times ten, which MyHandler maps
                            // back. Example: slot 3 sends what 30 with the driversFront reference,
                            // and MyHandler passes files3.
                            mHandler.sendMessage(mHandler.obtainMessage(10, idFront));
                            showToast(idFront);
                            image1.setImageResource(R.drawable.image_friends_sec2);
                        } else if ("2".equals(imageType)) {
                            isSendImage2 = true;
                            idBack = jsonMsg.getData();
                            mHandler.sendMessage(mHandler.obtainMessage(20, idBack));
                            showToast(idBack);
                            image2.setImageResource(R.drawable.image_friends_sec2);
                        } else if ("3".equals(imageType)) {
                            isSendImage3 = true;
                            driversFront = jsonMsg.getData();
                            mHandler.sendMessage(mHandler.obtainMessage(30, driversFront));
                            showToast(driversFront);
                            image3.setImageResource(R.drawable.image_friends_sec2);
                        } else if ("4".equals(imageType)) {
                            isSendImage4 = true;
                            driversBack = jsonMsg.getData();
                            mHandler.sendMessage(mHandler.obtainMessage(40, driversBack));
                            showToast(driversBack);
                            image4.setImageResource(R.drawable.image_friends_sec2);
                        } else if ("5".equals(imageType)) {
                            isSendImage5 = true;
                            driversFace = jsonMsg.getData();
                            mHandler.sendMessage(mHandler.obtainMessage(50, driversFace));
                            showToast(driversFace);
                            image5.setImageResource(R.drawable.image_friends_sec2);
                        }
                        //删除本地压缩图片文件夹
                        Tools.deleteCompressPhoto(files);
                    } else {
                        // A failed status leaves the flag unset, so the next button still stops at
                        // this slot.
                        showToast("上传失败请重新上传");
                    }
                } else {
                    showToast("服务器连接错误");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both branches show the same message; the HTTP code is only logged.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException responseEx = (HttpException) ex;
                    int code = responseEx.getCode();
                    Log.i("test", "code = " + code);
                    showToast(URLs.errorMsg);
                } else {
                    showToast(URLs.errorMsg);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        // The post is asynchronous; flags and references change only when onSuccess runs.
        x.http().post(params, callback);
    }

    /**
     * true after the album was chosen, false after the camera; onActivityResult reads it when no
     * path came back.
     */
    boolean isOpenPhoto = false;
    /**
     * The popup's first listener opens the camera and the second opens the album. Both reset or
     * set isOpenPhoto before launching.
     */
    public void getHead(ImageView signInImg) {
        FastDialogUtils.getInstance().initHeadPopupWindow(this,signInImg,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isOpenPhoto = false;
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Every slot's camera capture goes to the same temp.jpg in the external
                        // storage root, so each capture overwrites the last one.
                        capturePath = Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(capturePath)));
                        // Lets the camera app write to the EXTRA_OUTPUT target.
                        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // Request code 10 means camera and 20 means album. These are
                        // activity-result codes, separate from the handler's message codes.
                        startActivityForResult(openCameraIntent, 10);
                    }

                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isOpenPhoto = true;
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, 20);
                    }
                });
    }

    /**
     * Called by PermissionHelper when request 100 is granted; it selects slot 1 before any picker
     * opens.
     */
    @PermissionSucceed(requestCode = 100)
    public void openCamera1() {
        signInImg = icon_1;
        getHead(signInImg);
    }

    /**
     * Denial only shows a toast, and signInImg keeps its previous slot.
     */
    @PermissionFail(requestCode = 100)
    public void openCamerafailed1() {
        showToastLong("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }

    /**
     * Same as slot 1, for slot 2 under request code 200.
     */
    @PermissionSucceed(requestCode = 200)
    public void openCamera2() {
        signInImg = icon_2;
        getHead(signInImg);
    }

    @PermissionFail(requestCode = 200)
    public void openCamerafailed2() {
        showToastLong("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }

    /**
     * Same as slot 1, for slot 3 under request code 300.
     */
    @PermissionSucceed(requestCode = 300)
    public void openCamera3() {
        signInImg = icon_3;
        getHead(signInImg);
    }

    @PermissionFail(requestCode = 300)
    public void openCamerafailed3() {
        showToastLong("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }

    /**
     * Same as slot 1, for slot 4 under request code 400.
     */
    @PermissionSucceed(requestCode = 400)
    public void openCamera4() {
        signInImg = icon_4;
        getHead(signInImg);
    }

    @PermissionFail(requestCode = 400)
    public void openCamerafailed4() {
        showToastLong("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }

    /**
     * Same as slot 1, for slot 5 under request code 500.
     */
    @PermissionSucceed(requestCode = 500)
    public void openCamera5() {
        signInImg = icon_5;
        getHead(signInImg);
    }

    @PermissionFail(requestCode = 500)
    public void openCamerafailed5() {
        showToastLong("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }

    /**
     * Camera with RESULT_OK returns capturePath, and album with RESULT_OK returns the resolved
     * path of its Uri. Any other pair gives null; for example, code 20 with RESULT_CANCELED
     * returns null.
     */
    public String getBitmapFromActivityResult(int requestCode, int resultCode, Intent intent) {
        String path = null;
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // capturePath is returned as is; whether the camera actually wrote the file is not
            // checked here.
            path = capturePath;
        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            Uri uri = intent.getData();
            Log.i("test", "uri=" + uri);
            // An album result without a Uri leaves the path null.
            if (uri != null) {
                path = getPath(uri);
            }
        }
        return path;
    }

    /**
     * The file of a picked picture: a file Uri's own path, or the MediaStore DATA column of the
     * query's first row (null without one).
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The query uses no selection, so the Uri alone picks the row; the cursor is closed
        // whether or not a row was read.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String imagePath = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
            cursor.close();
        }
        return imagePath;
    }

    private Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The encoded path is decoded first, so escaped characters such as %20 match the
                // stored DATA value.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(DATA=?)" so the path is passed as a bound argument, not
                // spliced into the query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                // When several rows match, the loop keeps the _id of the last one.
                while (!cur.isAfterLast()) {
                    dataIdx = cur.getColumnIndex("_id");
                    index = cur.getInt(dataIdx);
                    cur.moveToNext();
                }
                // index stays 0 when the cursor has no rows, and the method then returns the
                // original Uri.
                if (index == 0) {
                    // no media entry found: fall back to the original uri
                } else {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    if (u != null) {
                        return u;
                    }
                }
            }
        }
        return uri;
    }
}
