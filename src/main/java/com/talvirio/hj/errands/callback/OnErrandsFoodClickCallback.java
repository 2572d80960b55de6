package com.talvirio.hj.errands.callback;

import com.talvirio.hj.errands.custom.ErrandsAddSubWidget;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

/**
 * Unlike OnErrandsClickListener, add here also receives the dish and an image position, while sub
 * receives only the dish.
 */
public interface OnErrandsFoodClickCallback {

    /**
     * 添加商品到购物车
     *
     * @param errandsAddSubWidget addsub
     * @param dishInfoBean 商品信息
     * @param imageLoc 图片位置
     */
    void add(ErrandsAddSubWidget errandsAddSubWidget, DishInfoBean dishInfoBean, int imageLoc);

    /**
     * 将商品从购物车删除
     *
     * @param errandsAddSubWidget errandsAddSubWidget
     * @param dishInfoBean        dishInfoBean
     */
    void sub(ErrandsAddSubWidget errandsAddSubWidget, DishInfoBean dishInfoBean);
}
