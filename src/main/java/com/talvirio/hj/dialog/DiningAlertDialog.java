package com.talvirio.hj.dialog;

import android.content.Context;

/**
 * The confirm dialog of the dining screens; it is AlertDialogMe.
 */
public class DiningAlertDialog extends AlertDialogMe {

    public DiningAlertDialog(Context context) {
        super(context);
    }
}
