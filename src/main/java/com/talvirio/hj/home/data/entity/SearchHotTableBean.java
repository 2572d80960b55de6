/*
 * Carries two lists of plain strings, takeout and underline. Neither list is created here, so both
 * are null until set and readers should check before iterating.
 */
package com.talvirio.hj.home.data.entity;

import java.util.List;

public class SearchHotTableBean {
    private List<String> takeout;
    private List<String> underline;

    public List<String> getTakeout() {
        return takeout;
    }

    public void setTakeout(List<String> takeout) {
        this.takeout = takeout;
    }

    public List<String> getUnderline() {
        return underline;
    }

    public void setUnderline(List<String> underline) {
        this.underline = underline;
    }
}
