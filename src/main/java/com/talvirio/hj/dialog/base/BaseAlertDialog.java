/*
 * A base for alert dialogs built on a shared frame that holds a title, a content slot and cancel
 * and confirm buttons. Subclasses supply a layout that is inflated into the slot. Text and
 * listeners are stored by setters and applied in initWidgets, which BaseDialog.onCreate calls, so
 * they must be set before the first show. Both buttons route clicks to onClick, where a registered
 * listener takes over; without one the dialog just dismisses.
 */
package com.talvirio.hj.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.hj.R;

public abstract class BaseAlertDialog extends CenterDialog {
    private String title;
    /**
     * Has three states: null hides the left button container, the default empty string shows the
     * cancel string resource, and any other value is shown as given.
     */
    private String cancelText = "";
    private String confirmText;

    private Button btnCancel;
    private Button btnConfirm;
    private OnCancelClickListener onCancelClickListener;
    private OnConfirmClickListener onConfirmClickListener;

    public BaseAlertDialog(Context context) {
        super(context);
        // FILL_PARENT has the same value as MATCH_PARENT, so the dialog spans the full width;
        // BaseDialog passes this non-zero value through unchanged.
        setSizeWidth(WindowManager.LayoutParams.FILL_PARENT);
    }

    @Override
    public int getCustomLayoutId() {
        return R.layout.dialog_alert_base;
    }

    @Override
    public void initWidgets() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        FrameLayout fl_content = findViewById(R.id.fl_content);

        assert tvTitle != null;
        assert fl_content != null;

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        // The slot is cleared before adding, so it holds only this content view.
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), null);
        fl_content.removeAllViews();
        fl_content.addView(contentView);

        LinearLayout llBtn = findViewById(R.id.ll_btn);
        View fl_btn_left = findViewById(R.id.fl_btn_left);
        btnCancel = findViewById(R.id.btn_cancel);

        assert fl_btn_left != null;
        assert btnCancel != null;

        if (cancelText == null) {
            fl_btn_left.setVisibility(View.GONE);
        } else {
            fl_btn_left.setVisibility(View.VISIBLE);

            if ("".equals(cancelText)) {
                btnCancel.setText(R.string.cancel);
            } else {
                btnCancel.setText(cancelText);
            }

        }

        btnConfirm = findViewById(R.id.btn_confirm);
        assert btnConfirm != null;

        // Unlike cancel, both null and empty fall back to the default resource text, so the
        // confirm button can never be hidden this way.
        if (TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(R.string.order_confirm);
        } else {
            btnConfirm.setText(confirmText);
        }

        // Both buttons report to onClick, which this class implements as BaseDialog's click
        // listener.
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * The layout placed inside the content slot.
     */
    protected abstract int getContentLayoutId();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onClick(View v) {
        // A registered listener replaces the dismiss entirely, so it must dismiss the dialog
        // itself if it should close.
        if (v == btnCancel) {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancel(this);
            } else {
                dismiss();
            }
        }

        if (v == btnConfirm) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirm(this);
            } else {
                dismiss();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * Null until initWidgets has run, that is, before the first show.
     */
    public Button getBtnCancel() {
        return btnCancel;
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public interface OnCancelClickListener {
        void onCancel(DialogInterface alertDialog);
    }

    public interface OnConfirmClickListener {
        void onConfirm(DialogInterface alertDialog);
    }
}
