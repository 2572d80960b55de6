/*
 * Wraps a single place name so the indexed list can sort and group it. The same string serves as
 * both the stored value and the index field.
 */
package com.talvirio.hj.greendao.entity;

import me.yokeyword.indexablerv.IndexableEntity;

public class PlaceNameEntity implements IndexableEntity {
    private String cityUrl;
    public PlaceNameEntity(String cityUrl) {
        this.cityUrl = cityUrl;
    }
    public PlaceNameEntity() {
    }


    public String getCityUrl() {
        return cityUrl;
    }

    public void setCityUrl(String cityUrl) {
        this.cityUrl = cityUrl;
    }

    @Override
    public String getFieldIndexBy() {
        return cityUrl;
    }

    /**
     * Writes straight into cityUrl, so the indexing library can replace the stored name itself.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        cityUrl = indexField;
    }

    /**
     * Ignores the pinyin value the library hands over; nothing is stored.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}
