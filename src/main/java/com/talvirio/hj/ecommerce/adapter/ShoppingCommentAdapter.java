/*
 * Binds one shop review per list row. Each row shows the reviewer's name and avatar or an
 * anonymous placeholder, the star grade, the publish time, the review text, the shop's reply, the
 * names of praised goods and a horizontal strip of up to three review images. Each row's nested
 * image RecyclerView keeps its own layout manager and gallery adapter, cached in two maps keyed by
 * that RecyclerView, so rebinding a recycled row only swaps the image data. Visibility is decided
 * last, from the data just bound, so a reused row does not keep the previous review's reply,
 * images or text on screen.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.gallery.GalleryActivity;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.data.bean.CommentsBean;
import com.talvirio.hj.ecommerce.data.bean.OrderPraiseListBean;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.adapter.ShopCommentGalleryAdapter;
import com.talvirio.hj.shop.widget.GapDividerItemDecoration;
import com.talvirio.hj.shop.widget.LaudLayout;
import com.talvirio.hj.shop.widget.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家评论
 */

public class ShoppingCommentAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {

    /**
     * Gallery adapter for each nested image RecyclerView. The one created on a view's first bind
     * is found here and reused on every later bind. Nothing here removes entries, so the map holds
     * one entry for each RecyclerView this adapter has bound.
     */
    private Map<RecyclerView, ShopCommentGalleryAdapter> mapAdapter = new HashMap<>();
    /**
     * Horizontal layout manager for each nested RecyclerView, cached the same way. A layout
     * manager can be attached to only one RecyclerView at a time, so each view gets its own.
     */
    private Map<RecyclerView, LinearLayoutManager> mapLayoutManager = new HashMap<>();

    public ShoppingCommentAdapter(@Nullable List<CommentsBean> data) {
        super(R.layout.item_shopping_comment_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean item) {
        bindComment(helper, item);
    }

    /**
     * Reads every view and field first, then fills them, and sets visibility at the end once the
     * data is in place.
     */
    protected void bindComment(BaseViewHolder helper, CommentsBean item) {

        CircleImageView avatarView = helper.getView(R.id.civ_customer_avatar);

        TextView nameTitle = helper.getView(R.id.tv_customer_name);

        StarView ratingBar = helper.getView(R.id.star_container);

        TextView tvContent = helper.getView(R.id.tv_evaluate_content);

        TextView tvReply = helper.getView(R.id.tv_shop_reply_content);

        LaudLayout llLaud = helper.getView(R.id.ll_laud_layout);

        String content = EmptyUtils.checkStringNull(item.getCommentContent());
        String name = EmptyUtils.checkStringNull(item.getUserName());
        List<OrderPraiseListBean> productCommentPraiseList = item.getOrderPraiseList();
        String customerPicPath = EmptyUtils.checkStringNull(item.getUserHead());

        String recommentContent = EmptyUtils.checkStringNull(item.getRecommentContent());

        int apprise = item.getCommentGrade();

        String commentImgUrlOne = item.getCommentImgUrlOne();

        String commentImgUrlTwo = item.getCommentImgUrlTwo();

        String commentImgUrlThree = item.getCommentImgUrlThree();

        TextView tvPublishTime = helper.getView(R.id.tv_publish_time);
        tvPublishTime.setText(EmptyUtils.checkStringNull(DateUtils.getDateTo(item.getCreateTime())));

        // Collects the image URLs in order and skips empty ones. For example, a filled first URL,
        // an empty second and a filled third give a two-item list holding the first and third.
        List<String> imgUrl = new ArrayList<>();
        if (!EmptyUtils.isEmpty(commentImgUrlOne)) {
            imgUrl.add(commentImgUrlOne);
        }
        if (!EmptyUtils.isEmpty(commentImgUrlTwo)) {
            imgUrl.add(commentImgUrlTwo);
        }
        if (!EmptyUtils.isEmpty(commentImgUrlThree)) {
            imgUrl.add(commentImgUrlThree);
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_comment_gallery);

        // Only an isAnonymous value of "0" (any case) shows the real name and avatar. Null, empty
        // or any other value shows the anonymous label and the default avatar.
        if (!EmptyUtils.isEmpty(item.getIsAnonymous()) && item.getIsAnonymous().equalsIgnoreCase("0")) {
            nameTitle.setText(name);
            Glide.with(mContext).load(customerPicPath).apply(GlideOptionsUtil.getAvatarOptions()).into(avatarView);
        } else {
            nameTitle.setText("匿名用户");
            Glide.with(mContext).load(GlideOptionsUtil.getDefaultAvatarResource())
                    .apply(GlideOptionsUtil.getAvatarOptions())
                    .into(avatarView);
        }

        tvContent.setText(content);

        // The reply prefix is added even when there is no reply; in that case the view is hidden
        // further down.
        tvReply.setText("商家回复:" + recommentContent);

        // Goods names the reviewer praised, in list order. A null or empty list gives LaudLayout
        // an empty list.
        List<String> texts = new ArrayList<>();
        if (!EmptyUtils.isEmpty(productCommentPraiseList)) {
            for (OrderPraiseListBean productCommentPraise : productCommentPraiseList) {
                texts.add(productCommentPraise.getGoodsName());
            }
        }

        llLaud.setTexts(texts);

        // A new horizontal manager is created and cached only on a RecyclerView's first bind;
        // later binds reuse it.
        LinearLayoutManager linearLayoutManager = mapLayoutManager.get(recyclerView);
        if (EmptyUtils.isEmpty(linearLayoutManager)) {
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mapLayoutManager.put(recyclerView, linearLayoutManager);
        }
        recyclerView.setLayoutManager(linearLayoutManager);

        ShopCommentGalleryAdapter galleryAdapter = mapAdapter.get(recyclerView);
        if (EmptyUtils.isEmpty(galleryAdapter)) {
            galleryAdapter = new ShopCommentGalleryAdapter(new ArrayList<String>());
            // Registered once per gallery adapter. The click opens the gallery screen on the
            // adapter's current data, starting at the tapped position, so it follows whatever
            // setNewData last supplied.
            galleryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GalleryActivity.goToPage(mContext, (ArrayList<String>) adapter.getData(), position);
                }
            });
            mapAdapter.put(recyclerView, galleryAdapter);
        }
        recyclerView.setAdapter(galleryAdapter);

        // Decorations stay on the view across binds, and each added gap decoration adds its own
        // spacing, so one is added only when none is present yet.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GapDividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL));
        }

        // Replaces the images left by whichever review this row showed before.
        galleryAdapter.setNewData(imgUrl);

        // Each of these views is hidden when its data is empty and shown otherwise.
        tvReply.setVisibility(EmptyUtils.isEmpty(recommentContent) ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(EmptyUtils.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        tvContent.setVisibility(EmptyUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        // The star count is taken straight from the comment grade.
        ratingBar.setCount(apprise);

    }

}
