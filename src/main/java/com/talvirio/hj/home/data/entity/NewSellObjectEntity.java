/*
 * Narrows BaseRecommendEntity to a list of NewSellEntity items; the override only calls the base
 * getter.
 */
package com.talvirio.hj.home.data.entity;

import java.util.List;

public class NewSellObjectEntity extends BaseRecommendEntity<List<NewSellEntity>>  {

    @Override
    public List<NewSellEntity> getHomeSellsList() {
        return super.getHomeSellsList();
    }


}
