package com.alvilia.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic and display forms of prices, grades and distances. "Floor" forms cut to the
 * given decimals (never round up); "NoZero" forms drop trailing zeros, e.g. 12.50 shows "12.5"
 * and 12.00 shows "12". null counts as 0.
 */
public class BigDecimalUtils {

    private static final int DEF_DIV_SCALE = 2;

    private static BigDecimal of(Number n) {
        if (n == null) {
            return BigDecimal.ZERO;
        }
        if (n instanceof BigDecimal) {
            return (BigDecimal) n;
        }
        return new BigDecimal(n.toString());
    }

    private static String noZero(BigDecimal v) {
        return v.compareTo(BigDecimal.ZERO) == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    public static double add(Number v1, Number v2) {
        return of(v1).add(of(v2)).doubleValue();
    }

    public static double sub(Number v1, Number v2) {
        return of(v1).subtract(of(v2)).doubleValue();
    }

    public static double mul(Number v1, Number v2) {
        return of(v1).multiply(of(v2)).doubleValue();
    }

    public static double div(Number v1, Number v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * Rounded half up to scale decimals.
     */
    public static double div(Number v1, Number v2, int scale) {
        return of(v1).divide(of(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double convertNoZeroTwoFloorDouble(Number v) {
        return of(v).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    public static String showNoZeroStr(Number v) {
        return noZero(of(v));
    }

    /**
     * Whole units, e.g. 523.7 shows "523".
     */
    public static String showZeroStr(Number v) {
        return of(v).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String showFloorStr(Number v, int scale) {
        return of(v).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static String showOneFloorStr(Number v) {
        return showFloorStr(v, 1);
    }

    public static String showNoZeroOneFloorStr(Number v) {
        return noZero(of(v).setScale(1, RoundingMode.DOWN));
    }

    public static String showNoZeroTwoFloorStr(Number v) {
        return noZero(of(v).setScale(2, RoundingMode.DOWN));
    }

    /**
     * A discount or amount as entered, at most two decimals, e.g. 8.50 shows "8.5".
     */
    public static String showNoZeroDiscountStr(Number v) {
        return noZero(of(v).setScale(2, RoundingMode.HALF_UP));
    }
}
