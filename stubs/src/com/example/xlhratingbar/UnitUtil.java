// Replacement for XLHRatingBar (com.example.xlhratingbar): dp to px.
package com.example.xlhratingbar;

import android.content.Context;

public class UnitUtil {
    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
