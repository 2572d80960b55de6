/*
 * Starts the login route through ARouter, with intent flags chosen by caller. The Activity
 * overload clears activities above login and asks for a result with the login request code. The
 * Context overload adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a
 * non-activity context. The token-expiry variant also puts a tokenInvalid extra and navigates
 * without any caller context.
 */
package com.alvilia.library.router;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterManager {

    /**
     * 启动登录界面
     */
    @SuppressLint("WrongConstant")
    public static void startLoginActivity(Activity activity) {
        ARouter.getInstance().build(RouterUrl.login)
                // FLAG_ACTIVITY_CLEAR_TOP:0X04000000
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(activity, RequestCode.LOGIN_CODE);
    }

    /**
     * 启动登录界面
     */
    @SuppressLint("WrongConstant")
    public static void startLoginActivity(Context context) {
        ARouter.getInstance().build(RouterUrl.login)
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP:0X14000000
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context);
    }

    /**
     * 启动登录界面（token 过期时）
     */
    @SuppressLint("WrongConstant")
    public static void startLoginActivityByToken() {
        ARouter.getInstance().build(RouterUrl.login)
                .withBoolean("tokenInvalid", true)
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP:0X14000000
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }
}
