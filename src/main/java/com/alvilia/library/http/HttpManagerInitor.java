package com.alvilia.library.http;

import android.content.Context;

/**
 * Called once from the Application: gives the http layer the context its settings are read from.
 */
public class HttpManagerInitor {

    public static void init(Context context, boolean debug) {
        HttpManager.init(context, debug);
    }
}
