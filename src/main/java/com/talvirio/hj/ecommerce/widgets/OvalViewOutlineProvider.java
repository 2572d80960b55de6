/*
 * Gives a view a circular outline whose diameter is the shorter side of its visible area, centred
 * along the longer side and placed in the view's own coordinates.
 */
package com.talvirio.hj.ecommerce.widgets;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(21)
public class OvalViewOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        Rect outRect = new Rect();
        // Only the width and height of the global visible rectangle are used, so a view partly
        // clipped on screen gets a circle sized to its visible part.
        view.getGlobalVisibleRect(outRect);
        Rect sRect = getOvalRect(outRect);

        outline.setOval(sRect);
    }

    private Rect getOvalRect(Rect rect) {
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // Example: 200 wide and 100 high gives a 100 px circle from left 50 to right 150. Odd
        // sizes lose a pixel, so a height of 101 gives a diameter of 100.
        if (width > height) {
            int half = width / 2;
            int halfH = height / 2;
            left = half - halfH;
            right = half + halfH;
            bottom = halfH * 2;
        } else {
            // Taller than wide: center the circle vertically
            int half = height / 2;
            int halfW = width / 2;
            top = half - halfW;
            right = halfW * 2;
            bottom = half + halfW;
        }
        return new Rect(left, top, right, bottom);
    }
}
