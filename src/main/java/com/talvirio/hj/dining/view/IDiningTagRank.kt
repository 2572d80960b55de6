/*
 * Callbacks for a tag ranking screen: the rank list, the rank term details, and fouceCallBack,
 * which carries no arguments.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.RankListReq
import com.talvirio.hj.dining.data.resp.RankTermReq

interface IDiningTagRank : BaseView {
    fun showRanks(list: List<RankListReq>)

    fun showRankTerm(rankTermReq: RankTermReq)
    fun fouceCallBack()
}
