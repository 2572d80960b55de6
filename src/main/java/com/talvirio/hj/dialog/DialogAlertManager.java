/*
 * Static helpers that each build one of three dialogs from the given arguments, show it at once,
 * and return it so the caller can keep or dismiss it.
 */
package com.talvirio.hj.dialog;

import android.content.Context;

import com.talvirio.hj.auctionandseckill.dialog.BindSecurityDepositDialog;
import com.talvirio.hj.auctionandseckill.dialog.EarnestMoneyDialog;
import com.talvirio.hj.auctionandseckill.dialog.SpikeOpenScreenAnimationDialog;

/**
 * Shows the market's dialogs.
 */
public class DialogAlertManager {

    public static SpikeOpenScreenAnimationDialog getSpikeOpenScreenAnimationDialog(Context context) {
        SpikeOpenScreenAnimationDialog dialog = new SpikeOpenScreenAnimationDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * price and id go straight to the dialog's constructor; nothing here checks them.
     */
    public static BindSecurityDepositDialog getBindSecurityDepositDialog(Context context, double price, int id) {
        BindSecurityDepositDialog dialog = new BindSecurityDepositDialog(context, price, id);
        dialog.show();
        return dialog;
    }

    /**
     * Same pattern, with the shop name added to the constructor arguments.
     */
    public static EarnestMoneyDialog getEarnestMoneyDialog(Context context, double price, String shopName, int id) {
        EarnestMoneyDialog dialog = new EarnestMoneyDialog(context, price, shopName, id);
        dialog.show();
        return dialog;
    }
}
