/*
 * Narrows BaseRecommendEntity to a list of RecommendSellsEntity; the override only calls the base
 * getter, fixing its element type.
 */
package com.talvirio.hj.home.data.entity;

import java.util.List;

public class RecommendSellsObjectEntity  extends BaseRecommendEntity<List<RecommendSellsEntity>> {
    @Override
    public List<RecommendSellsEntity> getHomeSellsList() {
        return super.getHomeSellsList();
    }
}
