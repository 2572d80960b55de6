/*
 * Shows a list of MarketColdResp entries for one type inside a lazily loaded fragment hosted by
 * MarketColdPriceActivity. fetchData asks the presenter for the list of currentType, and the
 * presenter answers through coldPriceListCallBack, which ends any pull-to-refresh and replaces the
 * adapter's data. Pulling to refresh and a successful deposit refund both reload this list and
 * also call the host activity's initData, so the two stay in step. setCurrentType must run before
 * initViews, because the type is handed to the adapter only once, when the RecyclerView is set up.
 */
package com.talvirio.hj.auctionandseckill.fragment.market

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast
import com.alvilia.library.base.BaseLazyFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.activity.MarketColdPriceActivity
import com.talvirio.hj.auctionandseckill.adapter.ItemDepositCallBack
import com.talvirio.hj.auctionandseckill.adapter.MarketColdPriceAdapter
import com.talvirio.hj.auctionandseckill.data.resp.MarketColdResp
import com.talvirio.hj.auctionandseckill.presenter.MarketColdPriceFragmentPresenter
import com.talvirio.hj.auctionandseckill.view.IMarketColdPriceFragmentView

class MarketColdPriceFragment : BaseLazyFragment<IMarketColdPriceFragmentView,MarketColdPriceFragmentPresenter>(),
        IMarketColdPriceFragmentView {

    var currentType=0;
    var isRefresh=true;
    var currentNo=0;

    /**
     * A null argument leaves the current type unchanged, while calling with no argument sets it to
     * 0.
     */
    fun setCurrentType(type:Int?=0){
        if(type!=null){
            currentType=type;
        }
    }

    override fun createPresenter(): MarketColdPriceFragmentPresenter {
        return MarketColdPriceFragmentPresenter()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initRecyclerview();
        initListener();
    }

    override fun fetchData() {
        initData();
    }

    private fun initData(){
        presenter.getColdPriceList(currentType)
    }

    private fun initRecyclerview(){
        view!!.findViewById<RecyclerView>(R.id.market_coldprice_rc).layoutManager= LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        marketColdPriceAdapter.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.market_coldprice_rc))
        marketColdPriceAdapter.setEmptyView(R.layout.empty_market_join);
        // The adapter gets the type only here, so a later setCurrentType changes only the value
        // sent to the presenter.
        marketColdPriceAdapter.setCurrentType(currentType);
        (view!!.findViewById<SmartRefreshLayout>(R.id.market_coldprice_smart)).setEnableLoadMore(false);
    }

    private fun initListener(){

        // The cast requires the host to be a MarketColdPriceActivity; any other host throws when
        // the views are set up.
        val hostActivity=(activity as MarketColdPriceActivity);
        view!!.findViewById<SmartRefreshLayout>(R.id.market_coldprice_smart).setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                initData();
                hostActivity.initData();
            }
        })

        // Each item's deposit action hands its id to the presenter; the list reloads only after
        // depositSuccessCallBack reports success.
        marketColdPriceAdapter.setitemDepositCallBack(object:ItemDepositCallBack{
            override fun itemDepositCallBack(id: String) {
                presenter.refundSecurityDeposit(id)

            }

        })
    }

    /**
     * Created on first use in initRecyclerview, and the same instance serves every later call.
     */
    val marketColdPriceAdapter:MarketColdPriceAdapter by lazy {
        MarketColdPriceAdapter();
    }

    override fun coldPriceListCallBack(t: List<MarketColdResp>) {
        // The refresh indicator stops before the new list is swapped in, so a pull-to-refresh ends
        // even when the result is empty; an empty list then shows the empty view set in
        // initRecyclerview.
        view!!.findViewById<SmartRefreshLayout>(R.id.market_coldprice_smart).finishRefresh();
        marketColdPriceAdapter.setNewData(t);
    }

    override fun depositSuccessCallBack() {
        var hostActivity=activity as MarketColdPriceActivity;
        Toast.makeText(context,"已成功退回至您的付款账户",Toast.LENGTH_SHORT).show();
        initData();
        hostActivity.initData()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_coldprice;
    }



}
