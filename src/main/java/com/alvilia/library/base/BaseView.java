package com.alvilia.library.base;

/**
 * <p> 常用方法    <p/>
 *
 */
public interface BaseView extends IBaseRxView {
    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 错误显示
     *
     * @param msg
     */
    void showError(String msg);
}
