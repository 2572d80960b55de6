/*
 * Request for one page of a dish's comments: the dish id, an isGood string, and the page number
 * and page size.
 */
package com.talvirio.hj.shop.data.req;

public class DishCommentReq {

    private int dishId;
    private String isGood;
    /**
     * Both paging fields are ints that read 0 until set; the code here applies no default page or
     * size.
     */
    private int pageNow;
    private int pageSize;

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }

    public String getIsGood() {
        return isGood;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
