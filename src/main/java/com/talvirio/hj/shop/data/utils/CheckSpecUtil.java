/*
 * Inspects a FoodDetailBean for selectable options: up to three size prices plus two
 * comma-separated option strings read from getConditionsOne and getConditionsTwo. checkSpec
 * reports whether any of the three sources yields an entry, the checkPriceSprc overloads report
 * whether a size list is non-empty, and checkLowestPrice picks the cheapest entry from such a
 * list. No state is kept; each call builds fresh lists.
 */
package com.talvirio.hj.shop.data.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.constant.GoodsSpec;
import com.talvirio.hj.shop.data.entity.SpecPriceEntity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CheckSpecUtil {

    /**
     * 进行餐品规格检测
     *
     * @return 无任何规格，返回false，反之true
     */
    @Deprecated
    public static boolean checkSpec(FoodDetailBean foodDetailBean) {
        // Checks sizes first, then the first option list, then the second, and returns at the
        // first non-empty one, so later lists are not built once one matches.
        if (!EmptyUtils.isEmpty(checkSpecList(foodDetailBean))) {
            return true;
        }
        if (!EmptyUtils.isEmpty(checkTasteList(foodDetailBean))) {
            return true;
        }
        if (!EmptyUtils.isEmpty(checkCookingMethodsList(foodDetailBean))) {
            return true;
        }
        return false;
    }

    /**
     * 进行“口味的检测”
     *
     * @param checkFood 餐品测试实体
     */
    @Deprecated
    public static List<String> checkTasteList(FoodDetailBean checkFood) {
        String checkTaste = EmptyUtils.checkStringNull(checkFood.getConditionsOne());
        // Splits on commas and drops empty pieces, so "a,,b" gives [a, b]; the raw string first
        // passes through EmptyUtils.checkStringNull before split is called.
        String[] strSplit = checkTaste.split(",");
        List<String> tasteList = new ArrayList<>();
        for (String taste : strSplit) {
            if (!EmptyUtils.isEmpty(taste)) {
                tasteList.add(taste);
            }
        }
        return tasteList;
    }

    /**
     * 进行"烹饪方法的检测”
     *
     * @param checkFood 餐品测试实体
     */
    @Deprecated
    public static List<String> checkCookingMethodsList(FoodDetailBean checkFood) {
        String checkTaste = EmptyUtils.checkStringNull(checkFood.getConditionsTwo());
        // Same split and filtering as checkTasteList, applied to getConditionsTwo.
        String[] strSplit = checkTaste.split(",");
        List<String> tasteList = new ArrayList<>();
        for (String taste : strSplit) {
            if (!EmptyUtils.isEmpty(taste)) {
                tasteList.add(taste);
            }
        }
        return tasteList;
    }

    /**
     * 进行"规格的检测”
     *
     * @param checkFood 餐品详情测试实体
     */
    public static List<SpecPriceEntity> checkSpecList(FoodDetailBean checkFood) {
        // Entries are added in BIG, MEDIUM, SMALL order and only for prices above 0, so big 0,
        // medium 12 and small 8 give [MEDIUM 12, SMALL 8]; all three at 0 give an empty list.
        List<SpecPriceEntity> specPriceList = new ArrayList<>();
        double criticalPrice = checkFood.getNormsBigPrice();
        double medianPrice = checkFood.getNormsMediumPrice();
        double minimumPrice = checkFood.getNormsSmallPrice();
        //规格的临界价大于0
        if (criticalPrice > 0) {
            //添加大规格价格
            specPriceList.add(new SpecPriceEntity(GoodsSpec.BIG, criticalPrice));
        }
        //规格的中值价大于0
        if (medianPrice > 0) {
            //添加中规格价格
            specPriceList.add(new SpecPriceEntity(GoodsSpec.MEDIUM, medianPrice));
        }
        //规格的最小值价大于0
        if (minimumPrice > 0) {
            //添加小规格价格
            specPriceList.add(new SpecPriceEntity(GoodsSpec.SMALL, minimumPrice));
        }
        return specPriceList;
    }

    /**
     * 进行餐品的价格检测，数据来源于规格
     *
     * @param checkFood 餐品详情的实体
     */
    public static boolean checkPriceSprc(FoodDetailBean checkFood) {
        List<SpecPriceEntity> specPriceList = checkSpecList(checkFood);
        // True exactly when at least one of the three size prices is above 0.
        if (!EmptyUtils.isEmpty(specPriceList)) {
            return true;
        }
        return false;
    }

    /**
     * 进行餐品的价格检测，数据来源于规格
     *
     * @param checkFood 餐品规格价格的集合
     */
    public static boolean checkPriceSprc(List<SpecPriceEntity> checkFood) {
        if (!EmptyUtils.isEmpty(checkFood)) {
            return true;
        }
        return false;
    }

    /**
     * 取规格价格中的最低价格
     *
     * @param priceSpecList 餐品规格价格的集合
     */
    public static double checkLowestPrice(List<SpecPriceEntity> priceSpecList) {
        //拿到当前规格的第一次对比的最低价格
        double firstLowestPrice = priceSpecList.get(0).getPrice();
        //遍历价格与规格
        for (SpecPriceEntity priceShow : priceSpecList) {
            //价格小于之前的最低价则作为新的最低价
            firstLowestPrice = priceShow.getPrice() < firstLowestPrice ? priceShow.getPrice() : firstLowestPrice;
        }
        // Expects a non-empty list because get(0) seeds the minimum before the loop; the loop
        // revisits the first element harmlessly and the strict < keeps the earlier entry on ties,
        // so prices 12 and 8 give 8.
        return firstLowestPrice;
    }
}
