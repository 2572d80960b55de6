package com.talvirio.hj.found.data.bean;

/**
 * A dish the post recommends.
 */
public class UnderLineCommentDetailsBean {
    private String dishName;

    public String getDishName() {
        return dishName;
    }
}
