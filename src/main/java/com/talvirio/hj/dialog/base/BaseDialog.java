/*
 * A base class for the app's dialogs. Subclasses supply a layout id and initWidgets. onCreate
 * inflates the layout, sets it as content, calls initWidgets, then applies gravity, animation,
 * size and margins from fields. The setters only store values, so they take effect only if called
 * before onCreate runs on the first show.
 */
package com.talvirio.hj.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvirio.hj.R;

/**
 * dialog基类
 */
public abstract class BaseDialog extends AppCompatDialog implements View.OnClickListener {
    private int mSizeWidth;
    private int mSizeHeight;

    private int mGravity;
    private int mAnimationStyle;

    private int mMarginV;
    private int mMarginH;

    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.AlertUI_MyDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(getCustomLayoutId(), null);
        // initWidgets runs only when inflation gave a view, so subclasses can look up their
        // widgets there.
        if (view != null) {
            setContentView(view);
            initWidgets();
        }

        Window window = this.getWindow();

        if (window != null) {
            // A value of 0 or below, including the default 0, means centred.
            if (mGravity <= 0) {
                window.setGravity(Gravity.CENTER);
            } else {
                window.setGravity(mGravity);
            }
            // Only a positive style id is applied; otherwise the theme's window animations stay.
            if (mAnimationStyle > 0) {
                window.setWindowAnimations(mAnimationStyle);
            }
            WindowManager.LayoutParams lp = window.getAttributes();

            // 0 means unset and becomes WRAP_CONTENT, while negative constants pass through: a
            // width of MATCH_PARENT (-1) stays -1.
            if (mSizeWidth == 0) {
                mSizeWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if (mSizeHeight == 0) {
                mSizeHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            lp.width = mSizeWidth;
            lp.height = mSizeHeight;

            // WindowManager.LayoutParams reads these float fields as fractions of the container,
            // so the int values are read that way.
            lp.verticalMargin = mMarginV;
            lp.horizontalMargin = mMarginH;
            window.setAttributes(lp);
        }
    }

    public abstract int getCustomLayoutId();

    public abstract void initWidgets();

    public void setSizeWidth(int sizeWidth) {
        mSizeWidth = sizeWidth;
    }

    public void setSizeHeight(int sizeHeight) {
        mSizeHeight = sizeHeight;
    }

    public void setMarginH(int marginH) {
        mMarginH = marginH;
    }

    public void setMarginV(int marginV) {
        mMarginV = marginV;
    }
}
