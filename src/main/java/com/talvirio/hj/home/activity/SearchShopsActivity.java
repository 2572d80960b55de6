/*
 * Runs a two-tab shop search screen. Typing into the box runs a live shop search shown in
 * lvResult. A keyboard submit, a history entry or a hot label instead loads paged merchant results
 * into the pull-to-refresh list aslMerchant, and only the keyboard submit saves the term to local
 * history. Requests go through the SearchShopPresenter built by createPresenter, and answers come
 * back through the SearchShopsView callbacks, which choose the adapter by tabSelectPos and switch
 * panels through showLayout. isSearchState decides whether edits start the live search, while
 * pageNow, pageNow_Shop, firstType and currentType decide which page to ask for and whether a page
 * is appended. mMerchantRefreshLayout and its listeners exist only after the first getMerchantList
 * call, so that call must come before any refresh or load-more handling.
 */
package com.talvirio.hj.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.AppSimpleListView;
import com.alvilia.library.widgets.ClearEditTextView;
import com.alvilia.library.widgets.RecycleViewDivider;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.greendao.daohelper.SearchShopsDaoHelper;
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity;
import com.talvirio.hj.home.adapter.SearchHistoryHotTableAdapter;
import com.talvirio.hj.home.adapter.SearchHistoryShopsAdapter;
import com.talvirio.hj.home.adapter.SearchMerchantAdapter;
import com.talvirio.hj.home.adapter.SearchShopsAdapter;
import com.talvirio.hj.home.adapter.SearchShopsAdapter_Shop;
import com.talvirio.hj.home.adapter.ShopListAdapter;
import com.talvirio.hj.home.data.entity.SearchHotTableBean;
import com.talvirio.hj.home.data.entity.SearchShopEntity;
import com.talvirio.hj.home.data.entity.TabEntity;
import com.talvirio.hj.home.presenter.SearchShopPresenter;
import com.talvirio.hj.home.view.SearchShopsView;
import com.talvirio.hj.home.widgets.ScrollCommonTabLayout;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher itself, so once initListener registers it, the three watcher methods near
 * the end run on every edit of etSearch, including the setText calls made by the history and
 * hot-label clicks.
 */
