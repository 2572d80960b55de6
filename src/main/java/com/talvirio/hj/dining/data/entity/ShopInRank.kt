package com.talvirio.hj.dining.data.entity

/**
 *描述:排名申请入库
 */
class ShopInRank
