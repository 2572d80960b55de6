package com.talvirio.hj.serve.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.xlhratingbar_lib.XLHRatingBar;

/**
 * The star bar of the rating screens; the user picks one to five stars (app:canEdit in the layout).
 */
public class EvaluateXLHRatingBar extends XLHRatingBar {

    public EvaluateXLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
