/*
 * Row model for the sectioned multi-type adapter: an entry is either a section header with a title
 * and no payload, or a content item holding payload t; subclasses supply getItemType.
 */
package com.alvilia.library.base.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @Description 多类型使用
 *
 */

public abstract class SectionMultiEntity<T> implements MultiItemEntity, Serializable {
    public T t;
    public boolean isHeader;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
