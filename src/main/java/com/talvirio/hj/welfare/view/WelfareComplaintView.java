/*
 * Callback a view implements, adding one success notification to BaseView.
 */
package com.talvirio.hj.welfare.view;

import com.alvilia.library.base.BaseView;

public interface WelfareComplaintView extends BaseView {
    void complaintSuccess();
}
