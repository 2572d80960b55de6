/*
 * Shows a modal confirm dialog with a title and sure and cancel buttons, and reports the choice
 * through OnSureCancelListener. sureCancel builds the dialog and widens its window to the display
 * width before showing it. It then finds the three views in the window and sets each button to
 * call the listener and dismiss.
 */
package com.talvirio.hj.serve.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvirio.hj.R;

public class DialogUtil {


    /**
     * listener must not be null, because both click handlers call it without a check.
     */
    public static void sureCancel(Context context, String title, OnSureCancelListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_sure_cancel_title);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams oldlp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        // On a display 1080 pixels wide, this gives a width of 1080, so the dialog spans the full
        // screen width.
        p.width = d.getWidth() * 1; //宽度设置为屏幕的宽度
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.show();
        dialogWindow.setAttributes(oldlp);

        // Taps outside no longer close the dialog. Cancelable keeps its default, so the back key
        // can still dismiss it without calling either listener method.
        dialog.setCanceledOnTouchOutside(false);


        TextView titleTv = dialogWindow.findViewById(R.id.title_tv);
        TextView sureTv = dialogWindow.findViewById(R.id.sure_tv);
        TextView cancelTv = dialogWindow.findViewById(R.id.cancel_tv);
        titleTv.setText(title);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and dismiss runs after, so the dialog is still showing
                // while onSure runs.
                listener.onSure();
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
    }

    public interface OnSureCancelListener {
        void onSure();

        void onCancel();
    }
}
