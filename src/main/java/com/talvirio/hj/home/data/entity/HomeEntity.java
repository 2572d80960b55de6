/*
 * Serializable aggregate for the home page. It holds greeting text and pictures, several
 * per-section wrapper objects, banner and label lists, and a flat list for each sale section. The
 * default constructor plus setters fill it as a whole. Each other constructor fills only one flat
 * list, and sometimes two greeting fields, so an instance can serve as the payload of one
 * ExpandableRecommendMultipleItem row. Wrapper fields and flat-list fields are separate; setting
 * one never fills the other.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class HomeEntity implements Serializable {
    /**
     * Returns the keyword stored in the field at the end of the declarations; it stays null unless
     * set.
     */
    public String getRecommendationKeyword() {
        return recommendationKeyword;
    }

    public void setRecommendationKeyword(String recommendationKeyword) {
        this.recommendationKeyword = recommendationKeyword;
    }

    private String hello;
    private String homePic;
    private String notOpenedCityMsg;
    /**
     * Per-section wrappers around typed lists. These are independent of the flat lists declared
     * below, so getDaySells and getDaySellEntities can return different data.
     */
    private NewSellObjectEntity newSells;
    private DaySellObjectEntity daySells;
    private GoodPriceDishesObjectEntity goodPriceDishes;
    private RecommendSellsObjectEntity recommendSells;
    private BrandSellObjectEntity brandSells;
    private List<GoodCommentEntity> goodComments;
    /**
     * The what-eat and who-eat labels share one type and differ only by field.
     */
    private TypeLabelEntity whatEatlabels;
    private TypeLabelEntity whoEatlabels;
    private HotSellObjectEntity hotSells;
    private String dayPic;
    private String dayHello;
    private List<TitleEntity> titles;
    /**
     * banners and pictures share the element type BannerEntity but are separate lists with their
     * own accessors.
     */
    private List<BannerEntity> banners;
    private List<LabelEntity> labels;
    private List<BannerEntity> pictures;
    private List<HotLabelEntity> hotLabels;
    private List<EatSellEntity> eatedSells;
    /**
     * Flat lists filled by the section constructors below, each left null by every constructor
     * that does not set it.
     */
    private List<DaySellEntity> daySellEntities;

    private List<GoodPriceDishesEntity> goodPriceDishesEntities;
    private List<BrandSellEntity> brandSellEntities;
    private List<HotSellEntity> hotSellEntities;
    private List<NewSellEntity> sellEntities;
    private List<RecommendSellsEntity> recommendSellsEntities;
    private String recommendationKeyword;

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public HomeEntity() {
    }
    /**
     * Fills only sellEntities, not newSells. For example, new HomeEntity(0, list) gives
     * getSellEntities() == list and getNewSells() == null. List parameters with different element
     * types erase to the same type, so the extra int, String or count of parameters keeps each
     * overload's signature distinct.
     */
    public HomeEntity(int pos,List<NewSellEntity> newSellEntities) {
        sellEntities = newSellEntities;
    }

    /**
     * The one section constructor that sets more than a list: the daily list plus dayHello and
     * dayPic.
     */
    public HomeEntity(List<DaySellEntity> daySellEntities, String dayHello, String dayPic) {
        this.daySellEntities = daySellEntities;
        this.dayHello = dayHello;
        this.dayPic = dayPic;
    }

    /**
     * Only goodPriceDishesEntities is set; the String argument is not stored in any field.
     */
    public HomeEntity(String title,List<GoodPriceDishesEntity> goodPriceDishesEntities) {
        this.goodPriceDishesEntities = goodPriceDishesEntities;
    }
    /**
     * The trailing int separates this from the (String, List) overload above. Only
     * recommendSellsEntities is set.
     */
    public HomeEntity(String title,List<RecommendSellsEntity> recommendSellsEntities,int i) {
        this.recommendSellsEntities = recommendSellsEntities;
    }
    /**
     * Only brandSellEntities is set. The int keeps this apart from the single-list constructor
     * below.
     */
    public HomeEntity(List<BrandSellEntity> brandSellEntities,int i) {
        this.brandSellEntities = brandSellEntities;
    }
    /**
     * The only single-argument constructor besides the default one; it sets eatedSells, which has
     * no wrapper field.
     */
    public HomeEntity(List<EatSellEntity> eatedSells) {
        this.eatedSells = eatedSells;
    }

    /**
     * The (int, List, int) shape separates this from the (int, List) new-sell constructor. Only
     * hotSellEntities is set.
     */
    public HomeEntity(int pos,List<HotSellEntity> hotSellEntities,int i) {
        this.hotSellEntities = hotSellEntities;
    }

    public NewSellObjectEntity getNewSells() {
        return newSells;
    }

    public void setNewSells(NewSellObjectEntity newSells) {
        this.newSells = newSells;
    }

    public void setGoodPriceDishes(GoodPriceDishesObjectEntity goodPriceDishes) {
        this.goodPriceDishes = goodPriceDishes;
    }

    /**
     * Returns the flat list set by the (int, List) constructor or the setter, never the contents
     * of newSells.
     */
    public List<NewSellEntity> getSellEntities() {
        return sellEntities;
    }

    public void setSellEntities(List<NewSellEntity> sellEntities) {
        this.sellEntities = sellEntities;
    }

    public List<DaySellEntity> getDaySellEntities() {
        return daySellEntities;
    }

    public void setDaySellEntities(List<DaySellEntity> daySellEntities) {
        this.daySellEntities = daySellEntities;
    }

    public DaySellObjectEntity getDaySells() {
        return daySells;
    }

    public void setDaySells(DaySellObjectEntity daySells) {
        this.daySells = daySells;
    }

    public RecommendSellsObjectEntity getRecommendSells() {
        return recommendSells;
    }

    public void setRecommendSells(RecommendSellsObjectEntity recommendSells) {
        this.recommendSells = recommendSells;
    }

    public List<EatSellEntity> getEatedSells() {
        return eatedSells;
    }

    public void setEatedSells(List<EatSellEntity> eatedSells) {
        this.eatedSells = eatedSells;
    }

    public GoodPriceDishesObjectEntity getGoodPriceDishes() {
        return goodPriceDishes;
    }


    public List<GoodPriceDishesEntity> getGoodPriceDishesEntities() {
        return goodPriceDishesEntities;
    }

    public void setGoodPriceDishesEntities(List<GoodPriceDishesEntity> goodPriceDishesEntities) {
        this.goodPriceDishesEntities = goodPriceDishesEntities;
    }

    public String getDayHello() {
        return dayHello;
    }

    public void setDayHello(String dayHello) {
        this.dayHello = dayHello;
    }

    public String getDayPic() {
        return dayPic;
    }

    public void setDayPic(String dayPic) {
        this.dayPic = dayPic;
    }

    public String getHello() {
        return hello;
    }

    public void setHello(String hello) {
        this.hello = hello;
    }

    public List<TitleEntity> getTitles() {
        return titles;
    }

    public void setTitles(List<TitleEntity> titles) {
        this.titles = titles;
    }

    public List<BannerEntity> getPictures() {
        return pictures;
    }

    public void setPictures(List<BannerEntity> pictures) {
        this.pictures = pictures;
    }

    public List<LabelEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelEntity> labels) {
        this.labels = labels;
    }

    public List<HotLabelEntity> getHotLabels() {
        return hotLabels;
    }

    public void setHotLabels(List<HotLabelEntity> hotLabels) {
        this.hotLabels = hotLabels;
    }

    public BrandSellObjectEntity getBrandSells() {
        return brandSells;
    }

    public void setBrandSells(BrandSellObjectEntity brandSells) {
        this.brandSells = brandSells;
    }

    public HotSellObjectEntity getHotSells() {
        return hotSells;
    }

    public void setHotSells(HotSellObjectEntity hotSells) {
        this.hotSells = hotSells;
    }

    public List<RecommendSellsEntity> getRecommendSellsEntities() {
        return recommendSellsEntities;
    }

    public void setRecommendSellsEntities(List<RecommendSellsEntity> recommendSellsEntities) {
        this.recommendSellsEntities = recommendSellsEntities;
    }

    public List<BrandSellEntity> getBrandSellEntities() {
        return brandSellEntities;
    }

    public void setBrandSellEntities(List<BrandSellEntity> brandSellEntities) {
        this.brandSellEntities = brandSellEntities;
    }

    public List<HotSellEntity> getHotSellEntities() {
        return hotSellEntities;
    }

    public void setHotSellEntities(List<HotSellEntity> hotSellEntities) {
        this.hotSellEntities = hotSellEntities;
    }

    public String getHomePic() {
        return homePic;
    }

    public void setHomePic(String homePic) {
        this.homePic = homePic;
    }

    public List<GoodCommentEntity> getGoodComments() {
        return goodComments;
    }

    public void setGoodComments(List<GoodCommentEntity> goodComments) {
        this.goodComments = goodComments;
    }

    public TypeLabelEntity getWhatEatlabels() {
        return whatEatlabels;
    }

    public void setWhatEatlabels(TypeLabelEntity whatEatlabels) {
        this.whatEatlabels = whatEatlabels;
    }

    public TypeLabelEntity getWhoEatlabels() {
        return whoEatlabels;
    }

    public void setWhoEatlabels(TypeLabelEntity whoEatlabels) {
        this.whoEatlabels = whoEatlabels;
    }

    public String getNotOpenedCityMsg() {
        return notOpenedCityMsg;
    }

    public void setNotOpenedCityMsg(String notOpenedCityMsg) {
        this.notOpenedCityMsg = notOpenedCityMsg;
    }


}
