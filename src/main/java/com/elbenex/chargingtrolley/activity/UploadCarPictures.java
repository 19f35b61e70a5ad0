/*
 * Drives the car-return photo step: it loads any photos the server already holds for the order,
 * lets the user shoot the front, back, left and right of the car, then compresses and uploads each
 * shot, and opens settlement once all four slots are marked uploaded. A tap on one of the four
 * tiles asks for storage and camera permission with a per-slot request code. The granted callback
 * stores that slot's thumbnail in signInImg and opens the camera, which writes to capturePath.
 * onActivityResult compresses that file and uploads it with the slot code "1" to "4". Both
 * presenters report back through onSuccess or onFailure with a code that selects the branch.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.ReturnCarPicInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ReturnCarPicMessPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.ReturnCarPicPrsenter;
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
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.io.File;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 还车上传图片界面
 */
public class UploadCarPictures extends BaseActivity implements View.OnClickListener,OnCodelistener{
    private String carNo,custName;//车牌号、手机号
    private ImageView image1,image2,image3,image4;
    private TextView text1,text2,text3,text4;
    private Button mNext;
    private ReturnCarPicPrsenter mReturnCarPicPrsenter;
    private ReturnCarPicMessPrsenter mReturnCarPicMessPrsenter;
    private String orderId;//订单id
    /**
     * Flags run in the order front, back, left, right and are set from loaded URLs or a successful
     * upload; next() will not proceed until all four are true. Nothing in this class sets them
     * back to false, and they are not put into the saved state.
     */
    private boolean isSendImage1,isSendImage2,isSendImage3,isSendImage4;//是否发送完图片
    /**
     * Carries message 1, which onSuccess posts 500 ms after a single photo is accepted so the
     * upload-finished indicator goes away.
     */
    Handler mHandler = new UploadCarPicturesHandler(this);
    /**
     * icon_N are the thumbnails that uploaded photos bind into; signInImg points at the icon of
     * the slot being shot, and the compress callback compares it by reference to choose the upload
     * code.
     */
    ImageView icon_1,icon_2,icon_3,icon_4,signInImg;
    /**
     * The file the camera writes into; set by the camera button handler and handed back by
     * getBitmapFromActivityResult when the capture succeeds.
     */
    String capturePath = null;
    int degree;
    /**
     * Holds the last compressed file for each slot; the upload itself is sent from the compress
     * callback.
     */
    File files1,files2,files3, files4;

    @Override
    public int inflateContentView() {
        return R.layout.activity_upload_car_pictures;
    }

