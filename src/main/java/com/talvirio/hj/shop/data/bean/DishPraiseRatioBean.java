/*
 * Data holder for a dish's praise figures: a ratio and a percentage, both kept as text, and one
 * count.
 */
package com.talvirio.hj.shop.data.bean;

public class DishPraiseRatioBean {

    /**
     * praiseRatio : 99.78
     * dishPraiseAmount : 88
     * praisePer : 72.86%
     */

    private String praiseRatio;
    /**
     * The only numeric field; it defaults to 0.
     */
    private int dishPraiseAmount;
    /**
     * A String because its sample value 72.86% carries a percent sign; praiseRatio is text as
     * well, so neither value is parsed here.
     */
    private String praisePer;

    public String getPraiseRatio() {
        return praiseRatio;
    }

    public void setPraiseRatio(String praiseRatio) {
        this.praiseRatio = praiseRatio;
    }

    public int getDishPraiseAmount() {
        return dishPraiseAmount;
    }

    public void setDishPraiseAmount(int dishPraiseAmount) {
        this.dishPraiseAmount = dishPraiseAmount;
    }

    public String getPraisePer() {
        return praisePer;
    }

    public void setPraisePer(String praisePer) {
        this.praisePer = praisePer;
    }
}
