// Stand-in for the JPush SDK (cn.jpush): no push service here; it keeps its state and hands out a
// fixed registration id once initialised.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String LOCAL_REGISTRATION_ID = "local-registration-id";
    private static boolean debug;
    private static boolean inited;
    private static boolean stopped;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
        inited = true;
    }

    /** Empty until init has run, like a device not yet registered. */
    public static String getRegistrationID(Context context) {
        return inited ? LOCAL_REGISTRATION_ID : "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
