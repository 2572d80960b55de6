/*
 * Wraps a SmartRefreshLayout around a replaceable content area: the constructor inflates the
 * layout and finds both views, setContentView swaps what the list container shows, and
 * getmSmartRefreshLayout hands the refresh layout out for configuration.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alvilia.httplibrary.R;
import com.alvilia.library.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppRefreshView extends FrameLayout {

    private SmartRefreshLayout mSmartRefreshLayout;
    private FrameLayout mListContainer;
    private Context mContext;

    public AppRefreshView(@NonNull Context context) {
        this(context,null);
    }

    public AppRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AppRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // With attachToRoot set to true, the inflated views become children of this view, so
        // findViewById on this finds them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_app_refresh, this,true);
        mSmartRefreshLayout = findViewById(R.id.layout_refresh);
        mListContainer = findViewById(R.id.list_container);
    }


    public void setContentView(int layoutId){
        // Removing first keeps the container at one child.
        mListContainer.removeAllViews();
        mListContainer.addView(ViewUtils.createView(mContext, layoutId));
    }

    public void setContentView(View view){
        mListContainer.removeAllViews();
        // A view that already has a parent makes addView throw IllegalStateException.
        mListContainer.addView(view);
    }


    public SmartRefreshLayout getmSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }
}
