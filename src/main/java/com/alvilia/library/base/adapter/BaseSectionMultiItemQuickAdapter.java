/*
 * RecyclerView adapter that mixes section header rows with several content layouts. Each item's
 * view type is 1092 when it is a header, otherwise its own item type. Headers inflate the one
 * layout given to the constructor and bind through convertHeader. Other types use layouts
 * registered with addItemType and bind through the base class. Removing an item also drops its
 * expanded sub items and detaches it from its expandable parent.
 */
package com.alvilia.library.base.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.alvilia.library.base.adapter.entity.SectionMultiEntity;

import java.util.List;

public abstract class BaseSectionMultiItemQuickAdapter<T extends SectionMultiEntity, K extends BaseViewHolder>
    extends BaseQuickAdapter<T,K>{

	  private static final int DEFAULT_VIEW_TYPE = -0xff;
	  public static final int TYPE_NOT_FOUND = -404;

	  /**
	   * layouts indexed with their types
	   */
	  private SparseIntArray layouts;

	    /**
	     * layout resource of the section headers
	     */
	    protected  int headerLayoutId;
	    public BaseSectionMultiItemQuickAdapter(int headerLayoutResId, List<T> data) {
		        super(data);
		        this.headerLayoutId = headerLayoutResId;
		    }
	  @Override protected int getDefItemViewType(int position) {
	    T item = mData.get(position);
	    if (item != null) {
	      // 1092 is the view type of section headers
	      return item.isHeader ? 1092 : item.getItemType();
	    }
	    // Null entries get DEFAULT_VIEW_TYPE, which has a layout only if a subclass registers one
	    // through addItemType.
	    return DEFAULT_VIEW_TYPE;
	  }

	  @Override protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
		    if (viewType == 1092) {
		        return createBaseViewHolder(getItemView(headerLayoutId, parent));
		      }
	    // Non-header types look up the layout registered for them; a type that was never
	    // registered gets TYPE_NOT_FOUND as its layout id.
	    return createBaseViewHolder(parent,getLayoutId(viewType));
	  }

	  private int getLayoutId(int viewType) {
	    return layouts.get(viewType, TYPE_NOT_FOUND);
	  }

	  /**
	   * add a new type-layout mapping
	   *
	   * @param itemType type of item in data source of current adapter
	   * @param layoutResId corresponding layout resource id
	   */
	  protected void addItemType(int itemType, @LayoutRes int layoutResId) {
	    // The map is only created on the first registration, so subclasses must register their
	    // types before any non-header view holder is created.
	    if (layouts == null) {
	      layouts = new SparseIntArray();
	    }
	    layouts.put(itemType, layoutResId);
	  }

	    @Override
	    protected boolean isFixedViewType(int type) {
	        return super.isFixedViewType(type) || type == 1092;
	    }
	    @Override
	      public void onBindViewHolder(K holder, int positions) {
	          switch (holder.getItemViewType()) {
	              case 1092:
	                  setFullSpan(holder);
	                  // Adapter positions count the adapter's header views, so subtracting
	                  // getHeaderLayoutCount gives the data index; with one header view, position
	                  // 3 binds mData item 2.
	                  convertHeader(holder, getItem(positions-getHeaderLayoutCount()));
	                  break;
	              default:
	                  super.onBindViewHolder(holder, positions);
	                  break;
	          }
	      }

	      protected abstract void convertHeader(K helper, T item);

	      @Override
	      public void remove(@IntRange(from = 0) int position) {
	          if(mData==null ){
	              return;
	          }
	          if(position<0 || position>=mData.size()){
	              return;
	          }
	          final T entity = mData.get(position);
	          if ( entity instanceof IExpandable) {
	              // Sub items are removed first, while position still points at this entity.
	              removeExpandedSubItems((IExpandable)entity, position);
	          }
	          removeFromParent(entity);
	          super.remove(position);
	      }

	      protected void removeExpandedSubItems(IExpandable expandable, int position) {
	          if (!expandable.isExpanded()) { return; }
	          List subItems = expandable.getSubItems();
	          if (subItems == null || subItems.size() == 0) { return; }
	          // Each remove shifts later rows up, so position + 1 always reaches the next visible
	          // sub item: for an expanded item at 4 with two children, remove(5) runs twice, and
	          // any expanded grandchildren are removed by the same recursion.
	          for (int i = 0, n = subItems.size(); i < n; i++) {
	              remove(position + 1);
	          }
	      }

	      protected void removeFromParent(T entity) {
	          final int parentPosition = getParentPosition(entity);
	          if (parentPosition < 0) { return; }
	          ((IExpandable) mData.get(parentPosition)).getSubItems().remove(entity);
	      }
	}
