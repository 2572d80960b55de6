/*
 * Base view for screens that receive red-point badge data through a single success callback.
 */
package com.talvirio.hj.badge

import com.alvilia.library.base.BaseView
import com.talvirio.hj.badge.data.resp.RedPointResp

interface BaseBadgeView:BaseView {
    fun onFindRedPointSuccess(redPointResp: RedPointResp)
}
