/*
 * Builds a Dialog from a fixed layout and lets callers fill it through chained setters before
 * show(). builder() must run first: it inflates the view, looks up the widgets and creates the
 * dialog that the setters and show() rely on. The icon, message and buttons become visible only
 * when their setter is called, so unused parts keep the visibility given in the layout.
 */
package com.talvirio.hj.auctionandseckill.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.hj.R;

/**
 * The auction screens' confirm dialog: an icon, a title, an optional message and one or two
 * buttons. Each button runs its listener and closes the dialog.
 */
public class AlertDialogAuction {

    private final Context context;
    private Dialog dialog;
    private ImageView ivIcon;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialogAuction(Context context) {
        this.context = context;
    }

    /**
     * Calling it again inflates a new view and creates a new dialog, dropping any earlier
     * settings.
     */
    public AlertDialogAuction builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_auction, null);
        ivIcon = view.findViewById(R.id.iv_icon);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.MessageDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialogAuction setIconRes(int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogAuction setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public AlertDialogAuction setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Controls dismissal by back key and outside touch. The buttons still close the dialog either
     * way.
     */
    public AlertDialogAuction setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialogAuction setPositiveButtonColor(int color) {
        btnPos.setTextColor(color);
        return this;
    }

    public AlertDialogAuction setPositiveButtonBackGround(Drawable background) {
        btnPos.setBackground(background);
        return this;
    }

    public AlertDialogAuction setPositiveButton(String text, View.OnClickListener listener) {
        // Uses the same text, visibility and dismiss handling as the negative button, through
        // button().
        return button(btnPos, text, listener);
    }

    public AlertDialogAuction setNegativeButton(String text, View.OnClickListener listener) {
        return button(btnNeg, text, listener);
    }

    /**
     * Both buttons share this: it sets the text, shows the button, and wraps the listener.
     */
    private AlertDialogAuction button(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A null listener leaves the button only closing the dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Dismissal follows the listener call, so the dialog is still showing while the
            // listener runs.
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
