/*
 * Describes one row of a multi-type list: getItemType returns the constructor's type value, which
 * a MultiItemEntity adapter uses to choose a layout, while the other fields carry display data.
 */
package com.talvirio.hj.dining.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *描述:商家相册数据实体
 */
data class ShopAlbumEntity (private val tpye : Int): MultiItemEntity{
    companion object {
        const val TYPE_HEAD_IMAGE = 101
        const val TYPE_HEAD_VIDEO = 102
        const val TYPE_ITEM_IMAGE = 103
        const val TYPE_ITEM_VIDEO = 104
    }

    /**
     * This body runs after the property initializers, so the given spanSize replaces the 0
     * default.
     */
    constructor(itemType : Int, spanSize : Int) : this(itemType) {
        this.spanSize = spanSize;
    }

    var childType : Int = 0;
    var spanSize : Int = 0;
    var count : Int = 0;
    var title : String = "";
    var headUrl : String = "";

    override fun getItemType() : Int {
        return tpye
    }
}
