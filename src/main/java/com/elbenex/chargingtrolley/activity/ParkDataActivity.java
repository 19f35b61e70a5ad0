/*
 * Photo upload screen for a group of slots; its subclasses change only the hook methods
 * resultCode, title, keys, firstIndex and refs. The number of keys decides how many of the three
 * layout slots are shown and can be clicked. Tapping a visible slot asks for storage and camera
 * permission, and on success a popup offers the camera or the album. The chosen file comes back in
 * onActivityResult and is uploaded through UploadParkPicDataPrsenter. Every server answer, whether
 * from the first read or an upload, rewrites the slot references, and back or next hands those
 * references to the caller.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.UploadParkDataInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.UploadParkPicDataPrsenter;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.PhotoUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.io.File;

/**
 * 车位照片: the photos of the space to share, started by InputDataActivity for result 100. Each slot
 * is taken with the camera or picked from the album and uploaded to app/appShareStationImg
 * (operate "2", imgIndex 1-3); operate "1" reads what was uploaded before. Back or "next" returns
 * the result code 100 with the references as parkImg1..3 ("" for an empty slot).
 * IDDataActivity and PropertyDataActivity are this screen for the other two document groups.
 */
public class ParkDataActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    /**
     * These arrays are fixed at three entries to match the layout. With fewer keys the extra
     * entries are still looked up but never matched in onClick.
     */
    private final ImageView[] images = new ImageView[3];
    private final TextView[] texts = new TextView[3];
    /**
     * The references start as empty strings, so a slot that was never uploaded is returned as ""
     * and not null.
     */
    private final String[] refs = {"", "", ""};
    private UploadParkPicDataPrsenter mUploadParkPicDataPrsenter;
    private String custName;
    /** The slot the current camera or album pick belongs to. */
    private int slot;
    /**
     * This is the file the camera writes to. It is kept in the saved state because the activity
     * may be recreated while the camera is open.
     */
    private String capturePath;

    /** The result code, which is InputDataActivity's request code for this screen. */
    int resultCode() {
        return 100;
    }

    String title() {
        return "车位照片";
    }

    /** The extras returned, one a slot. */
    String[] keys() {
        return new String[]{"parkImg1", "parkImg2", "parkImg3"};
    }

    /** The upload's imgIndex of the first slot. */
    int firstIndex() {
        return 1;
    }

    String[] refs(UploadParkDataInfo.DataBean data) {
        return new String[]{data.getParkImg1(), data.getParkImg2(), data.getParkImg3()};
    }

    @Override
    public int inflateContentView() {
        return R.layout.activity_park_data;
    }

    @Override
    public void findViews() {
        int[] imageIds = {R.id.image1, R.id.image2, R.id.image3};
        int[] textIds = {R.id.text1, R.id.text2, R.id.text3};
        int[] slotIds = {R.id.icon_1, R.id.icon_2, R.id.icon_3};
        for (int i = 0; i < 3; i++) {
            images[i] = (ImageView) findViewById(imageIds[i]);
            texts[i] = (TextView) findViewById(textIds[i]);
            // With two keys, as in IDDataActivity, the third slot icon_3 is hidden.
            if (i >= keys().length) {
                findViewById(slotIds[i]).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void init() {
        setTitleText(title());
        custName = SpUtil.getString(this, "UserPhone");
        mUploadParkPicDataPrsenter = new UploadParkPicDataPrsenter(this);
        showProgress();
        // Operate "1" with no file reads the existing uploads; the two "0" values fill the index
        // parameters.
        mUploadParkPicDataPrsenter.loadingData(URLs.BASE + URLs.APPSHARESTATIONIMG, "1", custName, null, "0", "0");
    }

    @Override
    public void addListeners() {
        for (ImageView image : images) {
            image.setOnClickListener(this);
        }
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // Next goes through onBackPressed, so both ways out return the same result.
            onBackPressed();
            return;
        }
        // Only indices below keys().length are matched, so a hidden slot never starts a pick.
        for (int i = 0; i < keys().length; i++) {
            if (v == images[i]) {
                // The slot is remembered before the permission request because openPhoto and
                // onActivityResult run later and need to know which slot the pick belongs to.
                slot = i;
                // Request code 100 sends the answer, through BaseActivity's
                // onRequestPermissionsResult and PermissionHelper, to the methods annotated with
                // requestCode 100 below.
                PermissionHelper.requestPermission(this, 100,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
            }
        }
    }

    @PermissionSucceed(requestCode = 100)
    public void openPhoto() {
        FastDialogUtils.getInstance().initHeadPopupWindow(this, images[slot],
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name is fixed, so each capture overwrites the previous
                        // temp.jpg.
                        capturePath = Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
                        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // Code 10 is the camera and 20 is the album; onActivityResult branches on
                        // these two codes.
                        startActivityForResult(openCameraIntent, 10);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, 20);
                    }
                });
    }

    @PermissionFail(requestCode = 100)
    public void openPhotoFailed() {
        showToastLong("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // The camera's result intent is not read; the picture is the file at capturePath.
            path = capturePath;
        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            path = getPath(data.getData());
        }
        // A cancelled pick returns silently; only an OK result without a readable file shows the
        // toast.
        if (path == null || !new File(path).exists()) {
            if (resultCode == Activity.RESULT_OK) {
                showToastLong("没有获取到图片 请选择图片");
            }
            return;
        }
        showProgress();
        // Example: in IDDataActivity (firstIndex 4), a pick for the second slot (slot 1) sends
        // imgIndex "5" and "2" as the last argument.
        mUploadParkPicDataPrsenter.loadingData(URLs.BASE + URLs.APPSHARESTATIONIMG, "2", custName, new File(path),
                String.valueOf(firstIndex() + slot), String.valueOf(slot + 1));
    }

    /** The file of a picked picture: a file Uri's own path, or the MediaStore's DATA column. */
    private String getPath(Uri uri) {
        // A file Uri already carries the path; other Uris need the MediaStore lookup below.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        // An empty cursor gives null, which onActivityResult treats as no picture.
        String imagePath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(projection[0])) : null;
        cursor.close();
        return imagePath;
    }

    @Override
    public void onSuccess(String response, String code) {
        Log.i("test", "code-->" + code + "--s" + response);
        dismissProgress();
        if (JsonUtil.isJson(response)) {
            UploadParkDataInfo info = new Gson().fromJson(response, UploadParkDataInfo.class);
            // The answer carries every reference of this screen's group, so all slots are
            // refreshed, not only the one just uploaded.
            if ("success".equals(info.getStatus()) && info.getData() != null) {
                String[] now = refs(info.getData());
                for (int i = 0; i < now.length; i++) {
                    // A null from the server is stored as "", which keeps the empty-slot rule.
                    // Empty slots keep their current image and text.
                    refs[i] = now[i] == null ? "" : now[i];
                    if (!"".equals(refs[i])) {
                        texts[i].setText("已上传");
                        PhotoUtils.setImgIntoView(images[i], refs[i]);
                    }
                }
            } else {
                showToast(info.getMsg());
            }
        } else {
            showToast("连接服务器失败，请重试");
        }
    }

    @Override
    public void onFailure(String response, String code) {
        dismissProgress();
        showToast("连接服务器失败，请重试");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("slot", slot);
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring slot and capturePath lets a camera result that reaches a new instance go to
        // the right slot and file.
        slot = savedInstanceState.getInt("slot");
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUploadParkPicDataPrsenter.detach();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        for (int i = 0; i < keys().length; i++) {
            data.putExtra(keys()[i], refs[i]);
        }
        // The result code itself tells the caller which screen answered (100 here, 200 in
        // IDDataActivity); the references travel as the keys() extras.
        setResult(resultCode(), data);
        finish();
    }
}
