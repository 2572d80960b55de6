/*
 * Prepares server data for the home screen's adapters. Most helpers copy an incoming list into a
 * new list in the same order. getHotSortList and getNewSellList build multi-type item lists. In
 * those lists a section is added only when its data is present and non-empty, and each added
 * section is a header item followed by content items.
 */
package com.talvirio.hj.home.data;

import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.home.data.entity.BrandSellEntity;
import com.talvirio.hj.home.data.entity.BrandSellObjectEntity;
import com.talvirio.hj.home.data.entity.DaySellEntity;
import com.talvirio.hj.home.data.entity.DaySellObjectEntity;
import com.talvirio.hj.home.data.entity.EatSellEntity;
import com.talvirio.hj.home.data.entity.ExpandableRecommendMultipleItem;
import com.talvirio.hj.home.data.entity.GoodCommentEntity;
import com.talvirio.hj.home.data.entity.GoodPriceDishesEntity;
import com.talvirio.hj.home.data.entity.GoodPriceDishesObjectEntity;
import com.talvirio.hj.home.data.entity.HomeEntity;
import com.talvirio.hj.home.data.entity.HotLabelEntity;
import com.talvirio.hj.home.data.entity.HotSellEntity;
import com.talvirio.hj.home.data.entity.HotSellObjectEntity;
import com.talvirio.hj.home.data.entity.HotSortMultipleItem;
import com.talvirio.hj.home.data.entity.LabelEntity;
import com.talvirio.hj.home.data.entity.NewSellEntity;
import com.talvirio.hj.home.data.entity.NewSellObjectEntity;
import com.talvirio.hj.home.data.entity.RecommendSellsEntity;
import com.talvirio.hj.home.data.entity.RecommendSellsObjectEntity;
import com.talvirio.hj.home.data.entity.TitleEntity;

import java.util.ArrayList;
import java.util.List;

public class DataServer {

    /**
     * Returns a new list with the same elements in the same order, so callers can change it
     * without affecting the input. A null input throws NullPointerException at size().
     */
    public static List<BannerEntity> getBannerUrl(List<BannerEntity> bannerUrlListData) {
        List<BannerEntity> data = new ArrayList<>();
        if (data.size() > 0)
            data.clear();
        for (int i = 0; i < bannerUrlListData.size(); i++) {
            data.add(i, bannerUrlListData.get(i));
        }
        return data;
    }

    /**
     * Same copy as above but typed as ArrayList; the entities themselves are shared, not
     * duplicated.
     */
    public static ArrayList<TitleEntity> getActivityUrl(List<TitleEntity> activtyUrlListData) {
        ArrayList<TitleEntity> data = new ArrayList<>();
        for (int i = 0; i < activtyUrlListData.size(); i++) {
            TitleEntity entity = activtyUrlListData.get(i);
            data.add(entity);
        }
        return data;
    }

    /**
     * Copies the label list element by element; an empty input yields an empty list.
     */
    public static List<LabelEntity> getStoreEatList(List<LabelEntity> eatTypeDatas) {
        List<LabelEntity> data = new ArrayList<>();
        for (int i = 0; i < eatTypeDatas.size(); i++) {
            data.add(i, eatTypeDatas.get(i));
        }
        return data;
    }

    /*获取推荐店铺的评论*/
    public static List<GoodCommentEntity> getGoodCommentList(List<GoodCommentEntity> goodCommentDatas) {

        // Copies the comments into a new list in their original order.
        List<GoodCommentEntity> datas = new ArrayList<>();
        for (int i = 0; i < goodCommentDatas.size(); i++) {
            datas.add(i, goodCommentDatas.get(i));
        }
        return datas;
    }

    /**
     * A null or empty input returns an empty list with no header. Otherwise the header comes
     * first, then one item per label: indexes 0 and 1 use IMAGE_TEXT_ONE and all later ones use
     * IMAGE_TEXT_TWO. Example: five labels give six items, which are the header, ONE, ONE, TWO,
     * TWO, TWO.
     */
    public static List<HotSortMultipleItem> getHotSortList(List<HotLabelEntity> hotSortList) {
        List<HotSortMultipleItem> data = new ArrayList<>();
        if (hotSortList != null && hotSortList.size() > 0) {
            // The header carries a fixed title string rather than one taken from the data.
            data.add(new HotSortMultipleItem(true, "热门分类", true));
            for (int i = 0; i < hotSortList.size(); i++) {
                // 前两个为类型1，其余为类型2
                if (i < 2) {
                    HotLabelEntity entity = hotSortList.get(i);
                    HotSortMultipleItem item = new HotSortMultipleItem(HotSortMultipleItem.IMAGE_TEXT_ONE, entity);
                    data.add(item);
                } else {
                    HotLabelEntity entity = hotSortList.get(i);
                    HotSortMultipleItem item = new HotSortMultipleItem(HotSortMultipleItem.IMAGE_TEXT_TWO, entity);
                    data.add(item);
                }
            }
        }
        return data;
    }

