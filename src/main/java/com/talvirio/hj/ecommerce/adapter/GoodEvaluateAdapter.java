/*
 * Binds product comments, each with an avatar and name or an anonymous placeholder, a like or
 * dislike icon and text, a date, the comment, the shop reply, and up to three images in a nested
 * horizontal RecyclerView. The two maps cache a layout manager and a gallery adapter for each
 * inner RecyclerView instance, so a recycled row reuses them and only swaps the image list.
 * Tapping an image opens GalleryActivity with that row's images and the tapped index. The
 * visibility of the reply, gallery and content is set last, from the values bound in the same
 * pass.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.gallery.GalleryActivity;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.adapter.ShopCommentGalleryAdapter;
import com.talvirio.hj.shop.widget.GapDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodEvaluateAdapter extends BaseQuickAdapter<GoodEvaluateBean, BaseViewHolder> {

    /**
     * Keyed by the inner RecyclerView object, so entries grow with the number of row views
     * created, not with the number of comments.
     */
    private Map<RecyclerView, LinearLayoutManager> mapLayoutManager = new HashMap<>();
    /**
     * Cached adapters keep their click listener, which reads the adapter's current data, so it
     * follows the images set on the latest bind.
     */
    private Map<RecyclerView, ShopCommentGalleryAdapter> mapAdapter = new HashMap<>();

    public GoodEvaluateAdapter(@Nullable List<GoodEvaluateBean> data) {
        super(R.layout.item_food_evaluate_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEvaluateBean item) {
        bindEvaluateItem(helper, item);
    }

    protected void bindEvaluateItem(BaseViewHolder helper, GoodEvaluateBean evaluate){

        CircleImageView civAvatar = helper.getView(R.id.civ_customer_avatar);
        final TextView tvCustomerName = helper.getView(R.id.tv_customer_name);
        final TextView tvEvaluateContent = helper.getView(R.id.tv_evaluate_content);
        TextView tvReplyContent = helper.getView(R.id.tv_shop_reply_content);
        RecyclerView recyclerViewImage = helper.getView(R.id.rv_comment_gallery);
        TextView tvPublishTime = helper.getView(R.id.tv_publish_time);

        String evaluateContent = EmptyUtils.checkStringNull(evaluate.getCommentContent());
        String userName = EmptyUtils.checkStringNull(evaluate.getUserName());
        String userAvatarUrl = EmptyUtils.checkStringNull(evaluate.getUserHead());
        String replyContent = EmptyUtils.checkStringNull(evaluate.getRecommentContent());
        evaluate.getCommentGrade();
        String imageItemOne = evaluate.getCommentImgUrlOne();
        String imageItemTwo = evaluate.getCommentImgUrlTwo();
        String imageItemThree = evaluate.getCommentImgUrlThree();

        // The create time is converted to a display date, and an empty result becomes an empty
        // string.
        String publishTime = EmptyUtils.checkStringNull(DateUtils.getDateTo(evaluate.getCreateTime()));

        List<String> imageList = new ArrayList<>();
        // An isGood value of 0 is treated as a like; any other value shows the dislike icon and
        // text.
        boolean isGood = evaluate.getIsGood() == 0;
        if (isGood) {
            helper.setImageResource(R.id.iv_is_good, R.mipmap.icon_gray_laud_evaluate);
            helper.setText(R.id.tv_is_good, "赞了该菜品");
        }else {
            helper.setImageResource(R.id.iv_is_good, R.mipmap.dish_dislike_gray);
            helper.setText(R.id.tv_is_good, "踩了该菜品");
        }

        tvPublishTime.setText(publishTime);
        // Images are collected in order, and empty slots are skipped, so two non-empty URLs give a
        // list of two.
        if (!EmptyUtils.isEmpty(imageItemOne)){
            imageList.add(imageItemOne);
        }
        if (!EmptyUtils.isEmpty(imageItemTwo)){
            imageList.add(imageItemTwo);
        }
        if (!EmptyUtils.isEmpty(imageItemThree)){
            imageList.add(imageItemThree);
        }

        // Only an isAnonymous of "0", in any case, shows the real name and avatar; null, empty or
        // any other value falls back to anonymous.
        if (!EmptyUtils.isEmpty(evaluate.getIsAnonymous()) && "0".equalsIgnoreCase(evaluate.getIsAnonymous())){
            tvCustomerName.setText(userName);
            Glide.with(mContext).load(userAvatarUrl).apply(GlideOptionsUtil.getAvatarOptions()).into(civAvatar);
        }else {
            //匿名
            tvCustomerName.setText(R.string.shop_food_evaluate_anonymous_user);
            Glide.with(mContext).load(GlideOptionsUtil.getDefaultAvatarResource()).apply(GlideOptionsUtil.getAvatarOptions()).into(civAvatar);
        }

        tvEvaluateContent.setText(evaluateContent);
        // The reply is formatted even when empty; the view is hidden further down in that case.
        tvReplyContent.setText(String.format(mContext.getString(R.string.shop_food_evaluate_reply_format),replyContent));

        LinearLayoutManager linearLayoutManager = mapLayoutManager.get(recyclerViewImage);
        // A layout manager is created only the first time a given inner RecyclerView is seen, then
        // reused for every later bind.
        if (EmptyUtils.isEmpty(linearLayoutManager)){
            linearLayoutManager = new LinearLayoutManager(mContext,LinearLayout.HORIZONTAL,false);
            mapLayoutManager.put(recyclerViewImage,linearLayoutManager);
        }
       recyclerViewImage.setLayoutManager(linearLayoutManager);

        ShopCommentGalleryAdapter adapter = mapAdapter.get(recyclerViewImage);
        if (EmptyUtils.isEmpty(adapter)){
            adapter = new ShopCommentGalleryAdapter(new ArrayList<String>());
            // On tap, the adapter's data list is passed to the gallery, and the cast relies on it
            // being an ArrayList such as the one set below.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GalleryActivity.goToPage(mContext ,(ArrayList<String>) adapter.getData(),position);
                }
            });
            mapAdapter.put(recyclerViewImage,adapter);
        }
        recyclerViewImage.setAdapter(adapter);

        // Decorations stack on repeated calls, so one is added only while the inner view has none.
        if (recyclerViewImage.getItemDecorationCount() == 0) {
            GapDividerItemDecoration dividerItemDecoration = new GapDividerItemDecoration(mContext,LinearLayout.HORIZONTAL);
            recyclerViewImage.addItemDecoration(dividerItemDecoration);
        }
        // Replaces the gallery's list on every bind, so a recycled row never keeps the previous
        // comment's images.
        adapter.setNewData(imageList);
        tvReplyContent.setVisibility(EmptyUtils.isEmpty(replyContent) ? View.GONE:View.VISIBLE);
        // An empty image list hides the whole gallery strip.
        recyclerViewImage.setVisibility(EmptyUtils.isEmpty(imageList) ? View.GONE:View.VISIBLE);
        tvEvaluateContent.setVisibility(!EmptyUtils.isEmpty(evaluateContent) ? View.VISIBLE:View.GONE);
    }

}
