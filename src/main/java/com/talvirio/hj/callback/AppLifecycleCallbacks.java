/*
 * Implements the activity lifecycle callbacks with empty bodies and offers a static check of
 * whether a context can still start an image load.
 */
package com.talvirio.hj.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * Registered by LifePlusApplication. Tells image loaders whether their context can still take a
 * request.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * False for a finishing or destroyed activity, where Glide would refuse the request.
     */
    public static boolean canLoadImage(Context context) {
        // Only activities are inspected; any other non-null context passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed exists from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        // A null context is refused. An activity reaching this line is neither finishing nor,
        // where the check exists, destroyed.
        return context != null;
    }

    /**
     * The callbacks here do nothing, so canLoadImage does not depend on this object having been
     * registered.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
