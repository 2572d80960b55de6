/*
 * Presenter for a post's detail page: it loads the post and three paged lists keyed by the post
 * id, and it sends follow, collect, like, reply, share and report requests. Each paged loader
 * keeps its own page counter in a field. A refresh resets the counter to 0, and any other call
 * increments it before the request goes out. Most success handlers call the view's specific
 * callback and then finishLoadMore. Only the follow and unfollow handlers check the view with
 * EmptyUtils, and only getPostList overrides onError.
 */
package com.talvirio.hj.found.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.dining.data.req.DiningCollectionShopReq;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.req.FocusReq;
import com.talvirio.hj.found.data.req.GoodListReq;
import com.talvirio.hj.found.data.req.PostDetailsReq;
import com.talvirio.hj.found.data.req.PostListReq;
import com.talvirio.hj.found.data.req.PostSendReq;
import com.talvirio.hj.found.data.req.ReportReq;
import com.talvirio.hj.found.data.req.ShareListReq;
import com.talvirio.hj.found.data.req.ShareReq;
import com.talvirio.hj.found.data.req.ZanReq;
import com.talvirio.hj.found.data.resp.GoodListResp;
import com.talvirio.hj.found.data.resp.PostDetailsResp;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.found.data.resp.ShareListResp;
import com.talvirio.hj.found.data.resp.ZanResp;
import com.talvirio.hj.found.view.PostDetailsView;
import com.talvirio.hj.net.DiningRepository;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.List;

public class PostDetailsPersenter extends BasePresenter<PostDetailsView> {
    private DiningRepository diningRepository;
    private LifePlusRepository lifePlusRepository;

    /**
     * Zero-based page for getGoodList. Only that method reads or changes it.
     */
    private int goodListPageNo = 0;

    /**
     * Zero-based page for getShareList.
     */
    private int shareListPageNo = 0;

    /**
     * Zero-based page for getPostList.
     */
    private int postListPageNo = 0;

    @Override
    protected void onViewAttached() {
        diningRepository = DiningRepository.Companion.getInstance();
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void getPostDetails(int id) {
        // This call reads the user id from SPUtil, while the other requests in this class use
        // UserInfoUtils or the application user.
        PostDetailsReq req = new PostDetailsReq(id, SPUtil.getInstance().getUserId());
        lifePlusRepository.getPostDetails(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<PostDetailsResp>(getView()) {
                    @Override
                    public void onNext(PostDetailsResp postDetailsResp) {
                        getView().setPostDetailsData(postDetailsResp);
                        // finishLoadMore also runs after the details load, not only after the
                        // paged lists.
                        getView().finishLoadMore();
                    }
                });
    }

    /**
     * For example, a refresh requests page 0, two load-more calls then request pages 1 and 2, and
     * the next refresh goes back to 0. The counter is not rolled back if a request fails.
     */
    public void getGoodList(int id, boolean onRefresh) {
        if (onRefresh) {
            goodListPageNo = 0;
        } else {
            goodListPageNo++;
        }
        // The page size is 10.
        GoodListReq req = new GoodListReq(id, goodListPageNo, 10);
        lifePlusRepository.getGoodList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<GoodListResp>>(getView()) {
                    @Override
                    public void onNext(List<GoodListResp> goodListResps) {
                        getView().goodCallBack(goodListResps);
                        getView().finishLoadMore();
                    }
                });
    }

