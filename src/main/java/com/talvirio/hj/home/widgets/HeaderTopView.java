/*
 * Builds the top header of a ListView from a HomeTopEntity and the stored user address, then adds
 * it as a header view. AbsHeaderView.fillView calls loadHeader to do this work. Until then
 * tvUnreadCount and mListView are null, so setUnreadMessageCount and removeView do nothing. Taps
 * on the address and message areas go to the llLocationlistener if one is set, while the search
 * box opens SearchOverAllActivity directly.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvilia.library.utils.StrUtils;
import com.bumptech.glide.Glide;
import com.talvirio.hj.R;
import com.talvirio.hj.home.activity.SearchOverAllActivity;
import com.talvirio.hj.home.data.entity.HomeTopEntity;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

/**
 * Top of the home list: background picture, greeting, current address (opens the address picker),
 * message entry with its unread count, and the search box with the recommended keyword.
 */
public class HeaderTopView extends AbsHeaderView<HomeTopEntity> {

    private ListView mListView;
    private View view;
    private TextView tvUnreadCount;
    private llLocationlistener mLlLocationlistener;

    /**
     * The entity argument is not stored; the data actually shown is the entity later passed to
     * loadHeader.
     */
    public HeaderTopView(Activity activity, HomeTopEntity homeTopEntity) {
        super(activity);
    }

    @Override
    protected void loadHeader(HomeTopEntity entity, ListView listView) {
        mListView = listView;
        // Inflated with the list as parent but with attachToRoot false, so the layout params suit
        // the list while addHeaderView does the attaching.
        view = inflater.inflate(R.layout.header_top_layout, listView, false);
        ImageView ivHomeBg = view.findViewById(R.id.iv_home_bg);
        // An empty picture URL skips Glide and leaves whatever image the layout already has.
        if (!StrUtils.isEmpty(entity.getHomePic())) {
            Glide.with(activity).load(entity.getHomePic()).into(ivHomeBg);
        }
        ((TextView) view.findViewById(R.id.tv_hello)).setText(StrUtils.filterEmpty(entity.getHello()));
        // The address is read once here. The click handler below passes this same snapshot to the
        // listener, even if the stored address changes later.
        String address = StrUtils.filterEmpty(UserInfoUtils.address());
        TextView tvLocation = view.findViewById(R.id.tv_location);
        tvLocation.setText(address);
        view.findViewById(R.id.ll_top_location).setOnClickListener(v -> {
            // The listener is read at click time, so setLlLocationlistener may be called after
            // loadHeader.
            if (mLlLocationlistener != null) {
                mLlLocationlistener.onLocationListener(address);
            }
        });
        view.findViewById(R.id.rl_top_message).setOnClickListener(v -> {
            if (mLlLocationlistener != null) {
                mLlLocationlistener.onJumpMessage();
            }
        });
        tvUnreadCount = view.findViewById(R.id.tv_unread_count);
        ((TextView) view.findViewById(R.id.tv_top_search)).setHint(StrUtils.filterEmpty(entity.getRecommendationKeyword()));
        view.findViewById(R.id.ll_top_search).setOnClickListener(v -> SearchOverAllActivity.gotoPage(activity, 0));
        // Each call adds a new header, and view and tvUnreadCount then point only at the newest
        // one.
        listView.addHeaderView(view);
    }

    /**
     * 0 or less hides the badge.
     */
    public void setUnreadMessageCount(int count) {
        if (tvUnreadCount == null) {
            return;
        }
        tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show as "99+", so 150 becomes "99+" while 42 stays "42".
        tvUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void setLlLocationlistener(llLocationlistener listener) {
        mLlLocationlistener = listener;
    }

    public void removeView() {
        if (mListView != null) {
            // Removes only the most recently inflated header from the list it was added to.
            mListView.removeHeaderView(view);
        }
    }

    public interface llLocationlistener {
        void onLocationListener(String location);

        void onJumpMessage();
    }
}
