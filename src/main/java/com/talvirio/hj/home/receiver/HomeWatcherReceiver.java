/*
 * Broadcast receiver that writes the current time under "hiddenTime" in SPUtil's cache.
 * getInstance returns one shared instance. The register and unregister methods attach it to a
 * Context and also record the action in a static set, and isRegister answers from that set alone.
 */
package com.talvirio.hj.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.alvilia.library.utils.SPUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Notes when the Home key sends the app to the background ("hiddenTime"), so the home page can
 * locate again when the user comes back much later.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static HomeWatcherReceiver instance;
    /**
     * Static, so the record is shared by every context. After one register, the first unregister
     * removes the entry and a second unregister finds nothing.
     */
    private static final Set<String> registeredActions = new HashSet<>();

    public static synchronized HomeWatcherReceiver getInstance() {
        if (instance == null) {
            instance = new HomeWatcherReceiver();
        }
        return instance;
    }

    /**
     * Whether this receiver is registered for action.
     */
    public static boolean isRegister(LocalBroadcastManager manager, String action) {
        // The manager argument is not read; the answer comes only from the static set.
        return registeredActions.contains(action);
    }

    public void registerHomeKeyReceiver(Context context) {
        if (context == null) {
            return;
        }
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        registeredActions.add(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void unregisterHomeKeyReceiver(Context context) {
        // Unregisters only when the set still held the action. A second call, or a call with no
        // earlier register, returns without touching the context.
        if (context == null || !registeredActions.remove(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            return;
        }
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both the action and the "reason" extra must match, so other reasons for closing system
        // dialogs leave the cache untouched.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
            // Stores milliseconds since the epoch from System.currentTimeMillis.
            SPUtil.getInstance().setCache("hiddenTime", System.currentTimeMillis());
        }
    }
}
