package com.alvilia.library.utils.math;

import java.math.BigDecimal;

/**
 * Arithmetic goes through BigDecimal built from Double.toString, so each double's shortest decimal
 * form is used: add(0.1, 0.2) returns 0.3, not 0.30000000000000004. NaN or infinite input throws
 * NumberFormatException on that path.
 */
public class FloatUtils {

    /**
     * 向下取整.
     *
     * @param v2d 浮点数
     * @return 小于或等于参数的最大整数
     */
    public static double floor(double v2d) {
        return Math.floor(v2d);
    }

    // 除法运算默认精度
    private static final int DEF_DIV_SCALE = 10;

    /* 舍入模式: 枚举常量 */
    // 远离零方向舍入
    public static final int ROUND_MODE_UP = BigDecimal.ROUND_UP;
    // 向零方向舍入
    public static final int ROUND_MODE_DOWN = BigDecimal.ROUND_DOWN;
    // 向（距离）最近的一边舍入，距离相等时向下舍入
    public static final int ROUND_MODE_DEF = BigDecimal.ROUND_HALF_DOWN;

    /* 舍入模式 */
    // 四舍五入
    public static final int ROUND_HALF_UP = BigDecimal.ROUND_HALF_UP;
    // 与 ROUND_HALF_UP 取值相同
    public static final int ROUND_HALF_DOWN = BigDecimal.ROUND_HALF_UP;

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供可以返回精确值类型的运算。
     *
     * @param v1M 可变长度参数
     * @return 返回相加之后的值
     */
    public static double add(double ... v1M) {
        if(v1M.length <= 0) return 0.0d;
        // A single value is returned untouched, without the BigDecimal conversion, so a lone NaN
        // passes through instead of throwing.
        if(v1M.length == 1) return v1M[0];

        BigDecimal b1 = new BigDecimal(Double.toString(v1M[0]));

        for(int i = 1; i < v1M.length; i++) {
            BigDecimal b2 = new BigDecimal(Double.toString(v1M[i]));
            b1 = b1.add(b2);
        }

        return b1.doubleValue();
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供可以返回精确值类型的运算。
     *
     * @param v1M 可变长度参数
     * @return 返回相减之后的值
     */
    public static double sub(double ... v1M) {
        if(v1M.length <= 0) return 0.0d;
        if(v1M.length == 1) return v1M[0];

        // Every later value is subtracted from the first, left to right: sub(10, 2, 3) gives 5.
        BigDecimal b1 = new BigDecimal(Double.toString(v1M[0]));

        //(1)减法会有负数，2减去10为-8
        //(2)这里就直接是b1，不是b2
        for(int i = 1; i < v1M.length; i++) {
            BigDecimal b2 = new BigDecimal(Double.toString(v1M[i]));
            b1 = b1.subtract(b2);
        }

        return b1.doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供可以返回精确值类型的运算。
     *
     * @param v1M 可变长度参数
     * @return 返回相乘之后的值
     */
    public static double multiply(double ... v1M) {
        if(v1M.length <= 0) return 0.0d;
        if(v1M.length == 1) return v1M[0];

        BigDecimal b1 = new BigDecimal(Double.toString(v1M[0]));

        for(int i = 1; i < v1M.length; i++) {
            BigDecimal b2 = new BigDecimal(Double.toString(v1M[i]));
            b1 = b1.multiply(b2);
        }

        return b1.doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param v1           被除数
     * @param v2           除数
     * @param scale        表示（如果有小数）小数点以后的位数
     * @param roundingMode 表示舍入的模式，建议参照ROUND_MODE_XXX
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale, int roundingMode) {
        if(scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // A zero divisor throws ArithmeticException. roundingMode must be one of the BigDecimal
        // ROUND_ constants, or divide throws IllegalArgumentException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, roundingMode).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示（如果有小数）小数点以后的位数
     * @return 两个参数的商
     */
    public static double divByScale(double v1, double v2, int scale) {
        // Half-down at the given scale, e.g. divByScale(1, 8, 2) gives 0.12, since 0.125 is an
        // exact tie.
        return div(v1, v2, scale, ROUND_MODE_DEF);
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param v1           被除数
     * @param v2           除数
     * @param roundingMode 表示舍入的模式，建议参照ROUND_MODE_XXX
     * @return 两个参数的商
     */
    public static double divByRoundMode(double v1, double v2, int roundingMode) {
        return div(v1, v2, DEF_DIV_SCALE, roundingMode);
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2) {
        // Ten decimals, half-down: div(1, 3) gives 0.3333333333.
        return div(v1, v2, DEF_DIV_SCALE, ROUND_MODE_DEF);
    }

    /**
     * 比较大小
     *
     * @param v1 被比较数
     * @param v2 比较数
     * @return v1 小于、等于、大于 v2 时分别返回 -1、0、1
     */
    public static int compare(double v1, double v2) {
        // Unlike the other methods this uses the exact binary value, so compare(0.1 + 0.2, 0.3)
        // returns 1. NaN or infinite input throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.compareTo(b2);
    }

    /**
     * 提供精确的小数位舍入处理。
     *
     * @param v            需要舍入的数字
     * @param scale        小数点后保留几位
     * @param roundingMode 表示舍入的模式，建议参照ROUND_MODE_XXX
     * @return 舍入后的结果
     */
    public static BigDecimal round(double v, int scale, int roundingMode) {
        if(scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale does the rounding and keeps trailing zeros. Under
        // half-down, round(2.345, 2) gives 2.34 and round(2.5, 2) gives 2.50.
        return b.divide(one, scale, roundingMode);
    }

    /**
     * 提供精确的小数位舍入处理。(使用 ROUND_MODE_DEF)
     *
     * @param v     需要舍入的数字
     * @param scale 小数点后保留几位
     * @return 舍入后的结果
     */
    public static BigDecimal round(double v, int scale) {
        return round(v, scale, ROUND_MODE_DEF);
    }

    /**
     * 提供精确的小数位舍入处理。(直接舍弃)
     *
     * @param v     需要舍入的数字
     * @param scale 小数点后保留几位
     * @return 舍入后的结果
     */
    public static BigDecimal roundDown(double v, int scale) {
        return round(v, scale, ROUND_MODE_DOWN);
    }

    /**
     * 按 double 的精确二进制值设置小数位数。
     *
     * @param v            需要舍入的数字
     * @param scale        小数点后保留几位
     * @param roundingMode 舍入模式
     * @return 舍入后的结果
     */
    private static BigDecimal round2(double v, int scale, int roundingMode) {
        // Works on the exact binary value, so results can differ from round: round2Down(0.29, 2)
        // gives 0.28, while roundDown(0.29, 2) gives 0.29.
        BigDecimal b = new BigDecimal(v);
        return b.setScale(scale, roundingMode);
    }

    /**
     * 按 double 的精确二进制值设置小数位数。(使用 ROUND_MODE_DEF)
     *
     * @param v     需要舍入的数字
     * @param scale 小数点后保留几位
     * @return 舍入后的结果
     */
    public static BigDecimal round2(double v, int scale) {
        return round2(v, scale, ROUND_MODE_DEF);
    }

    /**
     * 按 double 的精确二进制值设置小数位数。(直接舍弃)
     *
     * @param v     需要舍入的数字
     * @param scale 小数点后保留几位
     * @return 舍入后的结果
     */
    public static BigDecimal round2Down(double v, int scale) {
        return round2(v, scale, ROUND_MODE_DOWN);
    }
}
