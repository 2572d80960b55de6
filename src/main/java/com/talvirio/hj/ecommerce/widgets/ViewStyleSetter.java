/*
 * Clips a wrapped view, on API 21 and later, to either a rounded rectangle of a given radius or an
 * oval by installing an outline provider and enabling outline clipping.
 */
package com.talvirio.hj.ecommerce.widgets;

import android.support.annotation.RequiresApi;
import android.view.View;

public class ViewStyleSetter {
    private View mView;

    public ViewStyleSetter(View v) {
        mView = v;
    }

    @RequiresApi(api = 21)
    public void setRound(float radio) {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new RoundViewOutlineProvider(radio));
    }


    @RequiresApi(api = 21)
    public void setOval() {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new OvalViewOutlineProvider());
    }

    @RequiresApi(api = 21)
    public void clearShapeStyle() {
        // Only clipping is turned off; the installed outline provider is left on the view.
        mView.setClipToOutline(false);
    }
}
