/*
 * Presenter base that holds the view and the context only through weak references, so a presenter
 * does not keep its activity or fragment alive. attachModelView must run first, and onDettach
 * clears both references.
 */
package com.alvilia.library.base;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * <p> 常用方法    <p/>
 *
 */
public abstract class BasePresenter<V> {
    public WeakReference<V> mViewRef;
    protected Reference<Context> contextRef;

    /**
     * 建立关联
     *
     * @param v
     */
    public void attachModelView(V v, Context context) {
        this.mViewRef = new WeakReference<>(v);
        this.contextRef = new WeakReference<>(context);
        onViewAttached();
    }

    /**
     * 如果要使用该方法 请先判断是否关联
     *
     * @return v
     */
    public V getView() {
        // Returns null when the presenter is not attached or the view has been garbage-collected,
        // so callers must check the result.
        return isAttach() ? mViewRef.get() : null;
    }

    /**
     * 判断是否绑定
     */
    public boolean isAttach() {
        return mViewRef != null && mViewRef.get() != null;
    }

    protected Context getContext() {
        // Valid only between attach and detach; after onDettach, contextRef is null.
        return contextRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    //关联完成的时候 可以做一些初始化的事情
    protected abstract void onViewAttached();

    /**
     * 清除关联
     */
    public void onDettach() {
        if (null != mViewRef) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (null != contextRef) {
            contextRef.clear();
            contextRef = null;
        }
    }
}
