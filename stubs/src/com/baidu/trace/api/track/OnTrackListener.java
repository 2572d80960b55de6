// Stand-in for the Baidu trace SDK (com.baidu.trace): hears track answers.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
