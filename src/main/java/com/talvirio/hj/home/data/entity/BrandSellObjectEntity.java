/*
 * Binds the generic recommend wrapper to a list of BrandSellEntity; the overridden getter only
 * delegates to the superclass.
 */
package com.talvirio.hj.home.data.entity;

import java.util.List;

public class BrandSellObjectEntity extends BaseRecommendEntity<List<BrandSellEntity>> {
    @Override
    public List<BrandSellEntity> getHomeSellsList() {
        return super.getHomeSellsList();
    }
}
