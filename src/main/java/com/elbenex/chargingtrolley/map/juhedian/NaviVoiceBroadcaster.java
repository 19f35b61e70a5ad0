/*
 * Speaks navigation prompts one at a time. As an AMap navigation listener it adds prompt text from
 * the navigation SDK to the pendingTexts queue, along with fixed phrases for a route-planning
 * failure and for route re-planning, and then posts a check message to its SpeakHandler. The
 * handler starts a text only while the speaking flag is false. SpeakListener clears that flag when
 * a text completes and posts the next speak message, so the queue drains in order. One shared
 * instance lives in a static field, and release drops it so the next getInstance builds a new one.
 */
package com.elbenex.chargingtrolley.map.juhedian;

import android.content.Context;
import android.os.Handler;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.LinkedList;

public class NaviVoiceBroadcaster implements AMapNaviListener {
    /**
     * Set by the first getInstance call and reset to null by release, so a later getInstance
     * builds a fresh object with a new synthesizer.
     */
    public static NaviVoiceBroadcaster instance;

    /**
     * Passed to SpeechUtility.createUtility as the "appid=" parameter in the constructor, before
     * the synthesizer is created.
     */
    private final String appId = "YOUR_IFLYTEK_APP_ID";
    /**
     * SpeakHandler switches on the literal values 1 and 2, so these two codes must stay in step
     * with its cases.
     */
    private final int speakNextWhat = 1;
    private final int checkQueueWhat = 2;

    Handler handler;
    /**
     * Holds the application context, not the caller's, and TtsInitListener2 also uses it to show
     * its failure toast.
     */
    Context context;
    SpeechSynthesizer synthesizer;
    /**
     * True from the moment a text is handed to the synthesizer until onCompleted. While it is
     * true, check and speak messages start nothing new.
     */
    boolean speaking = false;
    /**
     * First-in, first-out list of texts waiting to be spoken: callbacks append at the end and
     * SpeakHandler removes from the front. Both stop and release empty it.
     */
    LinkedList <String> pendingTexts = new LinkedList <> ( );

    /**
     * 初始化合成对象
     */
    final void createSynthesizer() {
        // The initialisation result arrives later through TtsInitListener2, which only reacts when
        // the code is not success.
        this.synthesizer = SpeechSynthesizer.createSynthesizer(context, new TtsInitListener2(this));
    }

    /**
     * 设置语音合成的相关参数
     */
    public void configureVoice() {
        // Nothing in the constructor calls this method, so these voice settings apply only after a
        // caller invokes it on a synthesizer that release has not yet destroyed.
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        //设置合成语速
        synthesizer.setParameter(SpeechConstant.SPEED, "55");
        //设置合成音量和音调
        synthesizer.setParameter(SpeechConstant.VOLUME, "50");
        synthesizer.setParameter(SpeechConstant.PITCH, "50");
    }

    private NaviVoiceBroadcaster(Context context) {
        this.handler = new SpeakHandler(this);
        // The context is stored first because createUtility and createSynthesizer both read
        // this.context.
        this.context = context.getApplicationContext();

        // 设置应用appid
        SpeechUtility.createUtility(this.context, "appid=" + appId);

        // 初始化合成对象
        if (synthesizer == null) {
            // The field is still null in a newly built object, so the synthesizer is always
            // created here.
            createSynthesizer();
        }
    }

    /**
     * The context argument is used only when a new instance is built. Later calls return the
     * existing instance and ignore the argument.
     */
    public static NaviVoiceBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new NaviVoiceBroadcaster(context);
        }
        return instance;
    }

    /**
     * Empties the queue and halts playback but keeps the synthesizer usable. Resetting speaking
     * lets the next check message start a new text straight away.
     */
    public void stop() {
        if (pendingTexts != null) {
            pendingTexts.clear();
        }
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
        speaking = false;
    }

    /**
     * Clears the queue, destroys the synthesizer, resets speaking and drops the shared instance.
     */
    public void release() {
        if (pendingTexts != null) {
            pendingTexts.clear();
        }
        if (synthesizer != null) {
            synthesizer.destroy();
        }
        speaking = false;
        // The static field is cleared only if it still points at this object, so releasing an
        // older instance leaves a newer one in place.
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * Empty callbacks have no effect on speech. Only the int-code route failure, both
     * navigation-text overloads and the two re-plan events add to the queue.
     */
    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        if(pendingTexts != null) {
            // Queued, then a check message is posted so it is spoken once nothing else is playing.
            pendingTexts.addLast("路线规划失败");
        }
        handler.obtainMessage(checkQueueWhat).sendToTarget();

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    /**
     * Each prompt is queued as-is whatever its type, and it plays after earlier prompts rather
     * than replacing them.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        if(pendingTexts != null) {
            pendingTexts.addLast(text);
        }
        handler.obtainMessage(checkQueueWhat).sendToTarget();
    }

    @Override
    public void onGetNavigationText(String text) {
        if(pendingTexts != null) {
            pendingTexts.addLast(text);
        }
        handler.obtainMessage(checkQueueWhat).sendToTarget();
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        if(pendingTexts != null) {
            // Queued with a check message, like the other route-replan prompts.
            pendingTexts.addLast("前方路线拥堵，路线重新规划");
        }
        handler.obtainMessage(checkQueueWhat).sendToTarget();
    }


    @Override
    public void onArrivedWayPoint(int i) {

    }


    @Override
    public void onReCalculateRouteForYaw() {
        if(pendingTexts != null) {
            pendingTexts.addLast("路线重新规划");
        }
        handler.obtainMessage(checkQueueWhat).sendToTarget();

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }


    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo startCamera, AMapNaviCameraInfo endCamera, int status) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] serviceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross cross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo facilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] facilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {

    }


    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {

    }

    /**
     * Unlike the int-code overload above, this result-object overload queues nothing.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {

    }

    @Override
    public void onGpsSignalWeak(boolean weak) {

    }
}
