// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): what to suggest places for.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean limit) {
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        return this;
    }
}
