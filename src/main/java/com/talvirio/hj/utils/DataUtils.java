package com.talvirio.hj.utils;

import java.math.BigDecimal;

/**
 * Amounts the server sends as text.
 */
public class DataUtils {

    /**
     * The amount rounded half up to two decimals, e.g. "12.345" as 12.35. Throws on text that is
     * no number.
     */
    public static double dataFormat(String amount) {
        return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
