/*
 * Callers chain PopupWindowBuilder setters and then call create(), whose private constructor
 * copies the builder's fields once into a new PopupWindow, so later builder changes don't reach
 * it. The wrapper keeps that window for its whole life, exposes it through getPopupWindow, and
 * shows or closes it.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow made with PopupWindowBuilder: a content view, a size, whether it takes focus and
 * whether a touch outside closes it.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mPopupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outsideTouchDismiss);
        // On older Android versions the outside-touch flag only takes effect when the window has a
        // background; a transparent drawable gives it one without changing how the content looks.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Checks isShowing first, so closing a window that is already closed does nothing.
     */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private View contentView;
        /**
         * Both sizes stay WRAP_CONTENT until size() is called; focusable and outside-touch
         * dismissal both start as true.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean outsideTouchDismiss = true;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            outsideTouchDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
