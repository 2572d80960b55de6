/*
 * Empty view contract whose only members come from BaseView.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView

interface IDiningVideoGallery : BaseView {

}
