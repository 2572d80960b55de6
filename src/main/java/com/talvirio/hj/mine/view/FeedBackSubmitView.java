/*
 * Single screen callback that signals feedback was submitted.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;

public interface FeedBackSubmitView extends BaseView {
    void feedbackSuccess();
}
