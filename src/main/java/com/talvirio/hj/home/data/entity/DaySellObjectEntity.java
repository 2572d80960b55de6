/*
 * Binds the generic recommend wrapper to a list of DaySellEntity; the overridden getter only
 * delegates to the superclass.
 */
package com.talvirio.hj.home.data.entity;

import java.util.List;

public class DaySellObjectEntity extends BaseRecommendEntity<List<DaySellEntity>> {

    @Override
    public List<DaySellEntity> getHomeSellsList() {
        return super.getHomeSellsList();
    }
}
