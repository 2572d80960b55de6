/*
 * Shows a horizontal row of recommended food posts as a ListView header. showHeader inflates and
 * binds the layout, then initData sets up the RecyclerView once and calls sycnData, which fills
 * the title and buttons and attaches a new adapter; updateData repeats only sycnData. Tapping an
 * item opens the post by its id, and the back link switches MainActivity to tab 1.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.R;
import com.talvirio.hj.found.activity.PostDetailsActivity;
import com.talvirio.hj.home.adapter.RecommendedSellAdapter;
import com.talvirio.hj.home.data.entity.GoodCommentEntity;
import com.talvirio.hj.main.activity.MainActivity;

import java.util.HashMap;
import java.util.List;

/*
 *
 * foodie view
 *
 * */
public class HeaderFoodieReviewsView extends AbsHeaderView<List<GoodCommentEntity>> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_change_batch)
    TextView tvChangeBatch;
    @BindView(R.id.tv_home_back)
    TextView tvHomeBack;
    @BindView(R.id.rv_foodie_reviews)
    RecyclerView rvFoodieReviews;
    private ListView mListView;
    private View view;

    public HeaderFoodieReviewsView(Activity activity) {
        super(activity);
    }

    @Override
    protected void showHeader(List<GoodCommentEntity> list, ListView mListView) {
        this.mListView = mListView;
        view = layoutInflater.inflate(R.layout.header_foodie_layout, mListView, false);
        ButterKnife.bind(this, view);
        initData(list);
        mListView.addHeaderView(view);
    }


    /**
     * The layout manager and spacing decoration are set only here, so repeated updateData calls do
     * not stack decorations; the map asks for 15 at the top and 10 at the bottom.
     */
    private void initData(List<GoodCommentEntity> goodCommentEntities) {
        rvFoodieReviews.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvFoodieReviews.setNestedScrollingEnabled(false);
        HashMap<String, Integer> stringIntegerMap = new HashMap<>();
        stringIntegerMap.put("top_decoration", 15);
        stringIntegerMap.put("bottom_decoration", 10);
        rvFoodieReviews.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerMap));
        sycnData(goodCommentEntities);
    }

    private void sycnData(List<GoodCommentEntity> goodCommentEntities) {
        tvTitle.setText(ResUtils.getString(activity,R.string.recommended_food));
        tvChangeBatch.setVisibility(View.GONE);
        tvHomeBack.setVisibility(View.VISIBLE);
        // Casts the host to MainActivity, so the link works only when the header is shown there.
        tvHomeBack.setOnClickListener(v -> ((MainActivity) activity).setCurrentItem(1));
        RecommendedSellAdapter adapter = new RecommendedSellAdapter(R.layout.item_foodie_reviews, goodCommentEntities);
        rvFoodieReviews.setAdapter(adapter);
        // The handler reads from the list passed to this sync, so each position matches the
        // adapter built from that same list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            int id = goodCommentEntities.get(position).getId();
            PostDetailsActivity.goToPage(activity,id);
        });
    }

    public void updateData(List<GoodCommentEntity> list) {
        sycnData(list);
    }

    public void removeView() {
        mListView.removeHeaderView(view);
    }
}
