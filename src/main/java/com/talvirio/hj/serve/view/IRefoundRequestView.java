/*
 * Declares a single callback, onRequestRefound, on top of BaseView.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;

public interface IRefoundRequestView extends BaseView {


    void onRequestRefound();
}
