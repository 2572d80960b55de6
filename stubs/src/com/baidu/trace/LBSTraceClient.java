// Stand-in for the Baidu trace SDK (com.baidu.trace): no track service here. The latest point of
// any entity is the stand-in position (hj.lat / hj.lng, as for LocationClient), answered with status
// 0 on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.LatLng;

public class LBSTraceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void queryLatestPoint(final LatestPointRequest request, final OnTrackListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation here = LocationClient.currentLocation(null);
                LatestPoint point = new LatestPoint(new LatLng(here.getLatitude(), here.getLongitude()), System.currentTimeMillis() / 1000);
                listener.onLatestPointCallback(new LatestPointResponse(request.getTag(), 0, "成功", point));
            }
        });
    }
}
