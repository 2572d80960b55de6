/*
 * Wraps a platform Dialog around an inflated layout whose title, message, two buttons and divider
 * all start hidden. builder() must run first, because it creates the views and the dialog that
 * every setter and show() use. The setters fill in text and raise flags. show() turns those flags
 * into visibility through setLayout and then displays the dialog, and each button handler calls
 * its listener before dismissing that same dialog.
 */
package com.talvirio.hj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.hj.R;

/**
 * A centred confirm dialog: title and/or message, and one or two buttons. Build it with
 * builder(), the setters, then show(); each button runs its listener and closes the dialog.
 */
public class AlertDialogMe {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View imgLine;
    /**
     * These four flags are raised by the setters and read only in setLayout, the one place where
     * any hidden view becomes visible.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialogMe(Context context) {
        this.context = context;
    }

    /**
     * Inflates with a null parent and hides every part, so only what the setters and setLayout
     * enable later is shown.
     */
    public AlertDialogMe builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog_me, null);
        txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
        txtMsg = view.findViewById(R.id.txt_msg);
        txtMsg.setVisibility(View.GONE);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnNeg.setVisibility(View.GONE);
        btnPos = view.findViewById(R.id.btn_pos);
        btnPos.setVisibility(View.GONE);
        imgLine = view.findViewById(R.id.img_line);
        imgLine.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogMeStyle);
        dialog.setContentView(view);
        // The content is sized to 80% of the screen width, truncated: a 1080-pixel-wide screen
        // gives 864 pixels.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        view.setLayoutParams(new android.widget.FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialogMe setTitle(String title) {
        showTitle = true;
        // A null or empty title still shows the title row, filled with a default placeholder;
        // setMsg and both button setters do the same.
        txtTitle.setText(TextUtils.isEmpty(title) ? "标题" : title);
        return this;
    }

    public AlertDialogMe setMsg(String msg) {
        showMsg = true;
        txtMsg.setText(TextUtils.isEmpty(msg) ? "内容" : msg);
        return this;
    }

    public AlertDialogMe setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        // The listener may be null; either way the click ends by dismissing the dialog.
        btnPos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialogMe setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialogMe setPositiveButtonColor(int color) {
        btnPos.setTextColor(color);
        return this;
    }

    public AlertDialogMe setNegativeButtonColor(int color) {
        btnNeg.setTextColor(color);
        return this;
    }

    private void setLayout() {
        // With neither title nor message set, a default title is shown so the dialog is never
        // blank.
        if (!showTitle && !showMsg) {
            txtTitle.setText("提示");
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        // With no button set, a positive button with default text appears, and its click only
        // dismisses.
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText("确定");
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setOnClickListener(v -> dialog.dismiss());
        }
        if (showPosBtn) {
            btnPos.setVisibility(View.VISIBLE);
        }
        if (showNegBtn) {
            btnNeg.setVisibility(View.VISIBLE);
        }
        // The divider between the buttons shows only when both buttons are set.
        if (showPosBtn && showNegBtn) {
            imgLine.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }
}
