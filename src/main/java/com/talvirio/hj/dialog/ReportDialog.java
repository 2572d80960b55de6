/*
 * Bottom sheet with a confirm action and a cancel action, as wide as the display. All three
 * constructors inflate the same layout and differ only in the confirm label. The label is either
 * the layout's own text, a string from the caller, or the fixed text 取消关注. In every case the
 * confirm click runs the optional onReportCallBack and then dismisses, and the cancel button only
 * dismisses.
 */
package com.talvirio.hj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvirio.hj.R;

public class ReportDialog extends Dialog {

    private final View mDialogView;
    /**
     * Null until setOnReportClickListener is called; while it is null, confirm only closes the
     * dialog.
     */
    onReportCallBack reportCallBack;
    private Context mContext;

    public ReportDialog(@NonNull Context context) {
        super(context, R.style.MessageDialogStyle);
        this.mContext=context;
        this.mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_report_post, null);
        // The callback runs before dismiss, whereas GroupRefundDialog dismisses first.
        this.mDialogView.findViewById(R.id.tv_report_inform_send).setOnClickListener(view -> {
            if (reportCallBack != null) {
                reportCallBack.onReportClick();
            }
            dismiss();
        });

        this.mDialogView.findViewById(R.id.tv_call_no).setOnClickListener(view -> this.dismiss());
    }


    /**
     * Same as the one-argument constructor, except that the confirm label is replaced by content;
     * the click behavior is unchanged.
     */
    public ReportDialog(@NonNull Context context,String content) {
        super(context, R.style.MessageDialogStyle);
        this.mContext=context;
        this.mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_report_post, null);

        ((TextView)this.mDialogView.findViewById(R.id.tv_report_inform_send)).setText(content);

        this.mDialogView.findViewById(R.id.tv_report_inform_send).setOnClickListener(view -> {
            if (reportCallBack != null) {
                reportCallBack.onReportClick();
            }
            dismiss();
        });

        this.mDialogView.findViewById(R.id.tv_call_no).setOnClickListener(view -> this.dismiss());
    }

    /**
     * This overload sets the confirm label to the fixed text 取消关注; the value of isFollow does not
     * change the result.
     */
    public ReportDialog(@NonNull Context context, boolean isFollow) {
        super(context, R.style.MessageDialogStyle);
        this.mContext=context;
        this.mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_report_post, null);
        ((TextView)this.mDialogView.findViewById(R.id.tv_report_inform_send)).setText("取消关注");
        this.mDialogView.findViewById(R.id.tv_report_inform_send).setOnClickListener(view -> {
            if (reportCallBack != null) {
                reportCallBack.onReportClick();
            }
            dismiss();
        });

        this.mDialogView.findViewById(R.id.tv_call_no).setOnClickListener(view -> this.dismiss());
    }

    /**
     * Can be called after construction, because the click handlers read the field at click time;
     * returns this for chaining.
     */
    public ReportDialog setOnReportClickListener(onReportCallBack listener){
        this.reportCallBack=listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(this.mDialogView);
        // mContext must be an Activity for this cast; the width becomes the full display width in
        // pixels.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        this.getWindow().setAttributes(layoutParams);

    }

    public interface onReportCallBack {
        void onReportClick();
    }
}
