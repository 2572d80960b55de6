/*
 * Marker view that adds no methods to BaseView; the follow-tab callbacks are on
 * IMarketFollowTabView.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView

interface IIMarketFollowTabView:BaseView