    @Override
    public void init() {
        setTitleText("还车拍照");
        custName = SpUtil.getString(UploadCarPictures.this, "UserPhone");
        Intent intent=getIntent();
        carNo=intent.getStringExtra("carNo");
        orderId=intent.getStringExtra("orderId");
        mReturnCarPicPrsenter = new ReturnCarPicPrsenter();
        // Both presenters are attached here and detached in onDestroy; their replies arrive in
        // onSuccess or onFailure.
        mReturnCarPicPrsenter.attach( this);
        mReturnCarPicMessPrsenter = new ReturnCarPicMessPrsenter();
        mReturnCarPicMessPrsenter.attach( this);
        // Loads the server's current photos for this order so that slots photographed earlier
        // already count as done.
        getMessage();
    }
    /**
     * 获取信息
     */
    private void getMessage() {
        String url= URLs.BASE+"app/appCarReturnImg";
        showProgress();
        // The final argument "0" matches the onSuccess branch that fills all four thumbnails and
        // sets the flags from the returned URLs.
        mReturnCarPicMessPrsenter.loadingData(url,"1",orderId,"0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_1:
                // Each tile uses its own request code (100, 200, 300, 400) so the permission
                // callbacks below know which slot to open; for example image_2 with 200 leads to
                // openCamera2 and slot icon_2.
                PermissionHelper.requestPermission(UploadCarPictures.this,100, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.image_2:
                PermissionHelper.requestPermission(UploadCarPictures.this,200, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.image_3:
                PermissionHelper.requestPermission(UploadCarPictures.this,300, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.image_4:
                PermissionHelper.requestPermission(UploadCarPictures.this,400, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.next:
                next();
                break;
        }
    }

    //下一步
    private void next() {
        // Checks the slots in the order front, back, left, right and reports only the first one
        // missing. When all four are set, it disables the button to block repeat taps and sends
        // the request whose final argument "5" matches the onSuccess branch that opens settlement.
        if (!isSendImage1){
            FastDialogUtils.getInstance().createSingleButtonDialog(this, "车头照片没有上传");
        }else if (!isSendImage2){
            FastDialogUtils.getInstance().createSingleButtonDialog(this, "车尾照片没有上传");
        }else if (!isSendImage3){
            FastDialogUtils.getInstance().createSingleButtonDialog(this, "左车门照片没有上传");
        }else if (!isSendImage4){
            FastDialogUtils.getInstance().createSingleButtonDialog(this, "右车门照片没有上传");
        }else {
            mNext.setEnabled(false);
            String url= URLs.BASE+"app/appCarReturnImg";
            showProgress();
            mReturnCarPicMessPrsenter.loadingData(url,"3",orderId,"5");
        }
    }

    /**
     * Uploads one compressed photo; type is the slot code "1" to "4", passed last to match the
     * onSuccess branch that marks that slot, while style appears only in the log.
     */
    public void  sendImageToService(String type,File file,String style){
        String url= URLs.BASE+"app/appCarReturnImg";
        Log.i("test","上传图片参数-->style="+style+"---> type="+type+"---->file="+file.getAbsolutePath()+"-->orderId="+orderId);
        mReturnCarPicPrsenter.loadingData(url,"2",orderId,file,type);
    }
    @Override
    public void onSuccess(String result, String code) {
        Log.i("test", "还车图片上传-->" + code + "--->" + result);
        // Progress is dismissed before parsing, so it also closes on a reply that is not JSON.
        dismissProgress();
        if (JsonUtil.isJson(result)) {
            ReturnCarPicInfo mReturnCarPicInfo = new Gson().fromJson(result, ReturnCarPicInfo.class);
            String status = mReturnCarPicInfo.getStatus();
            String msg = mReturnCarPicInfo.getMsg ();
            if ("success".equals(status)) {
                // A reply that arrives after the screen has begun finishing is dropped, and no
                // views or flags are touched.
                if (!this.isFinishing())  {
                    ReturnCarPicInfo.DataBean data = mReturnCarPicInfo.getData();
                    if ("0".equals(code)) {//获取图片
                        setDataToView(data);//显示图片
                        setIsSendImage(data);
                    } else if ("1".equals(code)) {//车头
                        // Codes 1 to 4 each mean one slot's upload succeeded; the finish indicator
                        // shown here is hidden by the handler message posted below.
                        showFinishProgress();
                        isSendImage1 = true;
                    } else if ("2".equals(code)) {//车尾
                        showFinishProgress();
                        isSendImage2 = true;
                    } else if ("3".equals(code)) {//左车门
                        showFinishProgress();
                        isSendImage3 = true;
                    } else if ("4".equals(code)) {//右车门
                        showFinishProgress();
                        isSendImage4 = true;
                    } else if ("5".equals(code)) {//点击下一步
                        mNext.setEnabled(true);
                        // Sets the saved isOpenDoor preference to false before moving to
                        // settlement with the same order id.
                        SpUtil.put(this, "isOpenDoor", false);
                        Intent intent = new Intent(this, CarRentalSettlementActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    // After a single-photo upload (codes 1 to 4), the returned data binds only
                    // that slot's thumbnail, and setIsSendImage then re-marks every slot whose URL
                    // is non-empty; for example code "3" binds the left photo into icon_3.
                    if (!"0".equals(code) && !"5".equals(code)) {
                        setImageOrNicknamePost(code, data, null, 5);
                        mHandler.sendEmptyMessageDelayed(1, 500);//延时隐藏
                    }
                }
            }else{
                // Only the code "5" request disabled the button, so only its failure turns it back
                // on.
                if("5".equals(code)){
                    mNext.setEnabled(true);
                }
                FastDialogUtils.getInstance().createTextDialog(this,"提示",msg,"知道了");
            }
        } else {
            // With a reply that is not JSON no flag changes, so the user can simply retry.
            showToast("连接服务器失败，请重试");
            return;
        }
    }

    /**
     * 根据返回的图片判断是否已经拍照
     */
    private void setIsSendImage(ReturnCarPicInfo.DataBean data) {
        // An empty URL means that side has no photo yet; any other value marks the slot uploaded
        // and swaps its tap tile to the bg_picture drawable.
        String front=data.getFront();
        String back=data.getBack();
        String left=data.getLeft();
        String right=data.getRight();
        if (!front.equals("")) {
            isSendImage1 = true;
            image1.setImageResource(R.drawable.bg_picture);
        }
        if (!back.equals("")) {
            isSendImage2 = true;
            image2.setImageResource(R.drawable.bg_picture);
        }
        if (!left.equals("")) {
            isSendImage3 = true;
            image3.setImageResource(R.drawable.bg_picture);
        }
        if (!right.equals("")) {
            isSendImage4 = true;
            image4.setImageResource(R.drawable.bg_picture);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera runs in another activity, so this screen may be recreated before the result
        // comes back; saving the slot's view id and capturePath lets onActivityResult still find
        // both the photo and the slot. View.NO_ID is stored when no slot was chosen.
        outState.putInt("slot", signInImg == null ? View.NO_ID : signInImg.getId());
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // findViewById with View.NO_ID returns null, so a screen with no chosen slot keeps
        // signInImg null.
        signInImg = (ImageView) findViewById(savedInstanceState.getInt("slot"));
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        dismissFinishProgress();
        mReturnCarPicMessPrsenter.detach();
        mReturnCarPicPrsenter.detach();
    }
    /**
     * 显示刚上传的图片并更新上传状态
     */
    private void setImageOrNicknamePost(String code, ReturnCarPicInfo.DataBean data, String result,int requestCode) {
        // Thumbnails are scaled FIT_XY, cropped, given a 5 dp corner radius and shown without GIF
        // animation; setDataToView builds the same options.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)//	缩放模式
                .setRadius(DensityUtil.dip2px(5)) // 圆角半径
                .setIgnoreGif(true)
                .setCrop(true)
                .build();

        if("1".equals(code)){//车头
            x.image().bind(icon_1,data.getFront(),imageOptions);
        }else if("2".equals(code)){//车尾
            x.image().bind(icon_2,data.getBack(),imageOptions);
        }else if ("3".equals(code)){//左车门
            x.image().bind(icon_3,data.getLeft(),imageOptions);
        }else if ("4".equals(code)){//右车门
            x.image().bind(icon_4,data.getRight(),imageOptions);
        }
        // Re-checks all four URLs so the flags and tile backgrounds follow the server's full
        // state, not only the slot just sent.
        setIsSendImage(data);
    }

    private void setDataToView(ReturnCarPicInfo.DataBean data) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)//	缩放模式
                .setRadius(DensityUtil.dip2px(5)) // 圆角半径
                .setIgnoreGif(true)
                .setCrop(true)
                .build();
        // Binds all four slots at once; used for the initial load with code "0".
        x.image().bind(icon_1,data.getFront(),imageOptions);
        x.image().bind(icon_2,data.getBack(),imageOptions);
        x.image().bind(icon_3,data.getLeft(),imageOptions);
        x.image().bind(icon_4,data.getRight(),imageOptions);
    }

    @Override
    public void onFailure(String result, String code) {
        // Any failed request re-enables next, whichever call made it.
        mNext.setEnabled(true);
        dismissProgress();
        Log.i("test", "还车上传私照图片返回错误=" + result);
        showToast("连接服务器失败，请检查网络，重试");
    }

    /**
     * 实现图片头像的选择
     *
     * @param im
     */
    public void getHead(final ImageView im) {
        // 相机按钮
        FastDialogUtils.getInstance().initCameraPopupWindow(UploadCarPictures.this, im, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes EXTRA_OUTPUT so the full-size photo is written to capturePath instead of
                // being returned in the intent. Request code 10 is the only one
                // getBitmapFromActivityResult accepts, and the millisecond timestamp gives each
                // shot a new file name.
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                String sdDir = Tools.getSDPath();
                File sdTemp = new File(sdDir);
                // 拍照后图片的保存路径
                capturePath = Tools.getSDPath()+ "/" + System.currentTimeMillis() + ".jpg";
                // Creates the SD directory when it is absent so the camera has somewhere to write.
                if (!sdTemp.exists()) {
                    sdTemp.mkdirs();
                }
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(capturePath)));
                UploadCarPictures.this.startActivityForResult(
                        openCameraIntent, 10);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // filePath is non-null only for request 10 returning RESULT_OK.
        String filePath = getBitmapFromActivityResult(requestCode, resultCode, data);
        // No path (camera cancelled, or another request): nothing to compress. The permission
        // toast is shown only when CAMERA is also denied.
        if (filePath == null) {
            if (!PhotoUtils.isOpenPermissio(this, Manifest.permission.CAMERA)) {
                showToastLong("没有获取到图片 当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
            }
        }else {
            // Compresses into Tools.getPath() with 50 given to ignoreBy. The progress dialog
            // opened in onStart stays up until the upload reply reaches onSuccess or onFailure, or
            // until onError here.
            Luban.with(UploadCarPictures.this)
                    .load(filePath)
                    .ignoreBy(50)
                    .setTargetDir(Tools.getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showProgress();
                            setCustomMessage("正在上传中...");

                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.i("test", "图片旋转角度 degree= " + degree);
                            Log.i("test","file.exists()-->"+file.exists());
                            if (file.exists()){
                                String code = null,side =null;
                                // The slot is chosen by reference comparison; for example after
                                // tapping image_3, openCamera3 set signInImg to icon_3, so code
                                // "3" and side "left" are sent.
                                if (signInImg==icon_1){
                                    files1 = file;
                                    code = "1";
                                    side = "front";
                                }else if (signInImg==icon_2){
                                    files2 = file;
                                    code = "2";
                                    side = "back";
                                }else if (signInImg==icon_3){
                                    files3 = file;
                                    code = "3";
                                    side = "left";
                                }else if (signInImg==icon_4){
                                    files4 = file;
                                    code = "4";
                                    side = "right";
                                }
                                    sendImageToService(code,file,side);
                            }else {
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

    /**
     * Permission-granted callback for request 100; it must set signInImg before the camera opens,
     * because the compress callback reads it much later to pick the slot.
     */
    @PermissionSucceed(requestCode = 100)
    public void openCamera1(){
        signInImg = icon_1;
        getHead(icon_1);
    }
    /**
     * The four failure callbacks only show a toast, and no slot is changed.
     */
    @PermissionFail(requestCode = 100)
    public void openCamerafailed1(){
        showToast("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }
    @PermissionSucceed(requestCode = 200)
    public void openCamera2(){
        signInImg = icon_2;
        getHead(icon_2);
    }
    @PermissionFail(requestCode = 200)
    public void openCamerafailed2(){
        showToast("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }
    @PermissionSucceed(requestCode = 300)
    public void openCamera3(){
        signInImg = icon_3;
        getHead(icon_3);
    }
    @PermissionFail(requestCode = 300)
    public void openCamerafailed3(){
        showToast("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }
    @PermissionSucceed(requestCode = 400)
    public void openCamera4(){
        signInImg = icon_4;
        getHead(icon_4);
    }
    @PermissionFail(requestCode = 400)
    public void openCamerafailed4(){
        showToast("当前应用缺少必要权限,请点击-设置-权限-打开所需权限。");
    }

    /**
     * 获取拍照后的图片路径
     * @return 拍照成功时返回图片路径，否则返回null
     */
    public String getBitmapFromActivityResult(int requestCode, int resultCode, Intent data) {
        // capturePath is returned without checking that the file exists.
        if(requestCode == 10)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                return capturePath;
            }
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
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                }
                if (index != 0) {
                    Uri u_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (u_temp != null) {
                        uri = u_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Reads the DATA column from the first row for the given content URI; managedQuery ties the
     * cursor to this activity's lifecycle.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void addListeners() {
        // Only the four tap tiles and next get listeners; the icons just show thumbnails.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    @Override
    public void findViews() {
        // These fields are used by every other method, so this must run before addListeners and
        // before any reply or result arrives.
        icon_1 = (ImageView)findViewById(R.id.icon_1);
        icon_2 = (ImageView)findViewById(R.id.icon_2);
        icon_3 = (ImageView)findViewById(R.id.icon_3);
        icon_4 = (ImageView)findViewById(R.id.icon_4);
        image1= (ImageView) findViewById(R.id.image_1);
        image2= (ImageView) findViewById(R.id.image_2);
        image3= (ImageView) findViewById(R.id.image_3);
        image4= (ImageView) findViewById(R.id.image_4);
        text1= (TextView) findViewById(R.id.text_1);
        text2= (TextView) findViewById(R.id.text_2);
        text3= (TextView) findViewById(R.id.text_3);
        text4= (TextView) findViewById(R.id.text_4);
        mNext= (Button) findViewById(R.id.next);
    }
}
