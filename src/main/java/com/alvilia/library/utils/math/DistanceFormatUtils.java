/*
 * Turns a distance into display text: values below 1000 keep the unit "m", and values of 1000 or
 * more are divided by 1000 through BigDecimalUtils.div and labelled "km".
 */
package com.alvilia.library.utils.math;

import com.alvilia.library.utils.BigDecimalUtils;

public class DistanceFormatUtils {
    public static String formatDistance(double distance) {
        String suffix = "m";
        String value;
        if (distance < 1000) {
            value = BigDecimalUtils.showZeroStr(distance);
        } else {
            suffix = "km";
            double div = BigDecimalUtils.div(distance, 1000D, 1);
            value = BigDecimalUtils.showNoZeroOneFloorStr(div);
        }
        return value + suffix;
    }

    /**
     * Same split as the one-argument form, but showScale is passed on for the metre value; 999.9
     * stays in metres while exactly 1000 becomes km.
     */
    public static String formatDistance(double distance, int showScale) {
        String suffix = "m";
        String value = "";
        if (distance < 1000) {
            value = BigDecimalUtils.showFloorStr(distance, showScale);
        } else {
            suffix = "km";
            double div = BigDecimalUtils.div(distance, 1000D, 1);
            value = BigDecimalUtils.showOneFloorStr(div);
        }
        return value + suffix;
    }
}
