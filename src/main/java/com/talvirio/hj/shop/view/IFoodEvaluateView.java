/*
 * Callbacks delivering a page of food comments with an isRefresh flag, or a failure.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;

import java.util.List;

public interface IFoodEvaluateView extends BaseView{

    void fetchCommentListSuccess(List<FoodEvaluateEntity> evaluates, boolean isRefresh);

    void fetchCommentListFailed();
}
