/*
 * Callback delivering a shop's credential images as a list of URL strings.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;

import java.util.List;

public interface IShopBusinessQualificationView extends BaseView {

    void fetchSellCredentialSuccess(List<String> logoUrlList);
}