    /**
     * Section order in the result follows the order of the blocks below, not the numbering in the
     * leading comment: eaten stores, price drops, hot sells, new, brand, recommended, day. Each
     * included section adds exactly two items, a header and a content item, both with the same
     * type constant. When every argument is null or empty, the result is empty. Example: if only
     * dishData and dayData have entries, the result has four items: the dish header, the dish
     * content, the day header and the day content.
     */
    public static List<ExpandableRecommendMultipleItem> getNewSellList(NewSellObjectEntity newSellData,
                                                                       DaySellObjectEntity dayData,
                                                                       GoodPriceDishesObjectEntity dishData,
                                                                       RecommendSellsObjectEntity sellData,
                                                                       BrandSellObjectEntity brandData,
                                                                       List<EatSellEntity> storeBeans,
                                                                       HotSellObjectEntity hotData,
                                                                       String dayFrom,
                                                                       String dayTo) {
        //1表示 新店 2表示 每日一店 3表示 直降 4表示 推荐 5表示 你吃过的店 6表示 品牌 7表示 热销店铺
        List<ExpandableRecommendMultipleItem> data = new ArrayList<>();
        //你吃过的店
        if (storeBeans != null && storeBeans.size() > 0) {
            // This is the only section that takes a plain list; its header uses a fixed string
            // instead of a server label name.
            data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_EAT_SELLS,
                    true, "你吃过的店", true, true));
            data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_EAT_SELLS,
                    new HomeEntity(storeBeans)));
        }

        //直降
        if (dishData != null) {
            // The label name is read before the list check but is used only if the list has
            // entries.
            String dishTitle = dishData.getLabelName();
            List<GoodPriceDishesEntity> dishesList = dishData.getGoodPriceDishes();
            if (dishesList != null && dishesList.size() > 0) {
                // The title goes through StrUtils.filterEmpty before it is used, both here and in
                // the matching content item.
                data.add(new ExpandableRecommendMultipleItem(
                        ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES,
                        true,
                        StrUtils.filterEmpty(dishTitle),
                        true,
                        true));
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_GOOD_PRICE_DISHES,
                        new HomeEntity(StrUtils.filterEmpty(dishTitle), dishesList)));
            }
        }

        //热销店铺
        if (hotData != null) {
            String title = hotData.getLabelName();
            List<HotSellEntity> hotSellEntityList = hotData.getHomeSellsList();
            if (hotSellEntityList != null && hotSellEntityList.size() > 0) {
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_HOT_SELLS,
                        true,
                        StrUtils.filterEmpty(title),
                        true,
                        true));
                // 7 is the code that the method's leading comment gives for hot-selling stores.
                // The list size is passed alongside the list itself.
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_HOT_SELLS,
                        new HomeEntity(7,
                                hotSellEntityList,
                                hotSellEntityList.size())));
            }
        }

        //新店
        if (newSellData != null) {
            String newTitle = newSellData.getLabelName();
            List<NewSellEntity> newSellList = newSellData.getHomeSellsList();
            if (newSellList != null && newSellList.size() > 0) {
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_NEW_SELL,
                        true, StrUtils.filterEmpty(newTitle), true, true));
                // 1 is the code that the leading comment gives for new stores.
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_NEW_SELL,
                        new HomeEntity(1, newSellList)));
            }
        }

        //品牌
        if (brandData != null) {
            String title = brandData.getLabelName();
            List<BrandSellEntity> brandSellEntityList = brandData.getHomeSellsList();
            if (brandSellEntityList != null && brandSellEntityList.size() > 0) {
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS,
                        true,
                        StrUtils.filterEmpty(title),
                        true,
                        true));
                // The brand content item receives the list and its size but no title.
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_BRAND_SELLS,
                        new HomeEntity(brandSellEntityList, brandSellEntityList.size())));
            }
        }

        //超级推荐
        if (sellData != null) {
            String title = sellData.getLabelName();
            List<RecommendSellsEntity> recommendSellsEntityList = sellData.getHomeSellsList();
            if (recommendSellsEntityList != null && recommendSellsEntityList.size() > 0) {
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS,
                        true,
                        StrUtils.filterEmpty(title),
                        true,
                        true));
                // The recommended content item carries the filtered title, the list and its size.
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_RECOMMEND_SELLS,
                        new HomeEntity(StrUtils.filterEmpty(title), recommendSellsEntityList,
                                recommendSellsEntityList.size())));
            }
        }

        //每日一店
        if (dayData != null) {
            String dayTitle = dayData.getLabelName();
            List<DaySellEntity> daySellList = dayData.getHomeSellsList();
            if (daySellList != null && daySellList.size() > 0) {
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_DAY_SELL,
                        true,
                        StrUtils.filterEmpty(dayTitle),
                        true,
                        true));
                // dayFrom and dayTo are used only here, forwarded into the day content item. They
                // have no effect when the day section is skipped.
                data.add(new ExpandableRecommendMultipleItem(ExpandableRecommendMultipleItem.TYPE_DAY_SELL,
                        new HomeEntity(daySellList, dayFrom, dayTo)));
            }
        }
        return data;
    }
}
