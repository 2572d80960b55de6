/*
 * Binds shop reviews: author and avatar, star score, text, the shop's reply, the dishes the
 * reviewer liked, and up to three photos. The photos go in a horizontal nested list whose layout
 * manager and adapter are cached per RecyclerView instance in two maps, so a reused row keeps its
 * own objects. Each bind replaces only the photo data. Tapping a photo opens GalleryActivity with
 * the full photo list and the tapped index. Optional parts are hidden when their data is empty.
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
import com.talvirio.hj.shop.data.bean.DishPraiseBean;
import com.talvirio.hj.shop.data.bean.ShopCommentBean;
import com.talvirio.hj.shop.widget.GapDividerItemDecoration;
import com.talvirio.hj.shop.widget.LaudLayout;
import com.talvirio.hj.shop.widget.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家评论项列表
 */

public class ShopEvaluateAdapter extends BaseQuickAdapter<ShopCommentBean, BaseViewHolder> {

    /**
     * Keyed by the nested RecyclerView, so each reused row view gets one gallery adapter and one
     * layout manager instead of a new pair on every bind.
     */
    private Map<RecyclerView, ShopCommentGalleryAdapter> mapAdapter = new HashMap<>();
    private Map<RecyclerView, LinearLayoutManager> mapLayoutManager = new HashMap<>();

    public ShopEvaluateAdapter(@Nullable List<ShopCommentBean> data) {
        super(R.layout.item_shop_evaluate_score_layout, data);
    }

    /**
     * 数据绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopCommentBean item) {
        bindComment(helper, item);
    }

    /**
     * 数据绑定
     */
    protected void bindComment(BaseViewHolder helper, ShopCommentBean data) {
        CircleImageView civ_customer_avatar = helper.getView(R.id.civ_customer_avatar);
        TextView tv_customer_name = helper.getView(R.id.tv_customer_name);
        StarView star_container = helper.getView(R.id.star_container);
        TextView tv_evaluate_content = helper.getView(R.id.tv_evaluate_content);
        TextView tv_shop_reply_content = helper.getView(R.id.tv_shop_reply_content);
        LaudLayout ll_laud_layout = helper.getView(R.id.ll_laud_layout);
        RecyclerView rv_comment_gallery = helper.getView(R.id.rv_comment_gallery);
        TextView tv_publish_time = helper.getView(R.id.tv_publish_time);

        String evaluateContent = EmptyUtils.checkStringNull(data.getCommentContent());
        String customerName = EmptyUtils.checkStringNull(data.getUserName());
        // This list is iterated below without a null check, so the bean must supply at least an
        // empty list.
        List<DishPraiseBean> laudList = data.getDishPraiseList();
        String customerAvatar = EmptyUtils.checkStringNull(data.getUserHead());
        String shopReply = EmptyUtils.checkStringNull(data.getRecommentContent());
        int evaluateScore = data.getCommentGrade();
        String commentPicOne = data.getCommentImgUrlOne();
        String commentPicTwo = data.getCommentImgUrlTwo();
        String commentPicThree = data.getCommentImgUrlThree();

        tv_publish_time.setText(EmptyUtils.checkStringNull(DateUtils.getDateTo(data.getCreateTime())));
        //拼接发表图片的三张图
        List<String> commentPics = new ArrayList<>();
        // Photos keep their slot order and empty slots are skipped: with slots one and three
        // filled, the gallery holds two images and the tap index counts from that shortened list.
        if (!EmptyUtils.isEmpty(commentPicOne)) {
            commentPics.add(commentPicOne);
        }
        if (!EmptyUtils.isEmpty(commentPicTwo)) {
            commentPics.add(commentPicTwo);
        }
        if (!EmptyUtils.isEmpty(commentPicThree)) {
            commentPics.add(commentPicThree);
        }
        // Only an explicit "0" shows the real name and avatar; a null or empty flag, "1" or any
        // other value shows the anonymous label and the default avatar.
        if (EmptyUtils.isEmpty(data.getIsAnonymous()) || !data.getIsAnonymous().equalsIgnoreCase("0")) {
            //表示是匿名用户
            tv_customer_name.setText("匿名用户");
            Glide.with(mContext)
                    .load(GlideOptionsUtil.getDefaultAvatarResource())
                    .apply(GlideOptionsUtil.getAvatarOptions())
                    .into(civ_customer_avatar);
        } else {
            //表示不是匿名用户
            tv_customer_name.setText(customerName);
            Glide.with(mContext)
                    .load(customerAvatar)
                    .apply(GlideOptionsUtil.getAvatarOptions())
                    .into(civ_customer_avatar);
        }
        tv_evaluate_content.setText(evaluateContent);
        // The reply prefix is always written, even for an empty reply; the view is hidden further
        // down when the reply is empty.
        tv_shop_reply_content.setText("商家回复:" + shopReply);
        /*转化点赞内容*/
        List<String> laudContent = new ArrayList<>();
        for (DishPraiseBean bean : laudList) {
            laudContent.add(bean.getDishName());
        }
        ll_laud_layout.setTexts(laudContent);
        /*画廊相关配置*/
        LinearLayoutManager layoutManager = mapLayoutManager.get(rv_comment_gallery);
        if (EmptyUtils.isEmpty(layoutManager)) {
            layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mapLayoutManager.put(rv_comment_gallery, layoutManager);
        }
        rv_comment_gallery.setLayoutManager(layoutManager);
        ShopCommentGalleryAdapter commentGalleryAdapter = mapAdapter.get(rv_comment_gallery);
        if (EmptyUtils.isEmpty(commentGalleryAdapter)) {
            commentGalleryAdapter = new ShopCommentGalleryAdapter(new ArrayList<String>());
            // The listener reads the adapter's current data at click time, so it follows whatever
            // setNewData last supplied.
            commentGalleryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast holds because the gallery data is always an ArrayList built in this
                    // method.
                    GalleryActivity.goToPage(mContext, (ArrayList<String>) adapter.getData(), position);
                }
            });
            mapAdapter.put(rv_comment_gallery, commentGalleryAdapter);
        }
        rv_comment_gallery.setAdapter(commentGalleryAdapter);
        // The decoration is added only when none is present, so repeated binds of a reused row do
        // not stack extra gaps.
        if (rv_comment_gallery.getItemDecorationCount() == 0) {
            rv_comment_gallery.addItemDecoration(new GapDividerItemDecoration(mContext, RecyclerView.HORIZONTAL));
        }
        //设置数据
        commentGalleryAdapter.setNewData(commentPics);
        //条件显示
        tv_shop_reply_content.setVisibility(EmptyUtils.isEmpty(shopReply) ? View.GONE : View.VISIBLE);
        // An empty photo list hides the gallery entirely rather than leaving an empty strip.
        rv_comment_gallery.setVisibility(EmptyUtils.isEmpty(commentPics) ? View.GONE : View.VISIBLE);
        tv_evaluate_content.setVisibility(EmptyUtils.isEmpty(evaluateContent) ? View.GONE : View.VISIBLE);
        //设置评分
        star_container.setCount(evaluateScore);
    }
}
