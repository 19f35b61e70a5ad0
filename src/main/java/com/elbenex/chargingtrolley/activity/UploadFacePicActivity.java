/*
 * Runs a two-step face photo check before a vehicle is started. On opening, init asks the
 * presenter for the face image already on record. A tap on image1 leads through a permission
 * request, a camera popup and a camera capture, and ends in a compressed upload. Both requests go
 * through the same StartCarSendPicPrsenter, and its replies land in onSuccess or onFailure, which
 * tell the two apart by the code string. capturePath carries the photo's location from launching
 * the camera to onActivityResult, and the saved instance state keeps it across activity
 * recreation. A successful upload stores the "start" flag, returns result 50 to the caller and
 * closes the screen.
 */
package com.elbenex.chargingtrolley.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.UploadFacePicInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.StartCarSendPicPrsenter;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.PhotoUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.compress.Luban;
import com.elbenex.chargingtrolley.utils.compress.OnCompressListener;

import java.io.File;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class UploadFacePicActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private ImageView icon_1;
    private TextView text1;
    private ImageView image1;
    private Button next;
    /**
     * Absolute path of the JPEG the camera app is asked to write. It is set just before each
     * capture and read back by getBitmapFromActivityResult, and it is null until the first
     * capture.
     */
    String capturePath = null;
    /**
     * custName comes from the "UserPhone" preference and carNo from the launching intent; both are
     * sent with each presenter request.
     */
    private String custName, carNo;
    private String orderId;
    private StartCarSendPicPrsenter mPicPrsenter;
    private ImageView signInImg;
    private int degree;

    @Override
    public int inflateContentView() {
        return R.layout.upload_face_layout;
    }

    @Override
    public void findViews() {
        icon_1 = (ImageView) findViewById(R.id.icon_1);
        image1 = (ImageView) findViewById(R.id.image1);
        text1 = (TextView) findViewById(R.id.text1);
        next = (Button) findViewById(R.id.next);
    }

    @Override
    public void init() {
        setTitleText("人脸正面照比对");
        custName = SpUtil.getString(this, "UserPhone");
        carNo = getIntent().getStringExtra("carNo");
        orderId = getIntent().getStringExtra("orderId");
        mPicPrsenter = new StartCarSendPicPrsenter(this);
        showProgress();
        // First request: its third and last arguments are "1" and it carries no file. onSuccess
        // handles the code "1" reply by loading the stored face image into icon_1. The progress
        // shown just before is dismissed by either callback.
        mPicPrsenter.loadingData(custName, "YOUR_API_TOKEN", "1", orderId, null, carNo, "1");

    }

    @Override
    public void addListeners() {
        image1.setOnClickListener(this);
        next.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                // Request code 100 matches the requestCode of the PermissionSucceed and
                // PermissionFail methods below, openCamera1 and openCamerafailed1.
                PermissionHelper.requestPermission(this, 100, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"});
                break;
        }
    }


    public void getHead(final ImageView signIn) {
        // Shows the camera popup for signIn. The listener passed here builds the capture intent
        // and starts the camera when the popup invokes it.
        FastDialogUtils.getInstance().initCameraPopupWindow(this, signIn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                String path = Tools.getSDPath();
                File dir = new File(path);
                // A millisecond timestamp as the file name gives each capture its own file in the
                // Tools.getSDPath() directory.
                capturePath = Tools.getSDPath() + "/" + System.currentTimeMillis() + ".jpg";
                // The directory is created if it is absent, so the camera app has somewhere to
                // write the file.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(capturePath));
                // EXTRA_OUTPUT makes the camera app write the full-size image to this file instead
                // of returning it in the result intent, which is why the result data is never
                // read.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 10 is the only one that getBitmapFromActivityResult accepts.
                startActivityForResult(intent, 10);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final String filePath;
        // Null whenever the result is not a successful capture, meaning a request code other than
        // 10 or a result other than RESULT_OK, as when the user cancels the camera.
        filePath = getBitmapFromActivityResult(requestCode, resultCode, data);

        if (filePath == null || filePath.equals("")) {
            if (!PhotoUtils.isOpenPermissio(UploadFacePicActivity.this, "android.permission.CAMERA")) {
                showToastLong("没有获取到图片 ");
            } else {
                showToastLong("没有获取到图片");
            }
        } else {

            // Compresses the captured file into the Tools.getPath() directory. The upload starts
            // only from onSuccess, so a compression error shows a toast and sends nothing.
            Luban.with(UploadFacePicActivity.this).load(filePath).ignoreBy(100).setTargetDir(Tools.getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // This progress dialog stays up through compression and upload. It is
                            // dismissed in the failure branches here or in the presenter
                            // callbacks.
                            showProgress();
                            setCustomMessage("正在上传中...");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // A reported success with no file on disk is handled like a failure:
                            // progress closes and nothing is uploaded.
                            if (file.exists()) {
                                sendImageToService(file);
                            } else {
                                dismissProgress();
                                showToast("压缩失败 请重试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                            showToast("压缩图片失败，请重试");
                            Log.i("test", "filePath =  " + filePath + "压缩图片失败= " + e.toString());
                        }
                    }).launch();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void sendImageToService(File file) {
        Log.i("test", "orderId = " + orderId);
        // Second request: "2" in the same argument positions, carrying the compressed file. The
        // reply arrives in onSuccess or onFailure.
        mPicPrsenter.loadingData(custName, "YOUR_API_TOKEN", "2", orderId, file, carNo, "2");  //开始上传

    }

    @Override
    public void onSuccess(String response, String code) {
        // Replies to both requests end here, so progress is dismissed and next is re-enabled
        // before the response is examined.
        dismissProgress();
        next.setEnabled(true);
        Log.i("test", "启动车前上传人脸照  =" + code + "-->" + response);
        // A body that is not JSON is reported as a failed connection.
        if (JsonUtil.isJson(response)) {
            UploadFacePicInfo uploadFacePicInfo = new Gson().fromJson(response, UploadFacePicInfo.class);
            String msg = uploadFacePicInfo.getMsg();
            String status = uploadFacePicInfo.getStatus();

            if ("success".equals(status)) {
                // Skips all UI updates once the activity is finishing.
                if (!isFinishing()) {
                    // Code "1" is the reply to the lookup in init. An empty faceImg leaves the
                    // views untouched. Otherwise image1 and text1 switch to their done look and
                    // the image is loaded into icon_1.
                    if ("1".equals(code)) {
                        String faceImg = uploadFacePicInfo.getData().getFaceImg();
                        if (!"".equals(faceImg)) {
                            image1.setImageResource(R.mipmap.avatar_press);
                            text1.setTextColor(getResources().getColor(R.color.green));
                            setImageOrNicknamePost(faceImg, code, msg);
                        }
                    } else if ("2".equals(code)) {
                        // For the upload reply, the inner code field decides the outcome. Only "1"
                        // stores the flag, sets the result and closes the screen; any other value
                        // just shows msg.
                        String code1 = uploadFacePicInfo.getCode();
                        if ("1".equals(code1)) {
                            SpUtil.put(UploadFacePicActivity.this, "start", true);
                            // Result code 50 is delivered to whichever activity started this one
                            // for a result.
                            setResult(50);
                            showToast(msg);
                            finish();
                        } else {
                            showToast(msg);
                        }

                    }
                }

            } else {
                showToast(msg);
            }

        } else {
            showToast("连接服务器失败，请重试");
        }
    }

    private void setImageOrNicknamePost(String faceImg, String code, String msg) {
        // Builds xUtils image options: scaling to fill the view, a 5 dp corner radius converted to
        // pixels, cropping on, and head_bg shown while the image loads and if loading fails.
        ImageOptions imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setRadius(DensityUtil.dip2px(5))
                // 图片缩放模式
                .setIgnoreGif(true)
                // 忽略GIF图片的动画
                .setCrop(true)
                // 很多时候设置了合适的scaleType也不需要它.
                .setLoadingDrawableId(R.mipmap.head_bg)
                // 加载中默认显示图片
                .setFailureDrawableId(R.mipmap.head_bg)
                // 加载失败后默认显示图片
                .build();
        // xUtils loads faceImg asynchronously into icon_1; the code and msg parameters are not
        // used here.
        x.image().bind(icon_1, faceImg, imageOptions);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run long enough for this activity to be destroyed and recreated.
        // Without saving capturePath, it would come back null and a good capture would be reported
        // as no image.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailure(String response, String code) {
        // Handles a failure of either request the same way: close progress, show a network toast
        // and re-enable next.
        dismissProgress();
        showToast("连接服务器失败，请检查网络，重试");
        next.setEnabled(true);

    }


    public String getBitmapFromActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only the camera request, and only when the camera reports RESULT_OK.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            return capturePath;
        }
        return null;

    }


    private Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index;
                int dataIdx;
                cur.moveToFirst();
                index = 0;
                while (!cur.isAfterLast()) {
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(dataIdx);
                    cur.moveToNext();
                }
                if (index == 0) {
                    //do nothing
                } else {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;

    }

    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Runs once both permissions requested in onClick are granted. It always targets icon_1 as the
     * popup's view.
     */
    @PermissionSucceed(requestCode = 100)
    public void openCamera1() {
        signInImg = icon_1;
        getHead(signInImg);
    }


    /**
     * Runs when request 100 is refused; the camera is not opened.
     */
    @PermissionFail(requestCode = 100)
    public void openCamerafailed1() {
        showToast("没有授权不能打开相册相机");
    }

}
