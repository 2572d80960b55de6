/*
 * Builds the final address for the web view and hands it back through the attached view.
 */
package com.talvirio.hj.webview;

import android.app.Activity;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;

public class WebPresenter extends BasePresenter<WebMvpView> {
    private Activity activity;
    private OnPageListener onPageListener;
    @Override
    protected void onViewAttached() {

    }
    public WebPresenter(OnPageListener onPageListener, Activity activity) {
        this.onPageListener = onPageListener;
        this.activity = activity;
    }

    /**
     * Appends queries as is with no separator, so the caller must include any leading ?; for
     * example, /detail plus ?id=7 loads /detail?id=7, while null or empty queries load the base
     * URL alone.
     */
    public void queryUrlByUrl(String mUrl,String queries) {
        if(EmptyUtils.isEmpty(queries)){
            getView().loadUrl(mUrl);
        }else{
            getView().loadUrl(mUrl+queries);
        }

    }
}
