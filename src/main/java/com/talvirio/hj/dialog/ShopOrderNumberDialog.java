/*
 * Shows an order number in a dialog with two buttons. Cancel only dismisses. Confirm copies the
 * number to the clipboard as plain text, opens a fixed web address through a browser chooser, then
 * dismisses. The constructor inflates the view and wires both buttons; onCreate attaches that view
 * and sets the window to a fixed width, centred.
 */
package com.talvirio.hj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvilia.library.utils.ToastUtil;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.talvirio.hj.R;

public class ShopOrderNumberDialog extends Dialog {

    /**
     * Built in the constructor so the buttons are wired before showing; onCreate only attaches it.
     */
    private final View mDialogView;
    private Context mContext;

    public ShopOrderNumberDialog(@NonNull Context context, String orderNumber) {
        super(context, R.style.MessageDialogStyle);
        this.mContext = context;
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_shoporder_number, null);
        TextView tvNumber = mDialogView.findViewById(R.id.dialog_shoporder_body);
        tvNumber.setText(orderNumber);

        mDialogView.findViewById(R.id.dialog_shoporder_cancel).setOnClickListener(view -> {
            this.dismiss();
        });

        mDialogView.findViewById(R.id.dialog_shoporder_ok).setOnClickListener(view -> {
            // The number is copied before the browser opens, so it is already on the clipboard
            // when the page appears.
            ClipboardManager clipboards = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", orderNumber);
            clipboards.setPrimaryClip(clipData);
            openBrowser(context, "https://www.kuaidi100.com/");
            this.dismiss();
        });
    }

    public void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // A null resolve means no installed app handles a VIEW intent for this URI; starting the
        // chooser is skipped and a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.showToast(context, "链接错误或无浏览器");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(mDialogView);

        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //获取默认屏幕的显示
        //获取当前对话框的布局参数
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 271 dp converted to pixels for this screen's density; the height is left as
        // the window attributes already have it.
        params.width = DisplayUtil.dip2px(mContext, 271);
        getWindow().setAttributes(params);
    }
}
