/*
 * Binds PostListResp items into comment rows with avatar, name, an optional level badge, comment
 * text, like count, reply summary and time. Taps on the like count go to OnZanClickListener, and a
 * row tap opens PostDetailListActivity. The row at the last adapter position also carries a
 * load-more footer, shown only while currentMoreCount is at least showMoreCount. Its click starts
 * a loading animation and calls onLoadMoreClick on the same listener.
 */
package com.talvirio.hj.found.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ViewUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.found.activity.PostDetailListActivity;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.glide.GlideOptionsUtil;

/**
 * 帖子评论列表
 **/
public class PostPostAdapter extends BaseQuickAdapter {

    /**
     * Set through setOnZanClickListener; like taps are ignored while it is null.
     */
    OnZanClickListener zanClickListener;
    private int allPostCount;
    // 默认显示6
    private int showMoreCount = 6;
    /**
     * Compared with showMoreCount each time the last row binds: with the default 6 the footer
     * shows, and after CurrentDataSize(4) it hides because 4 < 6.
     */
    private int currentMoreCount = 6;
    /**
     * Footer view of the row most recently bound at the last position, kept across binds because
     * recycled views move between positions.
     */
    private View mItem_post_more;

    private final RequestOptions mRequestOptions = GlideOptionsUtil.postListOptions();

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertPost(holder, (PostListResp) item);
    }

    public PostPostAdapter(int layoutResId, int allPostCount) {
        super(layoutResId);
        this.allPostCount = allPostCount;
    }

    /**
     * Only stores the value; nothing is redrawn until the last row is bound again.
     */
    public void CurrentDataSize(int moreCount) {
        currentMoreCount = moreCount;
    }

    protected void convertPost(BaseViewHolder helper, PostListResp item) {
        Log.e("当前itemcount", getItemCount() + "--");
        if (item != null) {
            ImageView iconView = (ImageView) helper.getView(R.id.item_post_icon);
            Glide.with(mContext).load(item.getUserHead()).apply(mRequestOptions).into(iconView);
            helper.setText(R.id.item_post_username, item.getUserName());
            View lvallView = helper.getView(R.id.item_post_lvall);
            String deliciousLevel = item.getDeliciousLevel();
            // The badge shows only for a non-empty level other than 0: "3" gives "吃货Lv3", while ""
            // or "0" hides it.
            if (!StrUtils.isEmpty(deliciousLevel) && Integer.valueOf(deliciousLevel) != 0) {
                lvallView.setVisibility(View.VISIBLE);
                helper.setText(R.id.item_post_lvtext, "吃货Lv" + deliciousLevel);
            } else {
                lvallView.setVisibility(View.GONE);
            }
            String comment = item.getComment();
            if (StrUtils.isEmpty(comment)) {
                helper.setText(R.id.item_post_content, "此用户没有填写评价");
            } else {
                helper.setText(R.id.item_post_content, "" + item.getComment());
            }
            TextView zanpunt = (TextView) helper.getView(R.id.item_post_zancpunt);
            zanpunt.setText("" + item.getZanCount());
            // Only isZan() == 1 selects the view; any other value leaves it unselected.
            zanpunt.setSelected(item.isZan() == 1);
            zanpunt.setOnClickListener(v -> {
                // isFastDoubleClick drops a tap that follows too closely after another one.
                if (zanClickListener != null && !ViewUtils.isFastDoubleClick()) {
                    zanClickListener.onZanClick(item);
                }
            });
            View repeatView = helper.getView(R.id.item_post_repeatall);
            if (item.getReply_reply_count() > 0) {
                repeatView.setVisibility(View.VISIBLE);
                helper.setText(R.id.item_post_repeatname, "" + item.getNew_reply_user_name());
                // %s takes the count, so 3 gives "共3人回复"; at 0 or less the whole block stays
                // hidden.
                helper.setText(R.id.item_post_repeatcount, String.format("共%s人回复", item.getReply_reply_count()));
            } else {
                repeatView.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(v -> PostDetailListActivity.Companion.goToPage(mContext, item));
            helper.setText(R.id.item_post_zantime, DateUtils.getDateToHH(item.getCreateTime()));
            // Hide the footer of the previous last row when another row becomes the last, so an
            // earlier row does not keep an old footer.
            View itemPostMore = helper.getView(R.id.item_post_more);
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                if (mItem_post_more != null && mItem_post_more != itemPostMore) {
                    mItem_post_more.setVisibility(View.GONE);
                }
                mItem_post_more = itemPostMore;
            }
            // mItem_post_more already equals itemPostMore here, because the same position test
            // above has just assigned it.
            if (currentMoreCount >= showMoreCount && helper.getAdapterPosition() == getItemCount() - 1) {
                mItem_post_more.setVisibility(View.VISIBLE);
                View textView = helper.getView(R.id.item_post_moretext);
                View loadingView = helper.getView(R.id.item_post_loading);
                View loadingIcon = helper.getView(R.id.item_post_loading_icon);
                loadingView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // The loading icon's background must be an AnimationDrawable, or this cast throws
                // ClassCastException.
                AnimationDrawable drawable = (AnimationDrawable) loadingIcon.getBackground();
                drawable.stop();
                // A click swaps the text for the loading view and starts the animation, and the
                // footer stays that way until the row is bound again.
                textView.setOnClickListener(v -> {
                            textView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.VISIBLE);
                            drawable.start();
                            zanClickListener.onLoadMoreClick();
                        }
                );
            } else {
                // Every other row hides its footer, since a recycled view may have had it visible.
                itemPostMore.setVisibility(View.GONE);
            }

        }
    }

    public void setOnZanClickListener(OnZanClickListener zanClickListener) {
        this.zanClickListener = zanClickListener;
    }

    public interface OnZanClickListener {
        void onZanClick(PostListResp postListResp);

        void onLoadMoreClick();
    }
}
