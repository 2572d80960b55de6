/*
 * Wraps each AssemableService call by boxing the request object in HttpReq and mapping the reply
 * through HttpResultFunc with the context. One lazily created instance owns both the Retrofit
 * service and the application context.
 */
package com.talvirio.hj.net

import android.content.Context
import com.alvilia.library.http.HttpManager
import com.alvilia.library.http.HttpReq
import com.alvilia.library.http.HttpResultFunc
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.assemble.data.AssemableService
import com.talvirio.hj.assemble.data.req.AssemableHomeReq
import com.talvirio.hj.assemble.data.req.AssemableOrderListReq
import com.talvirio.hj.assemble.data.req.AssembleOrderDetailsReq
import com.talvirio.hj.assemble.data.resp.AssemableHomeResp
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp
import com.talvirio.hj.assemble.data.resp.AssembleOrderDetailsResq
import io.reactivex.Observable

/**
 *describe 拼图拼单的数据仓库
 */
class AssemableRepository private constructor() : AssemableSource {
    /**
     * Built from the base Retrofit on first use, so the service is created only when a request
     * method first runs.
     */
    private val assemableService: AssemableService by lazy {
        HttpManager.getRetrofit(HttpManager.Retrofits.base)
                .create(AssemableService::class.java)
    }

    /**
     * Read once when the singleton is built, so the application instance must already exist before
     * instance is first used.
     */
    private val context: Context = LifePlusApplication.getInstance().context

    companion object {
        /**
         * SYNCHRONIZED lazy keeps concurrent first calls from creating two repositories, and the
         * private constructor leaves this as the only way to get one.
         */
        val instance: AssemableRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AssemableRepository()
        }
    }

    /**
     * 拼单首页数据的接口
     */
    override fun getAssemableHomeData(assemableHomeReq: AssemableHomeReq): Observable<AssemableHomeResp> {
        return assemableService.getAssemableHome(HttpReq(assemableHomeReq)).map(HttpResultFunc(context, AssemableHomeResp()))
    }

    override fun getAssemableOrderListData(assemableOrderListReq: AssemableOrderListReq): Observable<List<AssemableOrderListResp>> {
        // Gives HttpResultFunc an empty ArrayList to match the list result, where the other two
        // methods give a new empty response object.
        return assemableService.getAssemableOrder(HttpReq(assemableOrderListReq)).map(HttpResultFunc(context, ArrayList<AssemableOrderListResp>()))
    }


    override fun getAssembleOrderDetailsData(assembleOrderDetailsReq: AssembleOrderDetailsReq): Observable<AssembleOrderDetailsResq> {
        return assemableService.getAssembleOrderDetailsData(HttpReq(assembleOrderDetailsReq)).map(HttpResultFunc(context, AssembleOrderDetailsResq()))
    }
}
