/*
 * Abstract base for navigation screens. In onCreate it obtains and configures the voice
 * broadcaster, then obtains the navigation object from the application context and registers both
 * this activity and the broadcaster with it before calling c(75). The lifecycle methods pass
 * resume, pause and destroy on to the navigation view, the navigation object and the broadcaster.
 * Init failure, route calculation failure and parallel-road notices show toasts, cancel finishes
 * the activity, and view-loaded writes a log. The remaining callbacks are left for subclasses to
 * override.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.aa;
import com.amap.api.navi.model.j;
import com.amap.api.navi.model.m;
import com.amap.api.navi.model.q;
import com.amap.api.navi.model.t;
import com.amap.api.navi.model.v;
import com.amap.api.navi.model.w;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.elbenex.chargingtrolley.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapCommonActivity extends BaseActivity implements com.amap.api.navi.f, com.amap.api.navi.g {
    /**
     * This is never assigned here, so a subclass must set it before onResume: onResume, onPause
     * and onDestroy call it without a null check.
     */
    protected AMapNaviView mAMapNaviView;
    protected com.amap.api.navi.e mAMapNavi;
    protected NaviVoiceBroadcaster mTtsManager;
    protected  NaviLatLng mStartLatlng;
    protected  NaviLatLng mEndLatlng;
    protected  List<NaviLatLng> mWayPointList;

    /**
     * These are final, so subclasses can fill or clear the lists but cannot replace them.
     */
    protected final List<NaviLatLng> sList = new ArrayList();
    protected final List<NaviLatLng> eList = new ArrayList();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 語音模塊
        mTtsManager = NaviVoiceBroadcaster.getInstance(getApplicationContext());
        // The broadcaster is obtained and configured before mAMapNavi exists, because it is handed
        // to mAMapNavi a few lines below.
        mTtsManager.configureVoice();
        mAMapNavi = com.amap.api.navi.e.a(getApplicationContext());
        // The explicit cast selects the overload of a that takes f.
        mAMapNavi.a((com.amap.api.navi.f) this);
        mAMapNavi.a(mTtsManager);
        mAMapNavi.c(75);
    }


    protected void onResume() {
        super.onResume();
        mAMapNaviView.a();
    }

    protected void onPause() {
        super.onPause();
        mAMapNaviView.b();
        mTtsManager.stop();

    }

    /**
     * The view is torn down first, then the two calls on the navigation object run, and the
     * broadcaster that was registered with it in onCreate is released last.
     */
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.c();
        mAMapNavi.c();
        mAMapNavi.a();
        mTtsManager.release();
    }

    /**
     * Shows a short toast and does not retry initialization.
     */
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty callbacks like this one do nothing here; a subclass overrides the ones it needs.
     */
    public void onInitNaviSuccess() {
    }

    public void onStartNavi(int type) {
    }

    public void onTrafficStatusUpdate() {
    }

    public void onLocationChange(m location) {
    }

    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String s){
    }

    public void onEndEmulatorNavi() {
    }

    public void onArriveDestination() {
    }


    /**
     * Logs the error code together with the message NaviErrorInfo gives for it, then shows the
     * same pair in a long toast; the route is not recalculated here.
     */
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("test", "--------------------------------------------");
        Log.i("test", "路线计算失败：错误码=" + errorInfo + "," + "Error Message= " + NaviErrorInfo.getErrorMessage(errorInfo));
        Log.i("test", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("test", "--------------------------------------------");
        Toast.makeText(this, "errorInfo：" + errorInfo + ",Message：" + NaviErrorInfo.getErrorMessage(errorInfo), Toast.LENGTH_LONG).show();
    }


    public void onReCalculateRouteForYaw() {

    }

    public void onReCalculateRouteForTrafficJam() {

    }

    public void onArrivedWayPoint(int wayID) {
    }

    public void onGpsOpenStatus(boolean enabled) {
    }

    public void onNaviSetting() {}

    public void onNaviMapMode(int isLock) {
    }

    /**
     * Cancelling navigation closes this screen.
     */
    public void onNaviCancel() {
        finish();
    }

    /**
     * Returns false in every case; a subclass overrides this to change the result.
     */
    public boolean onNaviBackClick(){
        return false;
    }

    public void onNaviTurnClick() {}

    public void onNextRoadClick() {}

    public void onScanViewButtonClick() {}

    @Deprecated
    public void onNaviInfoUpdated(j naviinfo) {
    }

    public void updateCameraInfo(com.amap.api.navi.model.f[] aMapCameraInfos) {
    }

    public void updateIntervalCameraInfo(com.amap.api.navi.model.f info1, com.amap.api.navi.model.f info2, int distance){

    }

    public void onServiceAreaUpdate(t[] amapServiceAreaInfo) {
    }

    @Override
    public void onNaviInfoUpdate(aa naviinfo) {

    }



    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    public void OnUpdateTrafficFacility(q trafficFacilityInfo) {
    }

    public void showCross(com.amap.api.navi.model.g aMapNaviCross) {
    }

    public void hideCross() {
    }

    public void showModeCross(com.amap.api.navi.model.e naviModelCross) {

    }

    public void hideModeCross() {

    }

    public void showLaneInfo(com.amap.api.navi.model.d[] laneInfos, byte[] background, byte[] recommended) {
    }

    public void showLaneInfo(com.amap.api.navi.model.d laneline){

    }

    public void hideLaneInfo() {
    }

    public void onCalculateRouteSuccess(int[] ints) {

    }


    /**
     * Maps the road state to a toast and a debug log. 0 means passing between the main and side
     * road and returns early, 1 means the main road, 2 means the side road, and any other value
     * shows nothing. For example, i = 2 fails the first two checks and toasts the side-road text.
     */
    public void notifyParallelRoad(int i) {
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("test", "当前在主辅路过渡");
            return;
        }
        if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("test", "当前在主路");
        }
        if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("test", "当前在辅路");
        }
    }


    public void OnUpdateTrafficFacility(q[] arrAMapNaviTrafficFacilityInfo) {
    }

    public void updateAimlessModeStatistics(w aimLessModeStat) {
    }

    public void updateAimlessModeCongestionInfo(v aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {

    }

    public void onLockMap(boolean isLock) {

    }


    /**
     * Only logs. The second line warns not to set a map-loaded listener on the view's map, because
     * that would overwrite the SDK's internal route drawing.
     */
    public void onNaviViewLoaded() {
        Log.d("test", "导航页面加载成功");
        Log.d("test", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }
}
