package com.talvirio.hj.errands.custom;

/**
 * add和sub回调接口
 */
public interface OnErrandsClickListener {

    /**
     * 添加
     *
     * @param errandsAddSubWidget errandsAddSubWidget
     */
    void add(ErrandsAddSubWidget errandsAddSubWidget);

    /**
     * 删除
     *
     * @param errandsAddSubWidget errandsAddSubWidget
     */
    void sub(ErrandsAddSubWidget errandsAddSubWidget);

}
