/*
 * Wraps the Logger library so that a log call produces output only while the application's debug
 * flag is on. Every method asks the BaseApplication singleton for that flag at call time, so
 * BaseApplication must exist before any logging, and a change to the flag applies from the next
 * call.
 */
package com.alvilia.library.utils;

import com.alvilia.library.base.BaseApplication;
import com.orhanobut.logger.Logger;

public class LogUtil  {

    private static boolean getLogEnable(){
        return BaseApplication.getInstance().getDebugEnable();
    }


    public static void d(Object message){
        if (getLogEnable()) {
            Logger.d(message);
        }
    }

    /**
     * The tag argument is not passed to Logger; only the object is logged.
     */
    public static void d(String tag, Object object) {
        if (getLogEnable()) {
            Logger.d(object);
        }
    }

    public static void e(String tag, String message) {
        if (getLogEnable()) {
            Logger.e(message);
        }
    }

    public static void json(String tag, String jsonString) {
        if (getLogEnable()) {
            Logger.json(jsonString);
        }
    }

    public static void xml(String tag, String xml) {
        if (getLogEnable()) {
            Logger.xml(xml);
        }
    }

    public static void d(String s) {
        if (getLogEnable()) {
            Logger.d(s);
        }
    }

    public static void i(String s) {
        if (getLogEnable()) {
            Logger.i(s);
        }
    }

    public static void e(String s) {
        if (getLogEnable()) {
            Logger.e(s);
        }
    }

    /**
     * A null throwable is logged with an empty message instead of being dereferenced.
     */
    public static void e(Throwable e) {
        if (getLogEnable()) {
            Logger.e(e, e != null ? e.getMessage() : "");
        }
    }

    public static void w(String s) {
        if (getLogEnable()) {
            Logger.w(s);
        }
    }

    /**
     * Despite its d name, this logs at error level through Logger.e, using the throwable's
     * message.
     */
    public static void d(Throwable throwable) {
        if (getLogEnable()) {
            Logger.e(throwable, throwable != null ? throwable.getMessage() : "");
        }
    }

    public static void json(String json) {
        if (getLogEnable()) {
            Logger.json(json);
        }
    }
}
