/*
 * Shows one page of a paged grid of activity entrances, each with an icon, a name and an optional
 * corner badge. The adapter holds the whole list but shows only a window of it: mIndex picks the
 * page and mPageSize sets its length. Both getItemCount and onBindViewHolder offset positions by
 * mIndex * mPageSize. Whether a badge shows depends on the saved record for that badge id in the
 * map given through setMap, compared with the badge's update time and click strategy. Taps go to
 * the listener set with setActivityOnItemClickListener.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.greendao.entity.ActivitySubscriptEntity;
import com.talvirio.hj.home.data.entity.SubscriptEntity;
import com.talvirio.hj.home.data.entity.TitleEntity;

import java.util.List;
import java.util.Map;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityHolder> {
  private List<TitleEntity> mData;

  private Context mContext;
  private int mIndex;  //下标
  private int mPageSize; //页数大小
  private final LayoutInflater mLayoutInflater;
  private ActivityOnItemClickListener activityOnItemClickListener;
  /**
   * Saved badge records keyed by badge id. It must be set through setMap before any item with a
   * badge is bound, since it is read without a null check.
   */
  private Map<Integer, ActivitySubscriptEntity> map;

  public void setActivityOnItemClickListener(
      ActivityOnItemClickListener activityOnItemClickListener) {
    this.activityOnItemClickListener = activityOnItemClickListener;
  }

  public ActivityAdapter(@Nullable List<TitleEntity> mData, Context context, int mIndex,
      int mPageSize) {
    mContext = context;
    this.mData = mData;
    this.mIndex = mIndex;
    this.mPageSize = mPageSize;
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  /**
   * 新建一个视图
   */
  @NonNull
  @Override
  public ActivityHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = mLayoutInflater.inflate(R.layout.item_wrap_view, null);
    return new ActivityHolder(view);
  }

  /**
   * 关联数据
   */
  @Override
  public void onBindViewHolder(@NonNull ActivityHolder activityHolder, int position) {
    // Maps the on-page position to the full list. With mPageSize 8 and mIndex 1, position 2 reads
    // mData element 10.
    int index = position + (mIndex *mPageSize);
    TitleEntity entity = mData.get(index);
    GlideUtil.loadImageView(mContext, StrUtils.filterEmpty(entity.getTitlePicUrl()), activityHolder.ivEntranceImage,R.drawable.icon_tab_activity);
    activityHolder.tvEntranceName.setText(StrUtils.filterEmpty(entity.getTitleName()));

    final SubscriptEntity subscript = entity.getSubscript();
    if (subscript != null) {
      String subscriptText = subscript.getSubscriptText();
      String subscriptUrl = subscript.getSubscriptUrl();

      int clickStrategy = subscript.getClickStrategy();
      int subscriptType = subscript.getSubscriptType();
      int subscriptId = subscript.getSubscriptId();
      long updateTime = subscript.getUpdateTime();

      // The badge is shown when there is no saved record for this badge id, or when the saved
      // update time differs from the current one.
      ActivitySubscriptEntity saveActivitySubscriptEntity = map.get(subscriptId);
      if (saveActivitySubscriptEntity != null ) {
        LogUtil.e("updateTime==="+updateTime);
        Long systemTime = saveActivitySubscriptEntity.getSystemTime();
        LogUtil.e("systemTime==="+systemTime);
        LogUtil.e("saveUpdateTime==="+saveActivitySubscriptEntity.getUpdateTime());

        if (updateTime == saveActivitySubscriptEntity.getUpdateTime()) {
          /*只点一次*/
          if (clickStrategy == 1) {
            if(systemTime>0){
              if (TimeUtils.isToday(systemTime)) {
                activityHolder.tvSubscriptContent.setVisibility(View.GONE);
                activityHolder.ivEntranceImageTwo.setVisibility(View.GONE);
              } else {
                activityHolder.tvSubscriptContent.setVisibility(View.VISIBLE);
                activityHolder.ivEntranceImageTwo.setVisibility(View.VISIBLE);
              }
            }else{
              activityHolder.tvSubscriptContent.setVisibility(View.VISIBLE);
              activityHolder.ivEntranceImageTwo.setVisibility(View.VISIBLE);
            }
            /*每次都展示*/
          } else if (clickStrategy == 3) {
            activityHolder.tvSubscriptContent.setVisibility(View.VISIBLE);
            activityHolder.ivEntranceImageTwo.setVisibility(View.VISIBLE);
          } else {
            activityHolder.tvSubscriptContent.setVisibility(View.GONE);
            activityHolder.ivEntranceImageTwo.setVisibility(View.GONE);
          }
        } else {
          activityHolder.tvSubscriptContent.setVisibility(View.VISIBLE);
          activityHolder.ivEntranceImageTwo.setVisibility(View.VISIBLE);
        }
      } else {
        activityHolder.tvSubscriptContent.setVisibility(View.VISIBLE);
        activityHolder.ivEntranceImageTwo.setVisibility(View.VISIBLE);
      }

      // Runs after the visibility choice and can only hide views. Type 1 keeps just the text and
      // type 2 just the image, so a badge hidden above stays hidden.
      if (subscriptType == 1) {
        activityHolder.ivEntranceImageTwo.setVisibility(View.GONE);
      } else if (subscriptType == 2) {
        activityHolder.tvSubscriptContent.setVisibility(View.GONE);
      }

      activityHolder.tvSubscriptContent.setText(StrUtils.filterEmpty(subscriptText));
      GlideUtil.loadImageView(mContext, StrUtils.filterEmpty(subscriptUrl),activityHolder.ivEntranceImageTwo,R.drawable.icon_tab_activity);

    }

    // The lambda captures this row's entity, so a tap reports the item that was bound rather than
    // looking the item up at tap time.
    activityHolder.itemView.setOnClickListener(view -> {
      if (activityOnItemClickListener != null) {
        activityOnItemClickListener.setOnItemClickListener(entity);
      }
    });
  }

  @Override
  public int getItemCount() {
    // Full pages report mPageSize and the last page reports what is left. With 10 items and page
    // size 4, pages 0 and 1 show 4 and page 2 shows 10 - 8 = 2.
    return mData.size() > (mIndex + 1) * mPageSize ? mPageSize : mData.size() - mIndex * mPageSize;
  }

  class ActivityHolder extends BaseViewHolder {
    private ImageView ivEntranceImage;
    private TextView tvEntranceName;
    private ImageView ivEntranceImageTwo;
    private TextView tvSubscriptContent;

    public ActivityHolder(View itemView) {
      super(itemView);
      ivEntranceImage = itemView.findViewById(R.id.entrance_image);
      tvEntranceName = itemView.findViewById(R.id.entrance_name);
      ivEntranceImageTwo = itemView.findViewById(R.id.entrance_image_two);
      tvSubscriptContent = itemView.findViewById(R.id.tv_subscript_content);
    }
  }

  public interface ActivityOnItemClickListener {
    void setOnItemClickListener(TitleEntity entity);
  }

  public void setMap(Map<Integer, ActivitySubscriptEntity> map){
    this.map = map;
  }
}