public class SearchShopsActivity extends BaseActivity implements TextWatcher, SearchShopsView {
    /**
     * Overwritten with the box text on every edit in afterTextChanged. The hot-label click uses
     * the clicked label, not this value.
     */
    public static String searchName;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    @BindView(R.id.history_hot)
    View historyHot;
    @BindView(R.id.rv_history_hot)
    RecyclerView rvHistoryHot;
    @BindView(R.id.history_title)
    View mHistoryTitle;
    @BindView(R.id.iv_delete_history)
    ImageView mIvDeleteHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.search_result)
    View mSearchResult;
    @BindView(R.id.lv_result)
    RecyclerView lvResult;
    @BindView(R.id.ll_no_result)
    LinearLayout mLlNoResult;
    @BindView(R.id.search_nodata)
    TextView mSearchNodata;
    @BindView(R.id.rl_his_nodata)
    RelativeLayout mRlHisNodata;
    @BindView(R.id.commonTabLayout)
    ScrollCommonTabLayout mCommonTabLayout;
    @BindView(R.id.asl_merchant)
    AppSimpleListView aslMerchant;
    /**
     * firstType is set from the first merchant callback of each search. currentType follows the
     * latest callback.
     */
    public Integer firstType;
  public Integer currentType;
    /**
     * History rows for tab 0. refreshHistory refills it from the DAO, and the history adapter is
     * first built on this list.
     */
    private List<SearchShopsHistoryEntity> historyListOut = new ArrayList<>();
    /**
     * History rows for tab 1. It is filled the same way and handed to the history adapter by
     * initSearchHistory when tab 1 is picked.
     */
    private List<SearchShopsHistoryEntity> historyListIn = new ArrayList<>();
    /**
     * Built from tabArr in array order, so tab index 0 and 1 here match every tabSelectPos check
     * in the class.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private String[] tabArr = {"外卖", "团购"};
    /**
     * Starting backing list of searchMerchantAdapter. Later pages arrive through replaceData and
     * addData.
     */
    private List<ShopSearchItemBean> results = new ArrayList<>();
    /**
     * One of the two type tags passed to getMerchantList.
     */
    private static final String DISCOUNT_SEARCH = "discount_search";
    private static final String KEYBOARD_SEARCH = "keyboard_search";

    private SearchShopsAdapter searchShopsAdapter;
    private SearchShopsAdapter_Shop searchShopsAdapter_Shop;
    private SearchHistoryShopsAdapter searchHistoryShopsAdapter;
    private SearchHistoryHotTableAdapter searchHistoryHotTableAdapter;
    /**
     * Keys for showLayout. The switch compares strings, so only the exact values listed there
     * change any view.
     */
    private static final String S_HIS = "1";//显示历史记录或者为显示暂无数据
    private static final String S_NOHIS = "2";//显示无搜索记录，或者暂无数据
    private static final String S_RESULT = "3";//显示搜索结果列表
    private static final String S_NODATA = "5";//没有发现数据
    private static final String S_MERCHANT = "6";//商家展示
    private static final String S_HIDE_RESULT = "4";//显示无搜索结果
    private SearchMerchantAdapter searchMerchantAdapter;
    private ShopListAdapter mShopListAdapter;
    private SmartRefreshLayout mMerchantRefreshLayout;
    /**
     * Values of curState. onResume and onKeyBack use it to choose between refreshing history and
     * finishing.
     */
    private static final int SHOW_NORESULT = 0;
    private static final int SHOW_RESULT = 1;
    /**
     * Starts as SHOW_NORESULT, so the first onResume loads the history panel.
     */
    private int curState = SHOW_NORESULT;
    /**
     * Selected tab, 0 or 1. It picks the adapter, the history list, the hot-label list and the
     * page counter everywhere, and the presenter can read it through getTabPos.
     */
    private int tabSelectPos = 0;
    /**
     * When true, a non-empty edit starts the live shop search. Submitting a search clears it, and
     * emptying the box sets it back to true.
     */
    private boolean isSearchState = true;
    /**
     * Read once in initData and reused unchanged for every request.
     */
    private double lat;
    private double log;
    /**
     * Stays 0 when no user is logged in at setup.
     */
    private int userId;
    /**
     * Last merchant page taken in for tab 0. getMerchantList sets it to 0, each appended page with
     * a null type adds one, and any callback with a non-null type forces it to 1.
     */
    private int pageNow = 0;
    private int pageNow_Shop = 0;//团购当前页数
    /**
     * Passed unchanged as the sort argument of every getMerchants call.
     */
    private int sortType = 6;//排序类型
    /**
     * True until the first getNearbyShopsList callback, which copies its type into firstType and
     * clears this flag.
     */
    public boolean isFirstType=true;
    /**
     * Hot labels per tab, filled by getHotTable. clear and addAll keep the same list objects that
     * refreshHistory hands to the hot-label adapter.
     */
    public List<String> hot_TakeOut = new ArrayList<>();
    public List<String> hot_Underline = new ArrayList<>();

    /**
     * Starts this screen from any Context. It adds no extras, because the screen reads location
     * and user from the application instead.
     */
    public static void goToPage(Context context) {
        Intent intent = new Intent(context, SearchShopsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every (SearchShopPresenter) presenter cast below relies on this returning a
        // SearchShopPresenter. Another type from newPresenter would make those casts throw
        // ClassCastException.
        return newPresenter();
    }

    @Override
    protected void initData2() {
        // initRecycler must run before initListener, because the tab listener and the clear
        // listener use adapters and lists that initRecycler sets up.
        initView();
        initData();
        initRecycler();
        initListener();
    }

    private void initData() {
        // Location and user come from the application singleton. Without a logged-in user, userId
        // keeps its default 0.
        lat = LifePlusApplication.getInstance().lat;
        log = LifePlusApplication.getInstance().log;
        if (LifePlusApplication.getInstance().user!=null){
            userId = LifePlusApplication.getInstance().user.getId();
        }
        ((SearchShopPresenter)presenter).getHotLabelList();
        initTabData();
    }

    private void initTabData() {
        // Each TabEntity gets the label and two zero arguments. Position i becomes tab index i.
        for (int i = 0; i < tabArr.length; i++) {
            mTabEntities.add(new TabEntity(tabArr[i],0,0));
        }
        mCommonTabLayout.setTabData(mTabEntities);
    }

    protected SearchShopPresenter newPresenter() {
        return new SearchShopPresenter();
    }

    private void initView() {
        // Gives the box focus before showSoft asks for the keyboard, which opens on the focused
        // box.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        showSoft();
        tvSearchCancle.setVisibility(View.VISIBLE);
    }


    private void initListener() {
        tvSearchCancle.setOnClickListener(this);
        mIvDeleteHistory.setOnClickListener(this);
        // Fires on the IME send action, or on an Enter key-down from a hardware key. event is null
        // for plain IME actions, hence the null check. Returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideSoftInput();
                String name = etSearch.getText().toString();
                // Only a non-empty term is stored, tagged with the current tab index, so each tab
                // keeps its own history.
                if (!StrUtils.isEmpty(name)) {
                    SearchShopsHistoryEntity entity = new SearchShopsHistoryEntity(name, System.currentTimeMillis(), tabSelectPos);
                    SearchShopsDaoHelper.getInstance().addData(entity);
                }
                // Clearing isSearchState stops later edits from restarting the live search until
                // the box is emptied again.
                isSearchState = false;
                tvSearchCancle.setVisibility(View.GONE);
                // Passes the raw text. getMerchantList shows a toast and returns when the trimmed
                // text is empty.
                getMerchantList(etSearch.getText().toString(),KEYBOARD_SEARCH);
                return true;
            }
            return false;
        });
        // Clearing the box resets both page counters to 0 and sets the presenter's currentType to
        // 1 before the next search.
        etSearch.setOnClearListener(() -> {
            ((SearchShopPresenter)presenter).currentType=1;
          pageNow=0;
          pageNow_Shop=0;
        });
        etSearch.addTextChangedListener(this);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabSelectPos = position;
                // With history showing, a tab switch reloads that tab's history. Otherwise the
                // switch goes to whichever result panel is visible.
                if (llSearchHistory.getVisibility() == View.VISIBLE) {
                    initSearchHistory(position);
                }else{
                    if (position==0){
                      if(lvResult.getVisibility()==View.VISIBLE){
                       // The live results use one adapter per tab, so the adapter is swapped first
                       // and the search is then rerun for the new tab.
                       lvResult.setAdapter(searchShopsAdapter);
                        searchShops(etSearch.getText().toString());
                       }else{
                        // autoRefresh starts the refresh listener set in getMerchantList, which
                        // reloads page 0 for the new tab. Before any merchant search the layout is
                        // null and only the adapter changes.
                        aslMerchant.getmRv().setAdapter(searchMerchantAdapter);
                         if(mMerchantRefreshLayout!=null){
                           mMerchantRefreshLayout.autoRefresh();
                          }
                        }
                    }else{
                       if(lvResult.getVisibility()==View.VISIBLE){
                        lvResult.setAdapter(searchShopsAdapter_Shop);
                        searchShops(etSearch.getText().toString());
                        }else{
                         aslMerchant.getmRv().setAdapter(mShopListAdapter);
                        if(mMerchantRefreshLayout!=null){
                         mMerchantRefreshLayout.autoRefresh();
                         }
                        }
                    }
                }
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * refreshHistory refills the tab's list first, and then the adapter is pointed at that list.
     * refreshHistory itself only notifies whichever list the adapter already holds.
     */
    private void initSearchHistory(int position) {
        refreshHistory();
        if (position == 0) {
            searchHistoryShopsAdapter.setNewData(historyListOut);
        } else {
            searchHistoryShopsAdapter.setNewData(historyListIn);
        }
    }

    /**
     * Context used by the item-click lambdas to open detail and login screens.
     */
    private SearchShopsActivity activity = this;
    private void initRecycler() {
        // Vertical list with a divider for the live results. It starts on the tab 0 adapter.
        lvResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvResult.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.item_recycleview_divider));
        searchShopsAdapter = new SearchShopsAdapter(R.layout.item_search_layout, new ArrayList<>(), this);
        searchShopsAdapter_Shop = new SearchShopsAdapter_Shop(R.layout.item_search_layout, new ArrayList<>(), this);
        lvResult.setAdapter(searchShopsAdapter);
        // Tab 0 live result: opens shop details when a user is logged in, otherwise the login
        // screen. The id must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        searchShopsAdapter.setOnItemClickListener((adapter, view, position) -> {
            //商家详情
            String id = ((SearchShopEntity) searchShopsAdapter.getItem(position)).getId();
            if(LifePlusApplication.getInstance().user!=null){
           ShopDetailsActivity.goToPage(activity, Integer.parseInt(id));
           }else{
             RouterManager.startLoginActivity(activity);
         }
      });
      // Tab 1 live result: opens the dining shop page instead, with the same login check.
      // Integer.valueOf throws on a non-numeric id.
      searchShopsAdapter_Shop.setOnItemClickListener((adapter, view, position) -> {
            //商家详情
            String id = ((SearchShopEntity) searchShopsAdapter_Shop.getItem(position)).getId();
            if(LifePlusApplication.getInstance().user!=null){
                DiningShopInfoActivity.Companion.goToPage(activity,Integer.valueOf(id));
            }else{
           RouterManager.startLoginActivity(activity);
           }
      });

        // History adapter starts on the tab 0 list.
        searchHistoryShopsAdapter = new SearchHistoryShopsAdapter(R.layout.item_history, historyListOut, this);
        // Hot-label adapter starts on the tab 0 labels. Its empty view shows while the bound list
        // has no items.
        searchHistoryHotTableAdapter = new SearchHistoryHotTableAdapter(R.layout.item_history, hot_TakeOut, this);
        View view = View.inflate(this, R.layout.layout_empty_search_history, null);
        searchHistoryHotTableAdapter.setEmptyView(view);
        searchHistoryShopsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // isSearchState is cleared before setText, so the text watcher run by setText does not
            // start a live search for the chosen term.
            isSearchState = false;
            String formHistory = ((SearchShopsHistoryEntity) searchHistoryShopsAdapter.getItem(position)).getSearchName();
            etSearch.setText(formHistory);
            etSearch.setSelection(formHistory.length());
            tvSearchCancle.setVisibility(View.GONE);
            hideSoftInput();
          ((SearchShopPresenter)presenter).currentType=1;
            if (isSearchState) {
              getMerchantList(etSearch.getText().toString(),DISCOUNT_SEARCH);
            } else {
              getMerchantList(etSearch.getText().toString(),KEYBOARD_SEARCH);
          }
        });

        // A hot label runs the same merchant search as a history entry, but it is not saved to
        // history.
        searchHistoryHotTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSearchState = false;
                String hotName = (String) adapter.getItem(position);
                etSearch.setText(hotName);
                etSearch.setSelection(hotName.length());
                tvSearchCancle.setVisibility(View.GONE);
                hideSoftInput();
              ((SearchShopPresenter)presenter).currentType=1;
               if (isSearchState) {
                 getMerchantList(etSearch.getText().toString(),DISCOUNT_SEARCH);
                } else {
                 getMerchantList(etSearch.getText().toString(),KEYBOARD_SEARCH);
               }
            }
        });

      // Merchant list: vertical with a divider, and it starts on the tab 0 adapter.
      aslMerchant.getmRv().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      aslMerchant.getmRv().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.item_recycleview_divider));
        searchMerchantAdapter = new SearchMerchantAdapter(R.layout.category_list_item, results);
        mShopListAdapter=new ShopListAdapter();
        aslMerchant.getmRv().setAdapter(searchMerchantAdapter);
        // Same login rule as the tab 0 live results, applied to merchant rows.
        searchMerchantAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //商家详情
            String id = ((ShopSearchItemBean) searchMerchantAdapter.getItem(position)).getId();
            if(LifePlusApplication.getInstance().user!=null){
                ShopDetailsActivity.goToPage(activity, Integer.parseInt(id));
            }else{
           RouterManager.startLoginActivity(activity);
            }
        });
      // Tab 1 merchant rows open the dining shop page for the tapped item's id.
      mShopListAdapter.setOnItemClickListener((adapter, view1, position) -> {
          //商家详情
          String id = ((ShopSearchItemBean) mShopListAdapter.getData().get(position)).getId();
          DiningShopInfoActivity.Companion.goToPage(SearchShopsActivity.this,Integer.valueOf(id));
      });

    }

    @Override
    public void onClickView(View view) {
        // Click dispatch for the views registered in initListener.
        switch (view.getId()) {
            case R.id.iv_delete_history:
                new AlertDialogMe(this).builder().setMsg("清除历史记录").setPositiveButtonColor(getResources().getColor(R.color.color_ff4a73))
                        .setNegativeButtonColor(getResources().getColor(R.color.color_ff36364b)).setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes only the current tab's stored history, then empties the matching
                        // in-memory list so the adapter shows nothing after notify.
                        SearchShopsDaoHelper.getInstance().clearData(tabSelectPos);
                        if (tabSelectPos == 0) {
                            historyListOut.clear();
                        } else {
                            historyListIn.clear();
                        }
                        // An empty history gets a plain linear manager, matching refreshHistory's
                        // choice for an empty list.
                        rvHistory.setLayoutManager(new LinearLayoutManager(SearchShopsActivity.this));
                        searchHistoryShopsAdapter.notifyDataSetChanged();
                        // Switches back to the history panel without the title, since the adapter
                        // now has no items.
                        showLayout(S_NOHIS);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            // Both the back and cancel views close the screen.
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search_cancle:
                finish();
                break;
        }
    }

    @Override
    public void getSearchShops(List<SearchShopEntity> result) {
        if (result.size() > 0) {
            showLayout(S_RESULT);
            if (tabSelectPos == 0) {
                searchShopsAdapter.replaceData(result);
            } else {
                searchShopsAdapter_Shop.replaceData(result);
            }
        } else {
            showLayout(S_NODATA);
        }
    }

    @Override
    public void getNearbyShopsList(int page, List<ShopSearchItemBean> result, boolean isClear, Integer newType) {
        this.currentType = newType;
      // firstType is taken from the first callback ever and from every cleared page, so each new
      // search sets it again.
      if(isFirstType||isClear){
        this.firstType=newType;
        isFirstType=false;
       }
        // Logs each incoming type at error level under the tag newtype.
        Log.e("newtype",newType+"--");
        if(newType!=null){
          pageNow=1;
          pageNow_Shop=1;
         }
        if (isClear) {
            // With a non-null newType, a cleared load at once asks for page 1 with isClear
            // false, so that page arrives as an append and passes the same-side rule below.
            if (newType != null) {
                if (tabSelectPos == 0) {
                    ((SearchShopPresenter) presenter).getMerchants(pageNow, lat, log, userId,false, sortType,etSearch.getText().toString());
                } else {
                    ((SearchShopPresenter) presenter).getMerchants(pageNow_Shop, lat, log, userId, false,sortType,etSearch.getText().toString());
                }
            }
            // A cleared page always shows the merchant panel and hides the empty text, even when
            // result is empty.
            showLayout(S_MERCHANT);
            aslMerchant.getmTvEmpty().setVisibility(View.GONE);
            if (tabSelectPos == 0) {
                searchMerchantAdapter.replaceData(result);
                // Adds one header when the type is 11 or more. The header count check stops a
                // header stacking up on each refresh. Headers are removed only when the box is
                // emptied or on back.
                if(currentType!=null&&currentType>=11){
                    if(searchMerchantAdapter.getHeaderLayoutCount()==0) {
                        searchMerchantAdapter.addHeaderView(View.inflate(SearchShopsActivity.this, R.layout.layout_search_empty_head, null));
                    }
                }
            } else {
                mShopListAdapter.replaceData(result);
              if(currentType!=null&&currentType>=11){
               if(mShopListAdapter.getHeaderLayoutCount()==0){
                    mShopListAdapter.addHeaderView(View.inflate(SearchShopsActivity.this, R.layout.layout_search_empty_head, null));
                  }
                }
            }
          // A cleared page closes loading only when it is empty and has no type. With a type, the
          // extra page 1 request above is still on its way.
          if(result.size()==0&&newType==null){
           mMerchantRefreshLayout.setNoMoreData(true);
            }else{
             mMerchantRefreshLayout.setNoMoreData(false);
           }
        } else {
            // An empty appended page ends loading at once and leaves the panels and counters as
            // they were.
            if (result.size() == 0) {
              mMerchantRefreshLayout.setNoMoreData(true);
            } else {
              mMerchantRefreshLayout.setNoMoreData(false);
                showLayout(S_MERCHANT);
                if (tabSelectPos == 0) {
                    // With a null type the counter moves on by one, for example from 0 to 1 after
                    // the first load-more. A typed page pins it at 1.
                    if(newType==null){
                   pageNow+=1;
                 }else{
                  pageNow=1;
                   }
                  // Example: firstType 5 with currentType 12 fails both the below-11 test and the
                  // at-or-above-11 test, so loading stops. firstType 12 with currentType null
                  // appends. With firstType null, only a type of 11 or more stops loading.
                  if(this.firstType!=null){
                    if(this.firstType<11&&(currentType==null||currentType<11)){
                        searchMerchantAdapter.addData(result);
                    }else if(this.firstType>=11){
                      if(currentType==null||currentType>=11){
                        searchMerchantAdapter.addData(result);
                       }else{
                        mMerchantRefreshLayout.setNoMoreData(true);
                        }
                    }else{
                      mMerchantRefreshLayout.setNoMoreData(true);
                     }
                    }else{
                       if(currentType!=null&&currentType>=11){
                       mMerchantRefreshLayout.setNoMoreData(true);
                      }else{
                         searchMerchantAdapter.addData(result);
                      }
                 }
                } else {
                    // Same counter rule for tab 1, on pageNow_Shop.
                    if(newType==null){
                    pageNow_Shop++;
                 }else{
                   pageNow_Shop=1;
                  }
                 if(this.firstType!=null){
                     if(this.firstType<11&&(currentType==null||currentType<11)){
                        mShopListAdapter.addData(result);
                     }else if(this.firstType>=11){
                       if(currentType==null||currentType>=11){
                        mShopListAdapter.addData(result);
                        }else{
                         mMerchantRefreshLayout.setNoMoreData(true);
                        }
                     }else{
                       mMerchantRefreshLayout.setNoMoreData(true);
                     }
                 }else{
                  if(currentType!=null&&currentType>=11){
                    mMerchantRefreshLayout.setNoMoreData(true);
                  }else{
                     mShopListAdapter.addData(result);
                    }
                 }
                }
            }
        }
        // Ends any refresh or load-more animation, whichever path ran above.
        if (mMerchantRefreshLayout != null) {
          mMerchantRefreshLayout.finishRefresh();
          mMerchantRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getNearClosedShopList(int page, List<ShopSearchItemBean> result, boolean isClear, Integer newType) {
      this.currentType = newType;
      if(newType!=null){
       pageNow=1;
       pageNow_Shop=1;
      }
    if (isClear) {
         // An empty first page shows the no-data panel and the list's own empty text, and disables
         // pull gestures until a non-empty cleared page enables them again.
         if (result.size() == 0) {//没有数据
            showLayout(S_NODATA);
            mMerchantRefreshLayout.setEnableRefresh(false);
            mMerchantRefreshLayout.setEnableLoadMore(false);
            aslMerchant.getmTvEmpty().setVisibility(View.VISIBLE);
           } else {
           showLayout(S_MERCHANT);
          mMerchantRefreshLayout.setEnableRefresh(true);
          mMerchantRefreshLayout.setEnableLoadMore(true);
           aslMerchant.getmTvEmpty().setVisibility(View.GONE);
             // Replaces the tab's data and adds the header once for types of 11 or more, as in
             // getNearbyShopsList.
             if (tabSelectPos == 0) {
               searchMerchantAdapter.replaceData(result);
              if(currentType!=null&&currentType>=11){//清空加一个头
               if(searchMerchantAdapter.getHeaderLayoutCount()==0) {
                   searchMerchantAdapter.addHeaderView(View.inflate(SearchShopsActivity.this, R.layout.layout_search_empty_head, null));
               }
              }
            } else {
                mShopListAdapter.replaceData(result);
                if(currentType!=null&&currentType>=11){//清空加一个头
                 if(mShopListAdapter.getHeaderLayoutCount()==0){
                  mShopListAdapter.addHeaderView(View.inflate(SearchShopsActivity.this, R.layout.layout_search_empty_head, null));
                   }
                }
              }
             if(result.size()==0&&newType==null){
           mMerchantRefreshLayout.finishLoadMoreWithNoMoreData();
          }else{
              mMerchantRefreshLayout.setNoMoreData(false);
            }
         }
        } else {
            // An empty appended page ends load-more in the no-more-data state.
            if (result.size() == 0) {
               mMerchantRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
                showLayout(S_MERCHANT);
            // Counter and append rule match getNearbyShopsList, and they use the firstType it last
            // stored.
            if (tabSelectPos == 0) {
                if(newType==null){
                pageNow+=1;
               }else{
                pageNow=1;
               }
               if(this.firstType!=null){
                 if(this.firstType<11&&(currentType==null||currentType<11)){
                    searchMerchantAdapter.addData(result);
                 }else if(this.firstType>=11){
                  if(currentType==null||currentType>=11){//加载的数据有头
                    searchMerchantAdapter.addData(result);
                   }else{
                    mMerchantRefreshLayout.setNoMoreData(true);
                    }
                   }else{
                   mMerchantRefreshLayout.setNoMoreData(true);
                  }
               }else{
                if(currentType!=null&&currentType>=11){//加头的
                 mMerchantRefreshLayout.setNoMoreData(true);
                 }else{
                 searchMerchantAdapter.addData(result);
                  }
                }
             } else {
                if(newType==null){
                  pageNow_Shop++;
                  }else{
                  pageNow_Shop=1;
                  }
              if(this.firstType!=null){
                  if(this.firstType<11&&(currentType==null||currentType<11)){
                      mShopListAdapter.addData(result);
                  }else if(this.firstType>=11){
                   if(currentType==null||currentType>=11){
                      mShopListAdapter.addData(result);
                   }else{
                    mMerchantRefreshLayout.setNoMoreData(true);
                    }
                  }else{
                   mMerchantRefreshLayout.setNoMoreData(true);
                  }
               }else{
                 if(currentType!=null&&currentType>=11){
                  mMerchantRefreshLayout.setNoMoreData(true);
                 }else{
                  mShopListAdapter.addData(result);
                 }
                }
            }
           // load-more ends only on the non-empty append path. Refresh ends on every path below.
           mMerchantRefreshLayout.finishLoadMore();
          }
        }
       mMerchantRefreshLayout.finishRefresh();
      }

    @Override
    public int getTabPos() {
        return tabSelectPos;
    }

    @Override
    public void getHotTable(SearchHotTableBean bean) {
        if (bean.getTakeout() != null && bean.getTakeout().size() > 0) {
            hot_TakeOut.clear();
            hot_TakeOut.addAll(bean.getTakeout());
            historyHot.setVisibility(View.VISIBLE);
            FlexboxLayoutManager mManager = new FlexboxLayoutManager(this);
            mManager.setFlexDirection(FlexDirection.ROW);
            mManager.setFlexWrap(FlexWrap.WRAP);
            mManager.setJustifyContent(JustifyContent.FLEX_START);
            rvHistoryHot.setLayoutManager(mManager);
            rvHistoryHot.setAdapter(searchHistoryHotTableAdapter);
        } else {
            historyHot.setVisibility(View.GONE);
        }

        // Underline labels are copied only when present, and otherwise the previous contents stay.
        // They are shown when refreshHistory runs on tab 1.
        if (bean.getUnderline() != null && bean.getUnderline().size() > 0) {
            hot_Underline.clear();
            hot_Underline.addAll(bean.getUnderline());
        }

    }

    /**
     * Blank input, after trimming, shows a tip toast and sends nothing. Otherwise the tab's
     * adapter goes on lvResult and page 0 is requested with the untrimmed box text.
     */
    private void searchShops(String key) {
        if (StrUtils.isEmpty(key.trim())) {
            Toast.makeText(this, getResources().getString(R.string.search_shop_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (tabSelectPos == 0) {
            lvResult.setAdapter(searchShopsAdapter);
        } else {
            lvResult.setAdapter(searchShopsAdapter_Shop);
        }
        ((SearchShopPresenter) presenter).getSearchShops(0, lat, log, etSearch.getText().toString());
    }

    //获取商家列表
  private void getMerchantList(String name,String type) {
    // Starts a fresh merchant search. The tab's page counter is reset to 0, page 0 is requested
    // with isClear true, and the refresh layout gets its listeners. The listeners are set again on
    // each call, replacing the earlier ones.
    if (StrUtils.isEmpty(name.trim())) {
      Toast.makeText(this, getResources().getString(R.string.search_shop_tip), Toast.LENGTH_SHORT).show();
      return;
    }
    if(tabSelectPos == 0){
      aslMerchant.getmRv().setAdapter(searchMerchantAdapter);
      pageNow=0;
      ((SearchShopPresenter) presenter).getMerchants(pageNow, lat, log, userId,true, sortType,etSearch.getText().toString());
    }else{
      aslMerchant.getmRv().setAdapter(mShopListAdapter);
      pageNow_Shop=0;
      ((SearchShopPresenter) presenter).getMerchants(pageNow_Shop, lat, log, userId,true, sortType,etSearch.getText().toString());
    }
    // The refresh layout is first captured here. The callbacks and the tab listener use it from
    // then on.
    mMerchantRefreshLayout = aslMerchant.getmAppRefreshView().getmSmartRefreshLayout();
    mMerchantRefreshLayout.setEnableAutoLoadMore(true);
    // Pull-to-refresh repeats the fresh search for the current tab and resets the presenter's type
    // to 1 first.
    mMerchantRefreshLayout.setOnRefreshListener(refreshLayout -> {
         ((SearchShopPresenter)presenter).currentType=1;
        if (tabSelectPos == 0) {
          pageNow = 0;
          ((SearchShopPresenter) presenter).getMerchants(pageNow, lat, log, userId,true, sortType,etSearch.getText().toString());
        } else {
          pageNow_Shop = 0;
          ((SearchShopPresenter) presenter).getMerchants(pageNow_Shop, lat, log, userId,true, sortType,etSearch.getText().toString());
        }
    });
    // With no type, the next page is counter plus one: after page 0, load-more asks for 1, the
    // append makes the counter 1, and the next asks for 2. With a type, the counter is already 1
    // and is asked for as it is.
    mMerchantRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
        if (tabSelectPos == 0) {
          if(currentType==null){
           ((SearchShopPresenter) presenter).getMerchants(pageNow + 1, lat, log, userId,false, sortType,etSearch.getText().toString());
          }else{
           ((SearchShopPresenter) presenter).getMerchants(pageNow, lat, log, userId,false, sortType,etSearch.getText().toString());
          }
        } else {
          if(currentType==null){
           ((SearchShopPresenter) presenter).getMerchants(pageNow_Shop + 1, lat, log, userId,false, sortType,etSearch.getText().toString());
          }else{
           ((SearchShopPresenter) presenter).getMerchants(pageNow_Shop, lat, log, userId,false, sortType,etSearch.getText().toString());
          }
       }
    });
    // Text shown by the merchant list when its empty view is visible.
    aslMerchant.getmTvEmpty().setText("当前没有数据");
  }

    /**
     * Sets panel visibility for one state key and records curState. Keys not matched in the switch
     * change nothing.
     */
    private void showLayout(String which) {
        switch (which) {
            case S_HIDE_RESULT:
                mLlNoResult.setVisibility(View.VISIBLE);
                lvResult.setVisibility(View.GONE);
                aslMerchant.setVisibility(View.GONE);
                curState = SHOW_NORESULT;
                break;
            // History and no-history states lead to the same views. The history title shows only
            // when the history adapter has items, and a null adapter counts as empty.
            case S_HIS:
                mLlNoResult.setVisibility(View.VISIBLE);
                lvResult.setVisibility(View.GONE);
                aslMerchant.setVisibility(View.GONE);
                curState = SHOW_NORESULT;
                mRlHisNodata.setVisibility(View.VISIBLE);
                llSearchHistory.setVisibility(View.VISIBLE);
                mSearchNodata.setVisibility(View.GONE);
                if (searchHistoryShopsAdapter != null) {
                    if (searchHistoryShopsAdapter.getItemCount() > 0) {
                        mHistoryTitle.setVisibility(View.VISIBLE);
                    } else {
                        mHistoryTitle.setVisibility(View.GONE);
                    }
                } else {
                    mHistoryTitle.setVisibility(View.GONE);
                }
                break;
            case S_NOHIS:
                mLlNoResult.setVisibility(View.VISIBLE);
                lvResult.setVisibility(View.GONE);
                aslMerchant.setVisibility(View.GONE);
                curState = SHOW_NORESULT;
                llSearchHistory.setVisibility(View.VISIBLE);
                mRlHisNodata.setVisibility(View.VISIBLE);
                mSearchNodata.setVisibility(View.GONE);
                if (searchHistoryShopsAdapter != null) {
                    if (searchHistoryShopsAdapter.getItemCount() > 0) {
                        mHistoryTitle.setVisibility(View.VISIBLE);
                    } else {
                        mHistoryTitle.setVisibility(View.GONE);
                    }
                } else {
                    mHistoryTitle.setVisibility(View.GONE);
                }
                break;
            // Live results: shows lvResult and hides the history panels. aslMerchant is left as it
            // was.
            case S_RESULT:
                mLlNoResult.setVisibility(View.GONE);
                lvResult.setVisibility(View.VISIBLE);
                llSearchHistory.setVisibility(View.GONE);
                mRlHisNodata.setVisibility(View.GONE);
                curState = SHOW_RESULT;
                break;
            // Merchant results: shows aslMerchant and hides lvResult and history, but leaves
            // mLlNoResult visible.
            case S_MERCHANT:
                aslMerchant.setVisibility(View.VISIBLE);
                llSearchHistory.setVisibility(View.GONE);
                mRlHisNodata.setVisibility(View.GONE);
                lvResult.setVisibility(View.GONE);
                mLlNoResult.setVisibility(View.VISIBLE);
                curState = SHOW_RESULT;
                break;
            // No data: hides both result lists and shows the no-data text. The history title is
            // left untouched.
            case S_NODATA:
                mLlNoResult.setVisibility(View.VISIBLE);
                lvResult.setVisibility(View.GONE);
                aslMerchant.setVisibility(View.GONE);
                mRlHisNodata.setVisibility(View.VISIBLE);
                llSearchHistory.setVisibility(View.GONE);
                mSearchNodata.setVisibility(View.VISIBLE);
                curState = SHOW_NORESULT;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including programmatic setText from the history and hot-label
        // clicks.
        searchName = etSearch.getText().toString();
        // A non-empty edit runs the live search only while isSearchState is true. Once a merchant
        // search is submitted, edits leave the results alone.
        if (!TextUtils.isEmpty(s) && isSearchState) {
            searchShops(etSearch.getText().toString());
        } else if (TextUtils.isEmpty(s)) {
          // Emptying the box drops the headers, returns to the history panel, shows cancel again
          // and turns live search back on.
          mShopListAdapter.removeAllHeaderView();
          searchMerchantAdapter.removeAllHeaderView();
           refreshHistory();
            tvSearchCancle.setVisibility(View.VISIBLE);
            isSearchState = true;
        }
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (curState == SHOW_NORESULT) {
            refreshHistory();
        }
    }

    @Override
    public void onKeyBack(boolean isBack) {
        if (curState == SHOW_RESULT) {
          mShopListAdapter.removeAllHeaderView();
          searchMerchantAdapter.removeAllHeaderView();
          refreshHistory();
        } else {
            finish();
        }
    }

    /**
     * Rebuilds the history panel for the current tab. Adapters are attached on first use, and the
     * hot labels are bound for the tab. When the DAO has rows for the tab, they are copied into
     * that tab's list. Each non-empty list gets a wrapping flex layout and each empty one a linear
     * one. The panel state is chosen last.
     */
    private void refreshHistory() {
        FlexboxLayoutManager historyManager = new FlexboxLayoutManager(this);
        historyManager.setFlexDirection(FlexDirection.ROW);
        historyManager.setFlexWrap(FlexWrap.WRAP);
        historyManager.setJustifyContent(JustifyContent.FLEX_START);

        FlexboxLayoutManager hotManager = new FlexboxLayoutManager(this);
        hotManager.setFlexDirection(FlexDirection.ROW);
        hotManager.setFlexWrap(FlexWrap.WRAP);
        hotManager.setJustifyContent(JustifyContent.FLEX_START);

        // Attaches each adapter only once. Later calls reuse it and change only data and layout
        // managers.
        if (rvHistory.getAdapter() == null) {
            rvHistory.setAdapter(searchHistoryShopsAdapter);
        }
        if (rvHistoryHot.getAdapter() == null) {
            rvHistoryHot.setAdapter(searchHistoryHotTableAdapter);
        }
        // The hot-label adapter is pointed at the tab's label list on every call, so a tab switch
        // shows that tab's labels.
        searchHistoryHotTableAdapter.setNewData(tabSelectPos == 0 ? hot_TakeOut : hot_Underline);
        // The DAO query runs once to test for rows and again to copy them in.
        if (SearchShopsDaoHelper.getInstance().getTopTenData(tabSelectPos).size() > 0) {
            if (tabSelectPos == 0) {
                historyListOut.clear();
                historyListOut.addAll(SearchShopsDaoHelper.getInstance().getTopTenData(tabSelectPos));
                if (historyListOut.size() == 0) {
                    rvHistory.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    rvHistory.setLayoutManager(historyManager);
                }
                if (hot_TakeOut.size() > 0) {
                    rvHistoryHot.setLayoutManager(hotManager);
                    historyHot.setVisibility(View.VISIBLE);
                } else {
                    rvHistoryHot.setLayoutManager(new LinearLayoutManager(this));
                    historyHot.setVisibility(View.GONE);
                }

            } else {
                historyListIn.clear();
                historyListIn.addAll(SearchShopsDaoHelper.getInstance().getTopTenData(tabSelectPos));
                if (historyListIn.size() == 0) {
                    rvHistory.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    rvHistory.setLayoutManager(historyManager);
                }

                if (hot_Underline.size() > 0) {
                    rvHistoryHot.setLayoutManager(hotManager);
                    historyHot.setVisibility(View.VISIBLE);
                } else {
                    rvHistoryHot.setLayoutManager(new LinearLayoutManager(this));
                    historyHot.setVisibility(View.GONE);
                }

            }
            // Both adapters are notified, because the lists above were changed in place.
            searchHistoryShopsAdapter.notifyDataSetChanged();
            searchHistoryHotTableAdapter.notifyDataSetChanged();
            showLayout(S_HIS);
        } else {
            if (tabSelectPos == 0) {
                if (historyListOut.size() == 0) {
                    rvHistory.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    rvHistory.setLayoutManager(historyManager);
                }

                if (hot_TakeOut.size() > 0) {
                    rvHistoryHot.setLayoutManager(hotManager);
                    historyHot.setVisibility(View.VISIBLE);
                    showLayout(S_HIS);
                } else {
                    rvHistoryHot.setLayoutManager(new LinearLayoutManager(this));
                    historyHot.setVisibility(View.GONE);
                    showLayout(S_NOHIS);
                }
            } else {
                if (historyListIn.size() == 0) {
                    rvHistory.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    rvHistory.setLayoutManager(historyManager);
                }
                if (hot_Underline.size() > 0) {
                    rvHistoryHot.setLayoutManager(hotManager);
                    historyHot.setVisibility(View.VISIBLE);
                    showLayout(S_HIS);
                } else {
                    rvHistoryHot.setLayoutManager(new LinearLayoutManager(this));
                    historyHot.setVisibility(View.GONE);
                    showLayout(S_NOHIS);
                }
            }
        }
    }

    float downX = 0, downY = 0, upX = 0, upY = 0;

    /**
     * Does nothing when the input method is not active or no view has focus with a window token.
     * Otherwise it hides the keyboard from the focused window.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive()) return;
        if (getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Asks for the keyboard on etSearch 500 ms later, on the looper of the thread that called
     * initView, after the rest of initData2 has finished.
     */
    private void showSoft() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etSearch, 0);
            }
        }, 500);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Tests a screen point against the view's on-screen rectangle built from its measured size,
     * with the edges included. Example: a view at (100, 200) measuring 50 by 40 accepts x from 100
     * to 150 and y from 200 to 240. A null view gives false.
     */
    private boolean isTouchPointInView(View v, int x, int y) {
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }
}
