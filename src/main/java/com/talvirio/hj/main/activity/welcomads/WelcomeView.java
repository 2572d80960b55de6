/*
 * Callbacks WelcomePresenter uses to report the ad request's success or failure.
 */
package com.talvirio.hj.main.activity.welcomads;

import com.alvilia.library.base.BaseView;

public interface WelcomeView extends BaseView {

    void  getAdsSuccess(WelcomeAdsInfo info);

    void  getAdsFailed();
}