    //聚焦大牌
    public void focusEpicure(int epicureId) {
        // The user id comes from the application singleton. No zero check is made.
        int userId = LifePlusApplication.getInstance().user.getId();
        FocusReq req = new FocusReq(userId, epicureId);
        diningRepository.fouceGoto(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HttpJSONResult<Object>>(getView()) {
                    @Override
                    public void onNext(HttpJSONResult<Object> httpJSONResult) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        getView().onFocusEpicureSuccess(epicureId);
                        getView().finishLoadMore();
                    }
                });
    }

    //取消聚焦大牌
    public void cancelFocusEpicure(int epicureId) {
        int userId = LifePlusApplication.getInstance().user.getId();
        FocusReq req = new FocusReq(userId, epicureId);
        diningRepository.fouceCancel(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HttpJSONResult<Object>>(getView()) {
                    @Override
                    public void onNext(HttpJSONResult<Object> httpJSONResult) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        getView().onCancelFocusEpicureSuccess(epicureId);
                        getView().finishLoadMore();
                    }
                });
    }

    public void getShareList(int postId, boolean onRefresh) {
        if (onRefresh) {
            shareListPageNo = 0;
        } else {
            shareListPageNo++;
        }
        // The page size is 10, the same as the good list.
        ShareListReq req = new ShareListReq(postId, shareListPageNo, 10);
        lifePlusRepository.getShareList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<ShareListResp>>(getView()) {
                    @Override
                    public void onNext(List<ShareListResp> shareListResps) {
                        getView().shareCallBack(shareListResps);
                        getView().finishLoadMore();
                    }

                });
    }

    public void getPostList(int postId, boolean onRefresh) {
        if (onRefresh) {
            postListPageNo = 0;
        } else {
            postListPageNo++;
        }
        // This list uses a page size of 6 and also sends the current user id.
        PostListReq req = new PostListReq(postId, postListPageNo, UserInfoUtils.userId(), 6);
        lifePlusRepository.getPostList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<PostListResp>>(getView()) {
                    @Override
                    public void onNext(List<PostListResp> postListResps) {
                        getView().postCallBack(postListResps);
                        getView().finishLoadMore();
                    }

                    // super.onError is not called here. The only reaction is showError with the
                    // exception message, and finishLoadMore does not run on this path.
                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    public void collectSell(int id, boolean isCollect) {
        int userId = LifePlusApplication.getInstance().user.getId();
        // The fixed third argument 2 is sent whatever isCollect is.
        DiningCollectionShopReq req = new DiningCollectionShopReq(userId, id, 2);
        diningRepository.updateCollectStatus(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        // The flag is inverted: isCollect true reports false, and isCollect false
                        // reports true. No id is passed because the page shows one post.
                        if (isCollect) {
                            getView().onCollectSell(false);
                        } else {
                            getView().onCollectSell(true);
                        }
                        getView().finishLoadMore();
                    }
                });
    }

    public void postZan(PostDetailsResp post, int zanStatus) {
        // Unlike clickZan in the feed presenter, zanStatus is sent to the server.
        ZanReq req = new ZanReq(post.getId(), zanStatus, UserInfoUtils.userId());
        LifePlusRepository.getInstance().zanPost(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ZanResp>(getView()) {
                    @Override
                    public void onNext(ZanResp httpResultResp) {
                        // The count on the passed object is changed in place, so every holder of
                        // that reference sees it. For example, a count of 5 with status 1 becomes
                        // 6, and with any other status it becomes 4. This path has no lower bound.
                        if (zanStatus == 1) {
                            post.setZanCount(post.getZanCount() + 1);
                        } else {
                            post.setZanCount(post.getZanCount() - 1);
                        }
                        getView().postZanCallBack(zanStatus);
                        getView().finishLoadMore();
                    }
                });
    }

    public void repeatZan(PostListResp post, int zanStatus) {
        ZanReq req = new ZanReq(post.getId(), zanStatus, UserInfoUtils.userId());
        LifePlusRepository.getInstance().zanRepeat(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ZanResp>(getView()) {
                    @Override
                    public void onNext(ZanResp httpResultResp) {
                        if (zanStatus == 1) {
                            post.setZanCount(post.getZanCount() + 1);
                        } else {
                            // The count is floored at zero: a reply showing 0 stays at 0 when
                            // unliked instead of going to -1.
                            post.setZanCount(post.getZanCount() == 0 ? 0 : post.getZanCount() - 1);
                        }
                        // The reply's own like flag is updated as well, while postZan leaves that
                        // to the view.
                        post.setZan(zanStatus);
                        getView().repeatZanCallBack();
                        getView().finishLoadMore();
                    }
                });
    }

    public void sendPost(String content, PostDetailsResp respBean) {
        // The second argument is always 0 here, so every reply goes against the post's id as
        // given.
        PostSendReq req = new PostSendReq(respBean.getId(), 0, content, UserInfoUtils.userId());
        LifePlusRepository.getInstance().postSend(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<EmptyReq>(getView()) {
                    @Override
                    public void onNext(EmptyReq httpResultResp) {
                        getView().postSendCallBack();
                        getView().finishLoadMore();
                    }
                });
    }


    public void postShare(int id) {
        ShareReq req = new ShareReq(id, UserInfoUtils.userId());
        LifePlusRepository.getInstance().postShare(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<EmptyReq>(getView()) {
                    @Override
                    public void onNext(EmptyReq httpResultResp) {
                        getView().postShareCallBack();
                        getView().finishLoadMore();
                    }
                });
    }

    /**
     * Reports the post itself, as PostDetailListPresenter.postAdvice reports a reply: no replyId.
     */
    public void postAdvice(PostDetailsResp post) {
        ReportReq req = new ReportReq();
        // The post id goes into the comment-id field as a string, and its author goes into the
        // comment-user field.
        req.setCommentId(String.valueOf(post.getId()));
        req.setCommentUserId(post.getUserId());
        // Reporter id, name and phone are filled in only when a user is present. Otherwise the
        // report is sent without them.
        if (!UserInfoUtils.userIsNull()) {
            req.setUserId(UserInfoUtils.userId());
            req.setUserName(UserInfoUtils.userName());
            req.setUserPhone(UserInfoUtils.userPhoneNum());
        }
        LifePlusRepository.getInstance().reportReview(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        // No finishLoadMore call follows, unlike the other action handlers.
                        getView().postAdviceCallBack();
                    }
                });
    }
}
