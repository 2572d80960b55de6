/*
 * Application subclass that starts the app's SDKs and holds app-wide state: coordinates, the
 * logged-in user, the push registration id and various flags. A static block sets the
 * social-platform keys when the class loads, before onCreate. onCreate stores the instance and
 * then initializes location, lifecycle callbacks, push, maps, analytics, networking and storage.
 * The permission helpers check a single permission and request the whole group when it is missing.
 */
package com.talvirio.hj;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v4.content.PermissionChecker;
import android.util.DisplayMetrics;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.alvilia.library.base.BaseApplication;
import com.alvilia.library.http.HttpManagerInitor;
import com.alvilia.library.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.talvirio.hj.callback.AppLifecycleCallbacks;
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp;
import com.talvirio.hj.greendao.GreenDaoManager;
import com.talvirio.hj.location.LocationService;
import com.talvirio.hj.location.MyLocationListener;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.welfare.util.WelfareSputil;
import com.zxy.tiny.Tiny;

import io.paperdb.Paper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LifePlusApplication extends BaseApplication {

    public double lat;//经纬度
    public double log;//经纬度
    public String city;
    public String address;

    public double nowlat;//经纬度
    public double nowlog;//经纬度
    public String nowcity;
    public String nowaddress;

    /**
     * Set by AuthLogin after a successful registration and returned by getLoggedInUser.
     */
    public User user;//用户信息
    private static LifePlusApplication instance;
    /**
     * Replaced in initJPush with the id JPush reports; AuthLogin fetches it again only when it is
     * empty.
     */
    public static String registrationId = "JPushMessageReceiver";

    public static int screenWidth;//屏幕的宽度
    public static int screenHeight;// 屏幕的高度
    public String adCode = "";// 百度地图行政代码

    public LocationService locationService;

    public static String ORDERID = "";//订单号

    public Integer applyPicCount = 2;
    public Integer provePicCount = 20;

    public boolean firstStar = true;//判断是否是第一次进入首页

    public boolean isAuctionandSeckill = false;//判断从竞拍和秒杀返回首页 添加一个标志位

    public static String TRAVEL_ORDER_ID = "";

    public static String WATERSTR = "";
    public static String DISHTYPE = "";

    public static boolean SHOWVOUCHERDIALOG = false;
    private MyLocationListener mListener = new MyLocationListener(1);

    public DiningSetInfoDetailResp mInfoDetailResp;

    static {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        //新浪微博(第三个参数为回调地址)
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");

        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public boolean cancelLocation = false;

    private AppLifecycleCallbacks mActivityLifecycleCallbacks;

    /**
     * Before onCreate runs this builds a separate instance; onCreate then points the static
     * reference at the system-created one.
     */
    public static LifePlusApplication getInstance() {
        if (instance == null) {
            instance = new LifePlusApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after the superclass call so that the initializers below, and anything they
        // reach, see this instance through getInstance.
        instance = this;
        initLocation();
        mActivityLifecycleCallbacks = new AppLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        initJPush();
        initBaiDuMap();
        initUmeng();
        WelfareSputil.getInstance().init(this);
        HttpManagerInitor.init(this, getDebugEnable());
        GreenDaoManager.getInstance();
        Paper.init(this);
        Tiny.getInstance().init(this);
        // 初始化极光分析
        JAnalyticsInterface.init(this);
        resolveOppoAssetManagerfinalize();
    }

    // 通过反射停止 FinalizerWatchdogDaemon
    private void resolveOppoAssetManagerfinalize() {
        // Reflectively calls stop, declared on the superclass of the FinalizerWatchdogDaemon
        // class, on that class's INSTANCE field; any Throwable, such as a missing class or method,
        // is printed and ignored so startup continues.
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /***
     * 初始化定位sdk
     */
    private void initLocation() {
        locationService = new LocationService(getApplicationContext());
    }

    private void initUmeng() {
        // Initializes Umeng with its app key, the channel name "Umeng", the phone device type and
        // an empty push secret; logging is then switched on.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
    }

    @Override
    public void onTerminate() {
        LogUtil.e("onTerminate==");
        // Undoes the lifecycle-callback registration made in onCreate.
        unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        super.onTerminate();
    }


    private void initBaiDuMap() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
    }

    // 注册极光推送
    private void initJPush() {
        //调试模式
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Overwrites the static id right after JPush is initialized.
        registrationId = JPushInterface.getRegistrationID(this);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so that classes from secondary dex
        // files can be loaded during startup.
        MultiDex.install(this);
    }

    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * Only the first entry, fine location, is checked, for the calling pid and uid. If it is
     * granted the method returns true without checking the others. If not, it requests all seven
     * on API 23 and above with request code 1 and returns false. The user's answer arrives later
     * in the activity's permission-result callback.
     */
    public boolean requestAppPermissions(Activity activity) {
        String[] permissions = new String[]{
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.REQUEST_INSTALL_PACKAGES,
        };

        if (permissions.length > 0) {
            String permission = permissions[0];
            int checkself = PermissionChecker.checkPermission(getContext(), permission, Binder.getCallingPid(), Binder.getCallingUid(), getContext().getPackageName());
            boolean isGranted = checkself == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                return true;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(permissions, 1);
                }
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Checks only read storage and, if it is missing, requests both storage permissions; request
     * code 1 is shared with requestAppPermissions, so the code alone cannot tell the two results
     * apart.
     */
    public boolean PermissionsWrite(Activity activity) {
        String[] permissions = new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        if (permissions.length > 0) {
            String permission = permissions[0];
            int checkself = PermissionChecker.checkPermission(getContext(), permission, Binder.getCallingPid(), Binder.getCallingUid(), getContext().getPackageName());
            boolean isGranted = checkself == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                return true;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(permissions, 1);
                }
                return false;
            }
        } else {
            return true;
        }
    }

    public User getLoggedInUser() {
        return user;
    }

    /**
     * Never returns null; when nothing is stored it returns a new empty object that is not saved,
     * so changes to it are lost and each call yields another one.
     */
    public DiningSetInfoDetailResp getSetInfoDetail() {
        return this.mInfoDetailResp == null ? new DiningSetInfoDetailResp() : mInfoDetailResp;
    }
}
