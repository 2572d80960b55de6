/*
 * Static number helpers: object parsing with fallback defaults, DecimalFormat output over
 * BigDecimal values, BigDecimal arithmetic built from Double.toString so decimal inputs stay
 * exact, and display helpers for money amounts and badge counts. The formatting methods rely on
 * DecimalFormat's default HALF_EVEN rounding.
 */
package com.alvilia.library.utils.math;

import android.text.TextUtils;

import com.alvilia.library.utils.StrUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MathUtils {

    /**
     * Numerically equal to BigDecimal.ROUND_HALF_DOWN, so passing it to converD2D rounds to the
     * nearest value with ties going toward zero.
     */
    public static final int ROUND_DOWN_UP = 5;

    /*
     *向下取两位小数，不四舍五入
     * */
    public static String roundDown(double v) {
        // Truncates toward zero at two decimals through FloatUtils.roundDown: 3.149 gives "3.14",
        // -3.149 gives "-3.14", and 5 gives "5.00".
        return FloatUtils.roundDown(v, 2).toString();
    }

    public static String roundDown(String v) {
        // Text that StrUtils treats as empty yields "0.00"; any other non-numeric text makes
        // Double.valueOf throw NumberFormatException.
        if (StrUtils.isEmpty(v)) {
            return "0.00";
        }
        return roundDown(Double.valueOf(v));
    }

    /** 根据金额，利息和借款天数计算利息*/
    public static double calInterests(double money, double rate, int days) {
        // Plain double arithmetic, not BigDecimal: money 10000, rate 3.65 and days 30 give 10000 ×
        // 3.65 × 30 / 36500 = 30.0.
        return money * rate * (double) days / 36500;
    }


    public static int floor(double v1, double v2) {
        // The product is exact before flooring, so 0.29 × 100 gives 29, where plain double
        // multiplication yields 28.999999999999996 and floors to 28.
        double ret = FloatUtils.multiply(v1, v2);
        return (int) Math.floor(ret);
    }

    public static int convertToInt(Object value, int defaultValue) {
        // Blank text returns the default; otherwise an integer parse runs first, then a decimal
        // parse truncated toward zero, so "-3.7" gives -3 and "3000000000" saturates to
        // 2147483647.
        if (value == null || "".equals(value.toString().trim()))
            return defaultValue;
        try {
            return Integer.valueOf(value.toString());
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(value.toString()).intValue();
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    public static long convertToLong(Object value, long defaultValue) {
        if (value == null || "".equals(value.toString().trim()))
            return defaultValue;
        try {
            return Long.valueOf(value.toString());
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(value.toString()).longValue();
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    public static double convertToDouble(Object value, double defaultValue) {
        if (value == null || "".equals(value.toString().trim()))
            return defaultValue;
        try {
            return Double.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float convertToFloat(Object value, float defaultValue) {
        if (value == null || "".equals(value.toString().trim()))
            return defaultValue;
        try {
            return Float.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    //  小于等于9999转换
    public static String digitalConversion(String conversionMoney) {
        // Null or empty input returns ""; non-numeric input makes Double.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(conversionMoney)) return "";
        double money = Double.valueOf(conversionMoney);
        String formatMoney;
        // Values in (0, 9999] keep up to two decimals with grouping, so 1234.5 gives "1,234.5";
        // zero, negatives, values between 9999 and 10000, and values from 999999999 up all give
        // "0".
        if (0 < money && money <= 9999) {// 小于等于9999时
            String format = "##,###.##";
            formatMoney = MathUtils.formatDouble(format, money);
        } else if (10000 <= money && money < 999999999) {// 一万+万的处理
            // Divided by 10000 and shown with no decimals under HALF_EVEN: 123456 gives "12万+",
            // and 125000 gives 12.5, which rounds to "12".
            formatMoney = MathUtils.formatDouble("0", divide(money, 10000));
            formatMoney = formatMoney + "万+";
        } else {// 其余情况不转换直接赋值为0
            formatMoney = "0";
        }
        return formatMoney;
    }

    public static String strRedDot(int v) {
        if (v > 99) {
            return "99+";
        } else {
            return v + "";
        }
    }

    /**
     * 根据精度保留数字
     *
     * @param v            原始数字
     * @param scale        精度
     * @param roundingMode mode 常量  MathUtils.ROUND_DOWN_UP
     * @return 保留精度后的值
     */
    public static Double converD2D(double v, int scale, int roundingMode) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored just
        // below that value, gives 2.67 with BigDecimal.ROUND_HALF_UP at scale 2; NaN or an
        // infinite v throws NumberFormatException.
        BigDecimal b = new BigDecimal(v);
        return b.setScale(scale, roundingMode).doubleValue();
    }


    /**
     * double转string  保留两位小数  四舍六入五成双
     */
    public static String format(double d, String pattern) {
        return format(String.valueOf(d), pattern);
    }

    public static String format(double d) {
        return format(String.valueOf(d));
    }


    public static String format(String v) {
        return format(v, "");
    }

    /**
     * An empty pattern falls back to grouping with two fixed decimals, and empty text falls back
     * to "0.00"; "1234567.891" gives "1,234,567.89", and non-numeric text throws
     * NumberFormatException.
     */
    public static String format(String v, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "##,##0.00";
        }
        if (StrUtils.isEmpty(v)) v = "0.00";
        BigDecimal b = new BigDecimal(v);
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(b);
    }


    public static String formatDouble(String pattern, double v) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "##,##0.00";
        }


        // Unlike format(double), this uses the double's exact binary value: 2.675 formats as
        // "2.67" here but as "2.68" through format(2.675), where the text "2.675" is an exact
        // HALF_EVEN tie.
        BigDecimal b = new BigDecimal(v);
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(b);
    }


    public static String formatStr(String pattern, String v) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "##,##0";
        }
        BigDecimal b = new BigDecimal(v);
        DecimalFormat format = new DecimalFormat(pattern);

        return format.format(b);
    }

    public static String formatDouble(String pattern, String v) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "##,##0.00";
        }
        if (TextUtils.isEmpty(v)) v = "0.00";
        BigDecimal b = new BigDecimal(v);
        DecimalFormat format = new DecimalFormat(pattern);

        return format.format(b);
    }


    /**
     * 把double转换为字符串（用于把科学计数法转换为普通计数法）。
     */
    public static String doubleToString(double value, int maximumFractionDigits) {
        // Uses the default locale's format, so the decimal separator follows the device; equal
        // minimum and maximum set fixed decimals, e.g. 1.0E10 with 2 gives "10000000000.00".
        DecimalFormat dcmFmt = (DecimalFormat) NumberFormat.getInstance();
        dcmFmt.setMinimumFractionDigits(maximumFractionDigits);
        dcmFmt.setMaximumFractionDigits(maximumFractionDigits);
        // 不使用千位分隔符
        dcmFmt.setGroupingUsed(false);
        return dcmFmt.format(value);
    }


    /* double转int 大于一毛就升一毛*/

    public static int doubleToInt(double v) {
        int b = 0;
        // Scales to hundredths and rounds any fraction up only when the result is strictly between
        // 0 and 99; elsewhere it truncates: 0.123 gives 13, 0.985 gives 99, 1.234 gives 123.
        v = FloatUtils.multiply(v, 100);
        if (v > 0 && v < 99) {
            b = (int) v;
            if (v - b > 0) {
                return ++b;
            } else {
                return b;
            }
        } else {
            return (int) v;
        }
    }


    /**Compute the inverse cosine to a given double.
     * 反余弦
     * @param cosine a given double.
     * @return angle
     */
    public static double arccos(double cosine) {
        double min = 0;
        double middle = 90;
        double max = 180;
        // Bisects the angle in degrees over [0, 180], where the cosine falls steadily; exactly 1
        // or -1, anything outside that range, or NaN skips the loop and returns 90.
        if (cosine < 1 && cosine > -1) {
            final double precision = 0.00001;
            while (true) {
                // For 0.5: cos 90° is below it, so max becomes 90 and middle 45; cos 45° is above,
                // so min becomes 45 and middle 67.5, narrowing toward 60.
                if (Math.cos(middle * Math.PI / 180) >= cosine) {
                    min = middle;
                    middle = (middle + max) / 2;
                }
                if (Math.cos(middle * Math.PI / 180) <= cosine) {
                    max = middle;
                    middle = (min + middle) / 2;
                }
                if (Math.abs(min - max) <= precision) {
                    break;
                }
            }
        }
        return middle;
    }

    /**
     * 精确除法。
     *
     * @param d1 double
     * @param d2 double
     * @return 两个参数的商
     */
    public static double divide(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));

        // Division with no scale, so a non-terminating quotient such as 1 / 3, or a zero divisor,
        // throws ArithmeticException.
        return b1.divide(b2).doubleValue();
    }

    /**
     * 精确乘法。
     *
     * @param d1 double
     * @param d2 double
     * @return formatted double string
     */
    public static String multiply(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        double roundValue = b1.multiply(b2).doubleValue();
        // Up to 11 decimals, with no grouping and no trailing zeros: 0.1 × 0.2 gives "0.02" and 3
        // × 4 gives "12".
        String result = new DecimalFormat("###################.###########").format(roundValue);
        return result;
    }

    /**
     * 精确乘法后向下取整。
     *
     * @param d1 double
     * @param d2 double
     * @return formatted 0 double
     */
    public static double rounding(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        double roundValue = b1.multiply(b2).doubleValue();
        return roundStr(roundValue);
    }

    /**
     * 向下取整。
     *
     * @param d double
     * @return formatted double 0 double
     */
    public static double roundStr(double d) {
        return Math.floor(d);
    }

}
