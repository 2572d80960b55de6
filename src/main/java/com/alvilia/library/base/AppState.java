/*
 * Process-wide holder of login state, first-run state and cloud storage upload credentials. The
 * first-run flags and the token go through SPUtil on every get and set, so they survive restarts.
 * The aliyun fields and credentials live only in this single in-memory instance. SPUtil must be
 * initialised first, which BaseApplication.onCreate does, before the persisted getters or setters
 * are called.
 */
package com.alvilia.library.base;

import com.alvilia.library.utils.SPUtil;

public class AppState {

    /**
     * 用户标识是否为第一次使用应用
     */
    public static final String IS_FIRST = "is_first";
    public static final String key = "YOUR_API_KEY";
    /**
     * 是否为第一次安装应用
     */
    public static final String IS_FIRST_INSTALLATION = " is_first_installation";
    //骑手所在位置经纬度
    public static final String RIDER_LAT = "rider_lat";
    public static final String TOKEN = "token";
    public static final String USER_INFO = "user_info";
    private String message;
    private String token;
    private String aliyunDomain;
    private String aliyunEndPoint;
    private String securityToken;
    private String accessKeyId;
    private String accessKeySecret;
    private String aliYunBucket;

    private static AppState appState;
    private boolean isFirst;
    private boolean isFirstInstallation;

    /**
     * Creates the shared instance lazily. The lock is taken only while the instance is still null,
     * and the second check inside it stops two threads that both saw null from creating two
     * objects.
     */
    public static AppState getInstance() {
        if (appState == null) {
            synchronized (AppState.class) {
                if (appState == null) {
                    appState = new AppState();

                }
            }
        }
        return appState;
    }

    /**
     * Re-reads the stored flag on every call instead of trusting the field. A key that was never
     * written yields the default true, so a fresh install reports first use until setFirst(false)
     * is stored.
     */
    public boolean isFirst() {
        isFirst = SPUtil.getInstance().getFlag(IS_FIRST, true);
        return isFirst;
    }

    public boolean isFirstInstallation() {
        isFirstInstallation = SPUtil.getInstance().getFlag(IS_FIRST_INSTALLATION, true);
        return isFirstInstallation;
    }

    public void setFirstInstallation(boolean firstInstallation) {
        isFirstInstallation = firstInstallation;
        SPUtil.getInstance().setFlag(IS_FIRST_INSTALLATION, isFirstInstallation);
    }

    public void setFirst(boolean first) {
        isFirst = first;
        SPUtil.getInstance().setFlag(IS_FIRST, isFirst);
    }

    public String getToken() {
        // If the cache gives back null, String.valueOf turns it into the text "null" rather than a
        // null reference.
        token = String.valueOf(SPUtil.getInstance().getCache(AppState.TOKEN));
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        SPUtil.getInstance().setCache(AppState.TOKEN, this.token);
    }

    public String getAliyunDomain() {
        return aliyunDomain;
    }

    public void setAliyunDomain(String aliyunDomain) {
        this.aliyunDomain = aliyunDomain;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getAliyunEndPoint() {
        return aliyunEndPoint;
    }

    public void setAliyunEndPoint(String aliyunEndPoint) {
        this.aliyunEndPoint = aliyunEndPoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getAliYunBucket() {
        return aliYunBucket;
    }

    public void setAliYunBucket(String aliYunBucket) {
        this.aliYunBucket = aliYunBucket;
    }
}
