/*
 * Full-width dialog pinned to the screen bottom that asks the user to confirm cancelling a follow.
 * The confirm button runs the optional callback and then closes the dialog, and the other button
 * only closes it. The constructor inflates and wires the view, so the listener can be set any time
 * before the click. onCreate attaches the view and sizes the window.
 */
package com.talvirio.hj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvirio.hj.R;

public class FollowedCancelDialog extends Dialog {

    private final View mDialogView;
    /**
     * Package-visible and null until setOnFollowCancelClickListener is called; while it is null,
     * the confirm click only dismisses.
     */
    onFollowCancelCallBack followCancelCallBack;

    public FollowedCancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_followed_cancel, null);
        mDialogView.findViewById(R.id.tv_follow_cancel).setOnClickListener(view -> {
            if (followCancelCallBack != null) {
                followCancelCallBack.onFollowedCancelClick();
            }
            // Dismissal follows the callback whether or not a callback is set.
            dismiss();
        });
        mDialogView.findViewById(R.id.tv_call_no).setOnClickListener(view -> dismiss());
    }

    /**
     * Returns this for chaining, e.g. new FollowedCancelDialog(ctx,
     * style).setOnFollowCancelClickListener(cb).show().
     */
    public FollowedCancelDialog setOnFollowCancelClickListener(onFollowCancelCallBack followCancelCallBack) {
        this.followCancelCallBack = followCancelCallBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mDialogView);
        Window window = getWindow();
        // The window attributes are changed after setContentView; MATCH_PARENT width, WRAP_CONTENT
        // height and BOTTOM gravity lay the dialog along the screen bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        window.setAttributes(lp);
    }

    public interface onFollowCancelCallBack {
        void onFollowedCancelClick();
    }
}
