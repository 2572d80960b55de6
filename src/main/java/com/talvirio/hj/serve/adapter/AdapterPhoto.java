/*
 * Backs a photo grid built from local file paths, drawing each path as a rounded image with a
 * delete button whose clicks are reported by position through OnClickImageDelete. The adapter also
 * resizes its GridView: inflating an item records the image height, and binding a recycled item
 * recalculates the grid height from the number of paths.
 */
package com.talvirio.hj.serve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;

import java.io.File;
import java.util.List;

public class AdapterPhoto extends BaseAdapter {

    private LayoutInflater inflater;
    List<String> paths;
    private Context context;
    private OnClickImageDelete onClickImageDelete;
    private int mBitmap = R.mipmap.btn_close;// 图片
    private GridView mGridView;
    private int imageViewH;
    private int gridViewH;

    public AdapterPhoto(Context context, List<String> paths,GridView gridView) {
        this.context = context;
        this.paths = paths;
        mGridView = gridView;
        inflater = LayoutInflater.from(this.context);
        // The GridView must sit inside a LinearLayout, or this cast fails; its starting height is
        // taken as one row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        gridViewH = layoutParams.height;
    }

    /**
     * 删除的监听
     */
    public void setOnClickImageDelete(OnClickImageDelete delete) {
        this.onClickImageDelete = delete;
    }

    /**
     * 删除按钮图片
     */
    public void setOnDeleteBitmap(int bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The new holder is kept only when a view is inflated; a recycled view supplies its own
        // holder from the tag.
        Holder holder = new Holder();
        if (view == null) {
            view = inflater.inflate(R.layout.grid_photo_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
            holder.imageDelete = (ImageView) view.findViewById(R.id.image_delete);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            imageViewH = layoutParams.height;
            view.setTag(holder);
        } else {
            // Resizing runs only for recycled views, after imageViewH has been read from an
            // inflated one.
            setGridView();
            holder = (Holder) view.getTag();
        }
            holder.imageDelete.setImageResource(mBitmap);
            if(!StrUtils.isEmpty(paths.get(position))){
                GlideUtil.loadRoundImage(context,new File(paths.get(position)), R.mipmap.icon_default_img, 6, holder.imageView);
            }
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickImageDelete) {
                    // This only reports the position bound here; removing the path and refreshing
                    // the grid is left to the listener.
                    onClickImageDelete.imageDelete(position);
                }
            }
        });
        return view;
    }

    class Holder {
        private ImageView imageView;
        private ImageView imageDelete;
    }

    private void setGridView(){

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        // Fewer than 4 paths keep one row, 4 to 7 take two rows and 8 or more take three, minus
        // the gap (gridViewH − imageViewH) for each extra row, halved for two rows. With gridViewH
        // 300 and imageViewH 260, 5 paths give 600 − 20 = 580 and 9 paths give 900 − 40 = 860.
        if(paths.size() < 4){
            layoutParams.height = gridViewH;
        }else if(paths.size() < 8){
            layoutParams.height = gridViewH * 2 - (gridViewH - imageViewH)/2 ;
        }else {
            layoutParams.height = gridViewH * 3 - (gridViewH - imageViewH) ;
        }
        mGridView.setLayoutParams(layoutParams);

    }

    public interface OnClickImageDelete {
        void imageDelete(int position);
    }

}
