package com.talvirio.hj.net

import com.talvirio.hj.assemble.data.req.AssemableHomeReq
import com.talvirio.hj.assemble.data.req.AssemableOrderListReq
import com.talvirio.hj.assemble.data.req.AssembleOrderDetailsReq
import com.talvirio.hj.assemble.data.resp.AssemableHomeResp
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp
import com.talvirio.hj.assemble.data.resp.AssembleOrderDetailsResq
import io.reactivex.Observable

/**
 *Describe  拼图拼单的网络数据源
 */
interface AssemableSource {
    /**
     * 获取拼单首页数据
     */
    fun getAssemableHomeData(assemableHomeReq: AssemableHomeReq): Observable<AssemableHomeResp>

    /**
     * 获取拼图 拼单订单列表数据
     */
    fun getAssemableOrderListData(assemableOrderListReq: AssemableOrderListReq): Observable<List<AssemableOrderListResp>>

    /**
     * 获取拼图 拼单订单详情数据
     */
    fun getAssembleOrderDetailsData(assembleOrderDetailsReq: AssembleOrderDetailsReq): Observable<AssembleOrderDetailsResq>
}
