package com.talvirio.hj.ecommerce.data.resp;

/**
 * One category tab of the mall home.
 */
public class ShoppingCategoryResp {

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
