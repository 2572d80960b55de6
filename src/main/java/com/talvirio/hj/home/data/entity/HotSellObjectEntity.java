/*
 * Binds the generic recommend wrapper to a list of HotSellEntity; the overridden getter only
 * delegates to the superclass.
 */
package com.talvirio.hj.home.data.entity;

import java.util.List;

public class HotSellObjectEntity extends BaseRecommendEntity<List<HotSellEntity>> {

    @Override
    public List<HotSellEntity> getHomeSellsList() {
        return super.getHomeSellsList();
    }

}
