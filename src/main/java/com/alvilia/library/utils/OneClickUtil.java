package com.alvilia.library.utils;

/**
 * Click guard for one key (a method name or an object's text): check() is true for a click less
 * than a second after the previous one on the same key.
 */
public class OneClickUtil {

    private static final long CLICK_DELAY_TIME = 1000;

    private final String methodName;
    private long lastClickTime;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = now;
            return false;
        }
        return true;
    }
}
