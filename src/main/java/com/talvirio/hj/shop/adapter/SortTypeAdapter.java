/*
 * Base for tag adapters in a flow layout, one tag per SortTypeEnum; subclasses supply each tag's
 * view.
 */
package com.talvirio.hj.shop.adapter;

import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.talvirio.hj.shop.data.entity.SortTypeEnum;

import java.util.List;

/**
 * 描    述： 排序方式适配器
 */

public abstract class SortTypeAdapter extends TagAdapter<SortTypeEnum> {
    public SortTypeAdapter(List<SortTypeEnum> datas) {
        super(datas);
    }
}
