package com.talvirio.hj.serve.data;

/**
 * A like (isGood 0) or dislike (isGood 1) of one dish in an order comment.
 */
public class DishPraiseBean {
    private int dishId;
    private int isGood;

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }
}
