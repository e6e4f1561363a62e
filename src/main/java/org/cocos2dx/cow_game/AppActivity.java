/*
 * Hosts the Cocos2d-x game view and serves as the native side of the game's platform calls: static
 * methods take a string argument, and results go back by evaluating platform.* script functions on
 * the GL thread. onCreate must run first, because it sets the shared static activity, context,
 * containers, screen size and ad manager that the other static methods read without null checks.
 * Once the phone-state permission check passes, it reports activation events to a remote endpoint
 * with hashed device identifiers, gated by one-shot flags kept through SpUtils. Reward video,
 * banner and express ads are loaded through TTAdSdk; the loaded ads sit in static fields and their
 * views go into two overlay containers on the UI thread. WeChat login, sharing and a re-login
 * dialog use the WeChat open SDK, and lifecycle callbacks are forwarded to SDKWrapper.
 */
package org.cocos2dx.cow_game;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.c.a.a.c;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.cow_game.utils.DeviceManagerUtils;
import org.cocos2dx.cow_game.utils.MD5Utils;
import org.cocos2dx.cow_game.utils.SpUtils;
import org.cocos2dx.cow_game.utils.TimeUtils;
import org.cocos2dx.cow_game.wxshare.WXAppIdBean;
import org.cocos2dx.cow_game.wxshare.WxUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Keeps its collaborators in static fields so the static entry points can reach the live instance;
 * those fields are only assigned when onCreate gets past the isTaskRoot check.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set by setupTTAdManager from initBUAD. Every ad loader calls createAdNative on it directly,
     * so no load may start before onCreate has run.
     */
    public static TTAdManager mTTAdManager;
    public static TTAdNative rewardAdNative;

    /**
     * The banner currently shown or rendering. A newly loaded banner destroys the previous one
     * before replacing it, and closeBannerAd destroys it but leaves the reference in place.
     */
    private static TTNativeExpressAd mTTBannerAd;
    /**
     * The last loaded express ad, kept so closeExpressAd can destroy it.
     */
    public static TTNativeExpressAd mTTAd;

    public static AppActivity activity;
    public static Context context;
    /**
     * True from the start of loadRewardAd until onError or onRewardVideoCached. A successful
     * onRewardVideoAdLoad leaves it true. playVideo reads it to avoid starting a second load while
     * one is in flight.
     */
    public static boolean isLoading;

    /**
     * Passed to com.c.a.a_2.a with the launch intent in onCreate and with each new intent in
     * onNewIntent. Its callback only calls a() and b() on the data and logs it. onDestroy sets it
     * to null.
     */
    c wakeUpAdapter = new c() {

        @Override
        public void a(com.c.a.b.a_2 data) {
            data.a();
            data.b();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + data.toString());
        }

    };

    /**
     * Both containers come from activity_main in onCreate and start INVISIBLE. Their content and
     * visibility are only changed inside runOnUiThread blocks.
     */
    public static ViewGroup banner_container;
    public static ViewGroup expressAd_container;
    public static TTAdNative expressAdNative;
    /**
     * Set true by each loadBannerAd request and consumed by the first successful render, so only
     * one rendered view per request is attached. closeBannerAd clears it, so a render that arrives
     * after a close is not attached.
     */
    public static boolean bannerIsNeedShow;
    public static TTAdNative bannerAdNative;
    /**
     * Pixel size of the default display, read once in onCreate. Both stay 0 until then.
     * showExpressAd multiplies its ratio arguments by them.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static TTRewardVideoAd mttRewardVideoAd;

    /**
     * Filled by wechatCodeCallback just before it forwards them to the game.
     */
    public static String wechatCode = "";
    public static  String help_id = "";
    /**
     * Guard for the re-login dialog in againWXCode; onCreate resets it to false.
     */
    public static boolean isShouquan ;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    public long exitTime = 0;
    public static String deviceID;
    public static View splashView;
    /**
     * Each entry holds three hex hashes joined by '|'. checkFirst splits an entry and compares the
     * fields by position.
     */
    private static String[] imeiArray = {//(imei_md5 | imei_md5_two | meid_md5)
            "4e562173ac5921cc74197be9c705b866|652a694b50e7076f108e0dc8cfd1a4b6|bce78e20234c2f376c47a40b5476b3c6",
            "3548c5a97d82e4a1feef25ec43883f3e|f23c43cb5833f2c056f0646b71ae4ba7|800ab407ba1da6b9377f66e8c9209422",
            "420fd7ff32c91f86a3a8b8df85f08110|550675223b65dbb681dbb230a5805a84|9806e49bd81bb41b4f58adbdd9b3fe23"

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this instance is not the task root, none of the setup below runs, so the static
        // fields are not pointed at this instance and no ads or reports start.
        if (!isTaskRoot()) {
            return;
        }

        // SDKWrapper is initialised before any lifecycle forwarding below can reach it.
        SDKWrapper.getInstance().init(this);
        UMGameAgent.init(this);

        //1、得到一个Context对象
        context = getApplicationContext();
        activity = this;

        // Clears the dialog guard so a fresh start can show the re-login dialog again.
        isShouquan = false;

        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // addContentView layers the ad layout on top of the existing content instead of replacing
        // it, so the game view stays underneath and the containers float above it.
        addContentView(inflater.inflate(R.layout.activity_main, null), layoutParam);

        banner_container = findViewById(R.id.banner_container);
        expressAd_container = findViewById(R.id.expressAd_container);
        banner_container.setVisibility(View.INVISIBLE);
        expressAd_container.setVisibility(View.INVISIBLE);


        // getSize gives the size in pixels for the current rotation. The values are read once, so
        // a later rotation does not update them.
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        screenWidth = outPoint.x;
        screenHeight = outPoint.y;

        // Ads are set up before the permission check, so they load even when the permission is
        // refused.
        initBUAD();

        // Hands the launch intent to the same adapter that onNewIntent later uses for new intents.
        com.c.a.a_2.a(this.getIntent(), wakeUpAdapter);

        // 检测是否有读电话权限
        checkReadPermission();
    }

    /**
     * If READ_PHONE_STATE is already granted, it goes straight to the activation reports.
     * Otherwise both rationale branches make the same request with code 1010, whose answer arrives
     * in onRequestPermissionsResult.
     */
    private void checkReadPermission(){
        // 检测是否授权
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            // 有权限，直接执行
            permissionGranted();
        }else {
            // 没有授权，判断是否弹出过
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_PHONE_STATE)){
                // 弹出过并且拒绝了
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1010);
            }else {
                // 没有弹出过，请求弹窗
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1010);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1010 is acted on. An empty permissions array, which Android delivers
        // when the request is interrupted, takes the granted branch.
        switch (requestCode){
            case 1010:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    // 拒绝授权，回调
                    permissionDenied();
                }else {
                    // 权限通过，回调
                    permissionGranted();
                }
            default:
                break;
        }
    }

    /**
     * Sends up to two one-shot reports. Type "0" is sent while isActivate (default true) is set,
     * and type "6" is sent when the stored first-activate time passes TimeUtils.isTomorrow and
     * isTomorrowActivate (default true) is still set. getCallBackReg clears each flag.
     */
    private void permissionGranted(){

        boolean isActivate = SpUtils.getBoolean(activity, "isActivate",true);
        if (isActivate){
            // getCallBackReg saves the flag before the request is sent, so each one-shot report is
            // attempted once, whatever the network outcome.
            getCallBackReg("10","0");
        }

        // The type "0" report saves the first-activate time. Until then it is missing, is read as
        // -1 and handed to TimeUtils.isTomorrow as it is.
        boolean isTomorrow = TimeUtils.isTomorrow(SpUtils.getLong(activity,"isFirstActivateTime",-1));
        boolean isTomorrowActivate = SpUtils.getBoolean(activity,"isTomorrowActivate",true);
        // Example: the first run sends type 0 and stores time T. A later run where isTomorrow(T)
        // holds sends type 6 once, and after that isTomorrowActivate is false.
        if (isTomorrow && isTomorrowActivate){
            getCallBackReg("10","6");
        }
    }
    /**
     * Refusal only shows a toast, so no activation report is sent on this run.
     */
    private void permissionDenied(){
        Toast.makeText(activity,"权限不足",Toast.LENGTH_SHORT).show();
    }



    /**
     * Sends a type "1" report when isFirst is exactly the string "true". Otherwise it sends one
     * only when all three device hashes are non-empty and at least one matches the same position
     * in an imeiArray entry. In any other case nothing is sent.
     */
    public static void checkFirst(final String isFirst) {
        Log.d("TAG", "isfirst:" + isFirst);
        String imei1 = "";
        String imei2 = "";
        String mei = DeviceManagerUtils.getMEID(activity);
        String[] imeiM = DeviceManagerUtils.getIMEIMultiple(activity);
        // The IMEI array may be null or hold a single slot. Missing slots stay "" and are hashed
        // like any other value.
        if (imeiM != null && imeiM.length > 0) {
            imei1 = imeiM[0];
            if (imeiM.length > 1) {
                imei2 = imeiM[1];
            }
        }
        String imei1md5 = MD5Utils.MD5(imei1);
        String imei2md5 = MD5Utils.MD5(imei2);
        String meiMd5 = MD5Utils.MD5(mei);

        // isFirst：true 为第一次激活，false 为不是第一次激活
        if ("true".equals(isFirst)) {
            getCallBackReg("10","1");
            Log.d("TAG", "注册激活");
            return;
        }

        // 不是第一次激活时，判断设备是否在列表中
        if (!TextUtils.isEmpty(imei1md5) && !TextUtils.isEmpty(imei2md5) && !TextUtils.isEmpty(meiMd5)) {

            // 循环遍历设备列表
            for (String item : imeiArray) {
                // split takes a regex, so the bar must be escaped. Each entry gives fields 0 to 2,
                // compared against the first IMEI hash, the second IMEI hash and the MEID hash. A
                // single positional match is enough, and the loop stops at the first matching
                // entry.
                String[] imei = item.split("\\|");
                if (imei1md5.equals(imei[0]) || imei2md5.equals(imei[1]) || meiMd5.equals(imei[2])) {
                    getCallBackReg("10","1");
                    return;
                }
            }
        }

    }

    //type 0机器激活 1注册激活 6次日激活
    public static void getCallBackReg(String chanelId, String type) {
        String imei1 = "";
        String imei2 = "";
        String mei = DeviceManagerUtils.getMEID(activity);
        String[] imeiM = DeviceManagerUtils.getIMEIMultiple(activity);
        if (imeiM != null && imeiM.length > 0) {
            imei1 = imeiM[0];
            if (imeiM.length > 1) {
                imei2 = imeiM[1];
            }
        }
        String imei1md5 = MD5Utils.MD5(imei1);
        String imei2md5 = MD5Utils.MD5(imei2);
        String meiMd5 = MD5Utils.MD5(mei);
        String android_id_md5 = DeviceManagerUtils.getAndroidIdMd5(activity);
        String oaid = DeviceManagerUtils.getOaid();

        Log.e("TAG", "imei1=" + imei1 + ",imei2=" + imei2 + "，meid=" + mei + ",imei1md5=" + imei1md5 + ",imei2md5=" + imei2md5 + ",meidMd5=" + meiMd5 + "，androidIdMd5=" + android_id_md5 + ",oaid=" + oaid);
        String utype = "";
        if (chanelId.equals("10") || chanelId.equals("11")) {
            utype = "toutiao";
        } else if (chanelId.equals("3")) {
            utype = "kuaishou";
        }
        String url = "https://data-center.example/api/" + utype + "/callback_reg?app_id=7&app_channel_id=" + chanelId + "&event_type=" + type
                + "&imei_md5=" + imei1md5 + "&imei_md5_two=" + imei2md5 + "&imei_md5_three=" + meiMd5 + "&android_id_md5=" + android_id_md5 + "&oaid=" + oaid;
        // The flags are written before the request goes out. Type "1" writes none, so checkFirst
        // can send it again on every qualifying call.
        if (type.equals("0")){
            SpUtils.saveBoolean(activity,"isActivate",false);
            SpUtils.saveLong(activity,"isFirstActivateTime",System.currentTimeMillis());
        }else if (type.equals("6")){
            SpUtils.saveBoolean(activity,"isTomorrowActivate",false);
        }
        // A new client is built for every report.
        OkHttpClient okHttpClient = new OkHttpClient();
        //把创建的对象okHttpClient中创建一个对象，通过这个构建一个okhttp3.Call对象
        Request request = new Request.Builder().get().url(url).build();
        okhttp3.Call call = okHttpClient.newCall(request);
        //利用创建好的okhttp3.Call对象回调接口，enqueue()不会阻塞，会另开线程
        call.enqueue(new okhttp3.Callback() {
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.d("TAG", e.getMessage() + "data-center请求失败");
            }


            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                Log.d("TAG", "data-center请求成功");
                // The body is never read and the status is not checked, so any HTTP reply,
                // including an error status, is logged as success. Closing the response releases
                // its connection.
                response.close();
            }

        });
    }

    /**
     * Only logs its argument and changes no state.
     */
    public static void beginLoading(String str) {
        Log.d("TAG", str);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper receives the same surface view that is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        // After this, onNewIntent would pass null as the adapter.
        wakeUpAdapter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        // A new intent reaches both SDKWrapper and the same adapter that onCreate used for the
        // launch intent.
        com.c.a.a_2.a(intent, wakeUpAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    /**
     * SDKWrapper is told before super handles the press, since super may finish the activity.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * SDKWrapper is notified before super.onStart here, the reverse of the order used in onResume
     * and onStop.
     */
    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }


    /**
     * The ad manager is fetched before TTAdSdk.init runs. It then loads a reward ad at once and
     * again 3000 ms later. Each successful load overwrites mttRewardVideoAd, so the later ad
     * replaces the earlier one if it has not been shown yet.
     */
    public void initBUAD() {

        // 初始化广告管理对象
        setupTTAdManager();
        // 初始化穿山甲SDK
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("天天抓牛")
                .titleBarTheme(1)
                .allowShowNotify(false) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .build());
        loadRewardAd();
        // A Handler made without arguments uses the looper of the calling thread, so the delayed
        // reload runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardAd();
            }
        }, 3000);

    }


    //初始化广告管理对象
    public static void setupTTAdManager() {
        // Must run before any createAdNative call, since the loaders use mTTAdManager without
        // checking it.
        mTTAdManager = TTAdSdk.getAdManager();
    }

    //加载视频广告

    public static void loadRewardAd() {
        // A fresh TTAdNative is made for each load from the application context, replacing the
        // previous rewardAdNative.
        rewardAdNative = mTTAdManager.createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)
                .build();


        // Set before the request, so a playVideo that arrives while the load is in flight does not
        // start another load.
        isLoading = true;
        rewardAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("message:" + message + " code:" + code);
                isLoading = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                System.out.println("onRewardVideoAdLoad");
                // The ad is stored as soon as the load callback fires, before onRewardVideoCached,
                // which is the only success path that clears isLoading.
                mttRewardVideoAd = ttRewardVideoAd;
                // Each callback forwards its event by evaluating a platform.* function through
                // runOnGLThread, so the script runs on the engine's GL thread and not on the SDK's
                // callback thread.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("platform.playRewardVideoStartShow();");
                            }
                        });
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("platform.rewardVideoClick();");
                            }
                        });
                    }

                    @Override
                    public void onAdClose() {

                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("platform.playRewardVideoCloseShow();");
                            }
                        });
                        // Each close starts the next load. playVideo cleared the shown ad from
                        // mttRewardVideoAd, so until the new ad arrives the game is told it is
                        // loading.
                        loadRewardAd();
                    }

                    // Completion is the only path that reports a reward to the game.
                    @Override
                    public void onVideoComplete() {
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("platform.rewardVideoSuccess();");
                            }
                        });
                    }

                    @Override
                    public void onVideoError() {
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("platform.playRewardVideoFail();");
                            }
                        });
                    }

                    // Reward verification and skips are ignored, so a skipped video sends no
                    // success or failure, only the close event.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }


            // Clears the in-flight flag. The message it prints is the same one that
            // onRewardVideoAdLoad prints.
            @Override
            public void onRewardVideoCached() {
                isLoading = false;
                System.out.println("onRewardVideoAdLoad");
            }
        });

    }

    public static void playVideo(String str) {
        System.out.println(str);
        // The show call must run on the UI thread. An ad plays only once, so it is cleared once
        // shown. If no ad has loaded yet, the game is told it is loading, and a new load starts
        // only when none is in flight.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: right after a close starts a reload, a playVideo call finds null, sends
                // playRewardVideoLoading, and skips loadRewardAd because isLoading is still true.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    mttRewardVideoAd = null;
                } else {
                    activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("platform.playRewardVideoLoading();");
                        }
                    });
                    if (!isLoading) {
                        loadRewardAd();
                    }

                }

            }
        });
    }


    /**
     * s must hold at least four comma-separated fields. Fewer fields throw an index exception, and
     * a non-numeric field 2 or 3 throws NumberFormatException, either way before any request.
     * Fields 0 and 1 are not used.
     */
    public static void loadBannerAd(String s) {
        // Set before the load so that the first successful render of this request is attached.
        bannerIsNeedShow = true;
        Log.d("TAG",s);
        String[] bannerSize = s.split(",");
        String w = bannerSize[2];
        String h = bannerSize[3];

        // 宽高比例只做数字解析，不参与广告尺寸
        Double.valueOf(w);
        Double.valueOf(h);



        // A new TTAdNative is created for each banner request.
        bannerAdNative = mTTAdManager.createAdNative(context);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        bannerAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求广告出错回调
            @Override
            public void onError(int code, String message) {
                // A load error goes through closeBannerAd, which destroys any previous banner and
                // empties and hides the container.
                AppActivity.closeBannerAd("banner load error");
                Log.d("TAG", "onError:" + code + " message:" + message);
            }

            //请求广告成功回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result leaves the container and mTTBannerAd as they were.
                if (list == null || list.size() == 0) {
                    return;
                }
                // The earlier banner is destroyed before its reference is replaced.
                if (mTTBannerAd != null) {
                    mTTBannerAd.destroy();
                }
                mTTBannerAd = list.get(0);
                // The banner carousel slides every 30 seconds.
                mTTBannerAd.setSlideIntervalTime(30 * 1000);
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("TAG", "onAdClicked");
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("platform.bannerClick();");
                            }
                        });

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("TAG", "onAdShow");
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("platform.bannerShow();");
                            }
                        });
                    }

                    // A render failure is ignored, so the container keeps whatever it last held.
                    @Override
                    public void onRenderFail(View view, String message, int code) {

                    }

                    // The view is attached on the UI thread but stays hidden until the game calls
                    // showBannerAd, because loading never changes the container's visibility.
                    @Override
                    public void onRenderSuccess(final View adView, float width, float height) {
                        Log.d("TAG", "bannerRenderSuccess");
                        if (bannerIsNeedShow) {
                            bannerIsNeedShow = false;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    banner_container.removeAllViews();
                                    banner_container.addView(adView);
                                }
                            });
                        }
                    }
                });
                // render() leads to onRenderSuccess or onRenderFail on the listener set just
                // above.
                mTTBannerAd.render();
            }

        });

    }

    /**
     * Only changes visibility. Called before any render succeeds, it shows an empty container.
     */
    public static void showBannerAd(String str) {
        Log.d("TAG",str);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner_container.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The banner is destroyed on the calling thread, while the view removal and the flag reset are
     * posted to the UI thread.
     */
    public static void closeBannerAd(String str) {
        Log.d("TAG",str);
        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerIsNeedShow = false;
                banner_container.removeAllViews();
                banner_container.setVisibility(View.INVISIBLE);
            }
        });

    }


    /**
     * Stores the code and id, then sends "code|10|id" to the game with the channel fixed at 10.
     * For example, code "abc" and id "5" become platform.wxCodeBack('abc|10|5'). The values are
     * placed inside a single-quoted script literal.
     */
    public void wechatCodeCallback(String code, String id) {

        help_id = id;
        wechatCode = code;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("TAG", "wechatCode:" + AppActivity.wechatCode + " chanelId:10" + " help_id:" + AppActivity.help_id);
                String str = AppActivity.wechatCode + "|" + "10" + "|" + AppActivity.help_id;
                Cocos2dxJavascriptJavaBridge.evalString("platform.wxCodeBack('" + str + "');");
            }
        });
    }

    /**
     * Builds and registers a new API object on each call, then sends a fixed text message to a
     * chat (WXSceneSession) with a transaction tag from buildTransaction("text").
     */
    public static void shareForFrends() {

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        api.registerApp("YOUR_WX_APP_ID");

        WXTextObject textObj = new WXTextObject();
        textObj.text = "asdasdasdadsasd";

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = "asdasdasdadsasd000";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = activity.buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);

    }

    /**
     * JSON的配置微信分享
     * @param jsonString
     */
    public static void shareWebpageToWx(String jsonString) {
        WxUtils wxUtils;

        //将JSON的String 转成一个WXAppIdBean对象
        WXAppIdBean wxAppIdBean = new Gson().fromJson(jsonString, WXAppIdBean.class);
        if (wxAppIdBean == null) {
            wxUtils = WxUtils.getInstance();
        }else {
            wxUtils = WxUtils.getInstance(wxAppIdBean, 0);
        }

        if (wxAppIdBean != null)
        wxUtils.shareWebpageToWx(wxAppIdBean.getUrl(), wxAppIdBean.getInvite_title(),wxAppIdBean.getInvite_desc(),wxAppIdBean.getInvite_img(), SendMessageToWX.Req.WXSceneSession);

    }

    //唯一标识
    public String buildTransaction(final String type) {

        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }

    /**
     * Fields 2 and 3 of s are fractions of the screen width and height. For example,
     * "a,b,0.5,0.25" on a 1080x2160 screen gives 540x540 pixels after the int cast truncates. The
     * requested ad size stays fixed at 280 regardless of these values.
     */
    public static void showExpressAd(String s) {

        String[] bannerSize = s.split(",");

        String w = bannerSize[2];
        String h = bannerSize[3];

        double expressAdRealW = Double.valueOf(w);   //宽比例*实际的屏幕宽度
        int expressAdW = (int) (expressAdRealW * screenWidth);   //向下取整

        double expressAdRealH = Double.valueOf(h);
        int expressAdH = (int) (expressAdRealH * screenHeight);  //向下取整

        // The container's layout params are resized in pixels before the load starts, so the ad
        // view is later placed into a box of this size.
        expressAd_container.getLayoutParams().width = expressAdW;
        expressAd_container.getLayoutParams().height = expressAdH;

        Log.d("TAG", "expressAdW : " + expressAdW + " expressAdH : " + expressAdH);

        //模板广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_EXPRESS_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(280, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        // A new TTAdNative is created for each express request.
        expressAdNative = mTTAdManager.createAdNative(context);

        expressAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TAG", "load error : " + code + ", " + message);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        expressAd_container.removeAllViews();
                        expressAd_container.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // An empty result changes nothing, and the previous mTTAd stays in place.
                if (list == null || list.size() == 0) {
                    return;
                }
                mTTAd = list.get(0);

                AppActivity.bindAdListener(mTTAd);

                mTTAd.render();

            }
        });
    }

    /**
     * Only a successful render affects the UI. Unlike the banner, there is no show flag, so every
     * successful render replaces the container's content and makes it visible at once.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("TAG", "广告被点击");

            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("TAG", "广告展示");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                Log.d("TAG", "render fail:" + message + " code:" + code);
            }

            @Override

            public void onRenderSuccess(final View adView, float width, float height) {
                //返回view的宽高 单位 dp
                Log.d("TAG", "渲染成功");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        expressAd_container.removeAllViews();
                        expressAd_container.addView(adView);
                        expressAd_container.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
    }


    /**
     * Destroys the ad on the calling thread and then empties and hides the container on the UI
     * thread. The mTTAd reference is kept.
     */
    public static void closeExpressAd(String str) {
        Log.d("TAG", str);
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                expressAd_container.removeAllViews();
                expressAd_container.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is 1500
        // ms later, which is within 2000, so the activity finishes. A press at 12500 instead would
        // show the toast again. Returning true consumes the back key-down without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000)  //System.currentTimeMillis()无论何时调用，肯定大于2000
            {
                Toast.makeText(getApplicationContext(), "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If WeChat is missing, it toasts on the UI thread and returns without registering. Otherwise
     * it registers the app and sends a user-info authorization request whose state is the current
     * milliseconds. The reply is not handled here; wechatCodeCallback is what forwards a code to
     * the game.
     */
    public static void getWechatCode(String str) {
        Log.d("TAG",str);
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if (!api.isWXAppInstalled()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        api.registerApp("YOUR_WX_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /**
     * The ID is computed on the UI thread, kept in deviceID, and then sent to the game from the GL
     * thread inside a single-quoted script literal.
     */
    public static void getDeviceID(String str) {
        Log.d("TAG",str);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceID = DeviceIdUtil.getUniquePsuedoID();
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("platform.deviceIDBack('" + deviceID + "');");
                    }
                });
            }
        });
    }

    public static void againWXCode(String str) {
        Log.d("TAG",str);

        // isShouquan keeps repeated expiry calls from stacking dialogs. It is reset when the confirm
        // button is pressed, on the GL thread, or when back or a touch outside cancels the dialog.
        if (isShouquan)
            return;

        // The guard is set on the calling thread before the dialog is posted, so a second call
        // made before the dialog appears is already blocked.
        isShouquan = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built inside runOnUiThread because it is attached to the
                // activity's window.
                new AlertDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setMessage("登录信息过期，请重新登录")
                        .setIcon(R.mipmap.ic_launcher)
                        //点击确定按钮事件
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isShouquan = false;
                                        Cocos2dxJavascriptJavaBridge.evalString("platform.aginLoginForJava();");
                                    }
                                });

                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                isShouquan = false;
                            }
                        }).show();
            }
        });
    }


}
