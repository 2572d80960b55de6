/*
 * Maps portion sizes to a display name and a string code ("2" big, "1" medium, "0" small).
 * getSpecShow turns a code back into its display name.
 */
package com.talvirio.hj.shop.data.constant;

import com.alvilia.library.utils.EmptyUtils;

public enum GoodsSpec {
    BIG("大份","2"),
    MEDIUM("中份","1"),
    SMALL("小份","0"),
    ;


    private String name;
    private String normName;

    GoodsSpec(String name, String normName) {
        this.name = name;
        this.normName = normName;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances. Calling this changes the name every caller sees,
     * including what getSpecShow returns.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNormName() {
        return normName;
    }

    /**
     * Changing a code here also changes which input getSpecShow matches for this constant.
     */
    public void setNormName(String normName) {
        this.normName = normName;
    }

    public static String getSpecShow(String normName) {
        // The input goes through EmptyUtils.checkStringNull first, and the comparisons below call
        // equalsIgnoreCase on its result.
        normName = EmptyUtils.checkStringNull(normName);
        if (normName.equalsIgnoreCase(GoodsSpec.BIG.getNormName())) {
            return GoodsSpec.BIG.getName();
        } else if (normName.equalsIgnoreCase(GoodsSpec.MEDIUM.getNormName())) {
            return GoodsSpec.MEDIUM.getName();
        } else if (normName.equalsIgnoreCase(GoodsSpec.SMALL.getNormName())) {
            return GoodsSpec.SMALL.getName();
        }
        // A code that matches no size, such as "3", returns the big-portion name, the same as "2".
        return GoodsSpec.BIG.getName();
    }
}
