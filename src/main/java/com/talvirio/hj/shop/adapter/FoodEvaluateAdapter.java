/*
 * Binds one dish review per RecyclerView row: the reviewer's name and avatar (or an anonymous
 * label and default avatar), a like or dislike badge, the publish time, the text, the shop reply
 * and up to three photos. convert hands each entity to convertEvaluate, which fills the row's
 * views. It then reuses a horizontal layout manager and a photo adapter cached per nested gallery
 * RecyclerView, so recycled rows keep their nested list objects. Tapping a photo opens
 * GalleryActivity on the photo list at the tapped index.
 */
package com.talvirio.hj.shop.adapter;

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
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.widget.GapDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodEvaluateAdapter extends BaseQuickAdapter<FoodEvaluateEntity,BaseViewHolder> {

    /**
     * Photo adapter cached per nested gallery view. Row views are recycled, so the same
     * RecyclerView key comes back and gets its existing adapter instead of a new one on every
     * bind.
     */
    private Map<RecyclerView,ShopCommentGalleryAdapter> mapAdapter = new HashMap<>();
    /**
     * Horizontal layout manager cached per gallery view, created the first time that view is
     * bound.
     */
    private Map<RecyclerView,LinearLayoutManager> mapLayoutManager = new HashMap<>();

    public FoodEvaluateAdapter( @Nullable List<FoodEvaluateEntity> data) {
        super(R.layout.item_food_evaluate_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FoodEvaluateEntity foodEvaluateEntity) {
            convertEvaluate(viewHolder,foodEvaluateEntity);
    }

    /**
     * Steps run in a fixed order: read fields, set the badge and time, collect photos, set name
     * and avatar, wire the gallery, and set visibility last so it reflects the values just bound.
     */
    protected void convertEvaluate(BaseViewHolder viewHolder, FoodEvaluateEntity mFoodComment) {
        CircleImageView avatarView = viewHolder.getView(R.id.civ_customer_avatar);
        TextView nameView = viewHolder.getView(R.id.tv_customer_name);
        TextView contentView = viewHolder.getView(R.id.tv_evaluate_content);
        TextView replyView = viewHolder.getView(R.id.tv_shop_reply_content);
        RecyclerView galleryView = viewHolder.getView(R.id.rv_comment_gallery);
        TextView timeView = viewHolder.getView(R.id.tv_publish_time);

        String commentContent = EmptyUtils.checkStringNull(mFoodComment.getCommentContent());
        String name = EmptyUtils.checkStringNull(mFoodComment.getUserName());
        String avatarUrl = EmptyUtils.checkStringNull(mFoodComment.getUserHead());
        String reply = EmptyUtils.checkStringNull(mFoodComment.getRecommentContent());
        String mShowName = name;
        int grade = mFoodComment.getCommentGrade();
        String img1 = mFoodComment.getCommentImgUrlOne();
        String img2 = mFoodComment.getCommentImgUrlTwo();
        String img3 = mFoodComment.getCommentImgUrlThree();
        String time = EmptyUtils.checkStringNull(DateUtils.getDateTo(mFoodComment.getCreateTime()));
        // Only an isGood of 0 shows the like icon and text; every other value shows the dislike
        // pair.
        boolean isLike = mFoodComment.getIsGood() == 0;

        if (isLike){
            viewHolder.setImageResource(R.id.iv_is_good,R.mipmap.icon_gray_laud_evaluate);
            viewHolder.setText(R.id.tv_is_good,"赞了该菜品");
        }else{
            viewHolder.setImageResource(R.id.iv_is_good,R.mipmap.dish_dislike_gray);
            viewHolder.setText(R.id.tv_is_good,"踩了该菜品");
        }

        timeView.setText(time);

        // Keeps the non-empty photo URLs in the order one, two, three, skipping gaps. If only the
        // second and third are set, the list has two items and index 0 is the second URL.
        final List<String> imgUrls = new ArrayList<>();
        if (!EmptyUtils.isEmpty(img1)){
            imgUrls.add(img1);
        }

        if (!EmptyUtils.isEmpty(img2)){
            imgUrls.add(img2);
        }

        if (!EmptyUtils.isEmpty(img3)){
            imgUrls.add(img3);
        }

        //判断是否匿名
        if (!EmptyUtils.isEmpty(mFoodComment.getIsAnonymous())
                && "0".equalsIgnoreCase(mFoodComment.getIsAnonymous())){

            // Reached only when isAnonymous is the string "0". Null, empty or any other value
            // takes the anonymous branch.
            nameView.setText(mShowName);//用户名
            Glide.with(mContext)
                    .load(avatarUrl)
                    .apply(GlideOptionsUtil.getAvatarOptions())
                    .into(avatarView);//头像
        }else{
            // Anonymous rows never show the user name or avatar URL, only the string resource and
            // the default avatar.
            nameView.setText(R.string.shop_food_evaluate_anonymous_user);
            Glide.with(mContext)
                    .load(GlideOptionsUtil.getDefaultAvatarResource())
                    .apply(GlideOptionsUtil.getAvatarOptions())
                    .into(avatarView);//头像
        }
        contentView.setText(commentContent);//评论内容
        // The reply is formatted into the label even when it is empty; the label is hidden further
        // down in that case.
        replyView.setText(String.format(mContext.getString(R.string.shop_food_evaluate_reply_format), reply));

        //重用layoutManager
        LinearLayoutManager linearLayoutManager = mapLayoutManager.get(galleryView);
        // The lookup is keyed by the gallery view itself, so a miss means this nested view has not
        // been bound before.
        if (EmptyUtils.isEmpty(linearLayoutManager)){
            linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            mapLayoutManager.put(galleryView,linearLayoutManager);
        }

        galleryView.setLayoutManager(linearLayoutManager);

        //重用adapter
            ShopCommentGalleryAdapter mGalleryAdapter = mapAdapter.get(galleryView);
            if (EmptyUtils.isEmpty(mGalleryAdapter)){
                mGalleryAdapter = new ShopCommentGalleryAdapter(new ArrayList<String>());
                // The listener is attached once, when the adapter is created. It reads the
                // adapter's data at tap time, so it still matches after setNewData swaps the list.
                mGalleryAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // i is the tapped position within the current photo list, so the gallery
                        // opens on that photo.
                        GalleryActivity.goToPage(mContext, (ArrayList<String>) baseQuickAdapter.getData(),i);
                    }
                });
                mapAdapter.put(galleryView,mGalleryAdapter);
            }

            galleryView.setAdapter(mGalleryAdapter);
            // The count check keeps the gap decoration from being added again on each rebind of a
            // recycled row.
            if (galleryView.getItemDecorationCount() == 0){
                galleryView.addItemDecoration(new GapDividerItemDecoration(mContext, RecyclerView.HORIZONTAL));
            }

            // Replaces the gallery data on every bind, so a recycled row never keeps the previous
            // review's photos.
            mGalleryAdapter.setNewData(imgUrls);

        replyView.setVisibility(EmptyUtils.isEmpty(reply)?View.GONE : View.VISIBLE);//是否回复
        // The gallery is hidden when no URL passed the empty checks above.
        galleryView.setVisibility(EmptyUtils.isEmpty(imgUrls)?View.GONE : View.VISIBLE);
        contentView.setVisibility(!EmptyUtils.isEmpty(commentContent)?View.VISIBLE : View.GONE);//评论内容

    }
}
