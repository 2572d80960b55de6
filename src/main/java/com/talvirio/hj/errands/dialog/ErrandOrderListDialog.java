/*
 * Shows a centered confirmation dialog whose message and two button labels come from the caller.
 * The constructor inflates the layout, fills in the texts and picks one of two colour schemes by
 * comparing the message with the cancel-order string resource. When they match, the cancel area is
 * highlighted; otherwise the confirm area is. The cancel area only dismisses. The confirm area
 * dismisses and then runs the callback set through setOnReportClickListener, so that callback
 * should be set before the dialog is shown. onCreate attaches the prebuilt view to the window.
 */
package com.talvirio.hj.errands.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;

public class ErrandOrderListDialog extends Dialog {
    private final View mDialogView;
    private Context mContext;

    public ErrandOrderListDialog(@NonNull Context context,String content,String cacel,String ok) {
        super(context, R.style.MessageDialogStyle);
        mContext = context;
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_errand_order_list, null);

        TextView title = mDialogView.findViewById(R.id.txt_title);
        title.setText(content);
        //取消按钮
        TextView btnCancel = (TextView) mDialogView.findViewById(R.id.btn_cancel);
        //确认按钮
        TextView btnOk = (TextView) mDialogView.findViewById(R.id.btn_ok);
        //取消按钮区域
        RelativeLayout rlCancel = (RelativeLayout) mDialogView.findViewById(R.id.rl_errand_order_cancel);
        //确认按钮区域
        RelativeLayout rlOk= (RelativeLayout) mDialogView.findViewById(R.id.rl_ok);

        // This is an exact string comparison against the resource text. Any other message,
        // including null, gets the second scheme.
        if (StrUtils.isEquals(ResUtils.getString(mContext,R.string.str_cancel_order_content),content)){//取消订单
            rlCancel.setBackground(ResUtils.getDrawable(mContext,R.drawable.shape_bg_white_solid_ff5d40_radis_18));
            btnCancel.setTextColor(ResUtils.getColor(mContext,R.color.color_ff5d40));
            rlOk.setBackground(ResUtils.getDrawable(mContext,R.drawable.shape_bg_white_solid_d8_radis_18));
            btnOk.setTextColor(ResUtils.getColor(mContext,R.color.text_999999));

            btnCancel.setText(cacel);
            btnOk.setText(ok);
        }else{//其他操作
            rlCancel.setBackground( ResUtils.getDrawable(mContext,R.drawable.shape_bg_white_solid_d1d1d1_radis_18));
            btnCancel.setTextColor(ResUtils.getColor(mContext,R.color.text_999999));
            rlOk.setBackground(ResUtils.getDrawable(mContext,R.drawable.shape_gradient_ff5d40_ff2c2c_radius_18));
            btnOk.setTextColor(ResUtils.getColor(mContext,R.color.white));

            btnCancel.setText(cacel);
            btnOk.setText(ok);
        }

        rlCancel.setOnClickListener(v -> {
            dismiss();
        });

        rlOk.setOnClickListener(v -> {
            // While no callback is registered, tapping confirm does nothing and leaves the dialog
            // open.
            if (okClickCallBack != null){
                // The dialog is dismissed before the callback runs, so anything the callback opens
                // appears after this dialog is gone.
                dismiss();
                okClickCallBack.onClickCallBack();
            }
        });


        ImageView imageView = (ImageView) mDialogView.findViewById(R.id.iv_dialog_pic);
        imageView.setImageResource(R.mipmap.icon_auction_query);
    }

    /**
     * Package-private field that stays null until setOnReportClickListener is called.
     */
    OnDialogClickCallBack okClickCallBack;
    /**
     * 确认按钮点击回调
     */
    public interface OnDialogClickCallBack {
        void onClickCallBack();
    }

    /**
     * 设置确认按钮点击时的回调
     */
    public void setOnReportClickListener(OnDialogClickCallBack okClickCallBack) {
        this.okClickCallBack = okClickCallBack;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(mDialogView);
        // The back key and outside taps are both disabled, so the dialog can only be closed
        // through the two button areas.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
