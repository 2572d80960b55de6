/*
 * Has the same two-list shape as SearchHotTableBean, but each entry is a SearchHotEntity rather
 * than a string. Neither list is created here, so both stay null until a setter runs.
 */
package com.talvirio.hj.home.data.entity;

import java.util.List;

public class SearchHotTableBeanNew {
    private List<SearchHotEntity> takeout;
    private List<SearchHotEntity> underline;

    public List<SearchHotEntity> getTakeout() {
        return takeout;
    }

    public void setTakeout(List<SearchHotEntity> takeout) {
        this.takeout = takeout;
    }

    public List<SearchHotEntity> getUnderline() {
        return underline;
    }

    public void setUnderline(List<SearchHotEntity> underline) {
        this.underline = underline;
    }
}
