// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): no place search here. A request
// answers (on the main thread) with one suggestion, the keyword itself, in the asked city at the
// stand-in position (LocationClient settings); an empty keyword finds nothing.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                SuggestionResult result = new SuggestionResult();
                if (option.keyword == null || option.keyword.trim().isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    BDLocation here = LocationClient.currentLocation(null);
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = option.keyword.trim();
                    info.city = option.city != null ? option.city : here.getCity();
                    info.district = here.getDistrict();
                    info.address = here.getAddrStr();
                    info.pt = new LatLng(here.getLatitude(), here.getLongitude());
                    // The uid is built from the trimmed keyword, so every request for one keyword
                    // gets the same uid; the Baidu service returns its own place id instead.
                    info.uid = "standin-" + info.key;
                    List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
                    list.add(info);
                    result.suggestions = list;
                }
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
