package com.talvirio.hj.ecommerce.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;

import java.util.List;

/**
 * Description:商品评论视图
 */
public interface IGoodEvaluateView extends BaseView {

    /**
     * 获取商品评论列表成功
     * */
    void fetchCommentListSuccess(List<GoodEvaluateBean> datas, boolean pullMode, boolean noData);

    /**
     * 加载商品评论失败
     * */
    void fetchCommentListFailed();
}
