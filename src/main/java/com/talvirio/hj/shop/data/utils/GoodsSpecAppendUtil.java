/*
 * Builds the text that describes a dish's chosen options: getConditionInfo joins two option names
 * with commas, and getConditionInfoShow turns a spec code and a comma list into a run of parts,
 * each preceded by "+".
 */
package com.talvirio.hj.shop.data.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.shop.data.constant.GoodsSpec;

public class GoodsSpecAppendUtil {
    public static String getConditionInfo(String tasteInfo, String standardInfo) {
        StringBuilder conditionInfo = new StringBuilder();
        // 拼接已选项名字
        if (!EmptyUtils.isEmpty(tasteInfo)) {
            conditionInfo.append(tasteInfo);
            conditionInfo.append(",");
        }
        if (!EmptyUtils.isEmpty(standardInfo)) {
            conditionInfo.append(standardInfo);
            conditionInfo.append(",");
        }
        // 逗号结尾去除逗号，如：9999,9999,
        String conditionInfoNew = conditionInfo.toString();
        // Each non-empty part was followed by a comma, so trimming and cutting the last comma
        // turns "spicy,large," into "spicy,large"; trim cannot empty the string because it still
        // ends with that comma.
        if (conditionInfoNew.length() > 0) {
            conditionInfoNew = conditionInfoNew.trim();
            int index = conditionInfoNew.length();
            if (conditionInfoNew.charAt(index - 1) == ',') {// last charAt is ","
                conditionInfoNew = conditionInfoNew.substring(0, index - 1);
            }
        }
        return conditionInfoNew;
    }


    /**
     * 拼接规格信息
     */
    public static String getConditionInfoShow(String dishSpec, String dishConditions) {

        // For a non-empty spec and conditions "a,,b" the result is "+", the getSpecShow text, then
        // "+a+b"; empty pieces are skipped and the output starts with "+" whenever any part is
        // present.
        String[] split = EmptyUtils.checkStringNull(dishConditions).split(",");
        StringBuilder stringBuilder = new StringBuilder();


        //规格名称
        if (!EmptyUtils.isEmpty(dishSpec)) {
            stringBuilder.append("+");
            stringBuilder.append(GoodsSpec.getSpecShow(dishSpec));
        }

        if (split.length > 0) {
            for (String information : split) {
                if (EmptyUtils.isEmpty(information)) {
                    continue;
                }
                stringBuilder.append("+");
                stringBuilder.append(information);
            }
        }

        return EmptyUtils.checkStringNull(stringBuilder.toString());
    }
}
