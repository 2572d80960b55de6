/*
 * Callbacks for the post-details screen: setPostDetailsData delivers the post, three callbacks
 * deliver result lists, and the rest report how an action ended. The follow and unfollow callbacks
 * carry the user id acted on, so the screen can tell which author changed, while most others carry
 * no payload.
 */
package com.talvirio.hj.found.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.found.data.resp.GoodListResp;
import com.talvirio.hj.found.data.resp.PostDetailsResp;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.found.data.resp.ShareListResp;

import java.util.List;

public interface PostDetailsView extends BaseView {
    void setPostDetailsData(PostDetailsResp data);

    /**
     * Ends the refresh and load-more spinners after any answered request.
     */
    void finishLoadMore();

    void goodCallBack(List<GoodListResp> data);

    void shareCallBack(List<ShareListResp> data);

    void postCallBack(List<PostListResp> data);

    void onFocusEpicureSuccess(int userId);

    void onCancelFocusEpicureSuccess(int userId);

    void onCollectSell(boolean isCollect);

    void postZanCallBack(int state);

    void repeatZanCallBack();

    void postSendCallBack();

    void postShareCallBack();

    void postAdviceCallBack();
}
