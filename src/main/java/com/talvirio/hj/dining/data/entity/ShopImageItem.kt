package com.talvirio.hj.dining.data.entity

/**
 *描述:商家相关的所有图片
 */
class ShopImageItem
