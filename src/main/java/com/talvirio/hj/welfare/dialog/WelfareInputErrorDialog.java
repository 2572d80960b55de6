/*
 * Shows a centered message dialog holding one line of text, which closes when any part of its
 * content is tapped. The constructor inflates the layout and finds the text view up front, so
 * setContent works before the dialog is shown. onCreate then attaches that view and fixes the
 * window at 239 by 157 dp, converted to pixels.
 */
package com.talvirio.hj.welfare.dialog;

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

import com.uuzuche.lib_zxing.DisplayUtil;
import com.talvirio.hj.R;

public class WelfareInputErrorDialog extends Dialog {
    private final TextView mTvContent;

    private Context mContext;
    private View mDialogView;
    public WelfareInputErrorDialog(@NonNull Context context) {
        super(context, R.style.MessageDialogStyle);
        this.mContext = context;
        // The layout is inflated with no parent, so its root layout size is not applied; the
        // window size is set in onCreate instead.
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_welfare_inputerror,null);
         mTvContent = mDialogView.findViewById(R.id.tv_content);

        // The listener sits on the root view, so a tap anywhere on the content dismisses the
        // dialog.
        mDialogView.setOnClickListener(it -> {
            WelfareInputErrorDialog.this.dismiss();
        });
    }

    public void setContent(String content){
        mTvContent.setText(content);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(mDialogView);
        // The context is cast to Activity here, so the dialog must be built with an Activity
        // context or this line throws ClassCastException.
        Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();//获取屏幕分辨率
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width and height are given in dp and converted to pixels for the current screen density
        // before they are applied to the window.
        attributes.width = DisplayUtil.dip2px(mContext,239);
        attributes.height = DisplayUtil.dip2px(mContext,157);
        getWindow().setAttributes(attributes);
    }

    public interface onReportCallBack{
        public void onReportClick();
    }
}
