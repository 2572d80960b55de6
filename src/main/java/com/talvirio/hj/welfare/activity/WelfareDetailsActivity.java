/*
 * Shows one public-good item by its publicGoodId: a web fragment renders the page body, while a
 * native toolbar and bottom bars let the user share, follow, complain, support it or, in preview
 * or owner mode, update, withdraw or submit it. The static start methods let a caller in only when
 * a user id exists, and open login otherwise. initData2 reads the extras, sets a provisional
 * layout and asks the presenter for details. The presenter answers through the WelfareDetailsView
 * callbacks, which store the response in welfareDetails and pick the bottom bar. Edit and submit
 * paths write the shared StaticWelfareData and WelfareSputil stores.
 */
package com.talvirio.hj.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.dialog.ReportDialog;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.event.RefreshNeedHelpListEvent;
import com.talvirio.hj.event.RefreshWelfareFollowListEvent;
import com.talvirio.hj.event.RefreshWelfareListEvent;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.webview.WebViewFragment;
import com.talvirio.hj.welfare.data.bean.ClickSupportBean;
import com.talvirio.hj.welfare.data.daoentry.StaticWelfareData;
import com.talvirio.hj.welfare.data.resp.SelectGoodDetailsForUpdateResp;
import com.talvirio.hj.welfare.data.resp.WelfareDetailsResp;
import com.talvirio.hj.welfare.presenter.WelfareDetailsPresenter;
import com.talvirio.hj.welfare.util.WelfareSputil;
import com.talvirio.hj.welfare.view.WelfareDetailsView;

import org.greenrobot.eventbus.EventBus;

public class WelfareDetailsActivity extends BaseActivity implements WelfareDetailsView {
    @BindView(R.id.tv_no_bar_back)
    TextView tvNoBarBack;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.rl_toolbar_without_back)
    RelativeLayout rlToolbarWithoutBack;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.iv_line_top)
    ImageView ivLineTop;
    @BindView(R.id.fl_web_container)
    FrameLayout flWebContainer;
    @BindView(R.id.ll_support)
    LinearLayout llSupport;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.tv_back_update)
    TextView tvBackUpdate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;

    /**
     * Time of the last accepted debounced click. It is shared by collect, support, update,
     * back-update and confirm, so a click on any of them within 1000 ms of an accepted click on
     * another is also dropped.
     */
    private long mExitTime = 0;
    private int publicGoodId;
    private boolean preview;
    /**
     * Stays null until getDetailsSuccess runs. Share and the support callbacks dereference it,
     * which is why share, collect and support start disabled.
     */
    private WelfareDetailsResp welfareDetails;
    private WebViewFragment mWebViewFragment;
    /**
     * url and queries are kept apart for the web fragment and joined again as the share link.
     */
    private String queries;
    private String url;
    /**
     * Caller-supplied "type" extra, which may be null. It is passed on unchanged in
     * RefreshWelfareListEvent.
     */
    private String type;
    private boolean isNewJsBridge;
    /**
     * Held in a field so the dialog's button lambdas can dismiss it. Each showSupportDialog call
     * replaces it.
     */
    private AlertDialog dialog;

    /**
     * Goes through the protected factory so a subclass can return another WelfareDetailsPresenter.
     * Every later cast assumes that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createWelfareDetailsPresenter();
    }

    /**
     * Without a user id only the login screen starts, and no extras are sent.
     */
    public static void goToPage(Context context, int publicGoodId, boolean preview) {
        if (!UserInfoUtils.userIdIsNull()) {
            Intent intent = new Intent(context, WelfareDetailsActivity.class);
            intent.putExtra("publicGoodId", publicGoodId);
            intent.putExtra("preview", preview);
            context.startActivity(intent);
        } else {
            RouterManager.startLoginActivity(context);
        }
    }

    /**
     * The caller receives its result under WELFARE_DETAILS_REQUEST_CODE, and the toolbar back
     * button sets result code 1. The from argument travels as the "type" extra.
     */
    public static void goToPageStartActivityForResult(Activity activity, int publicGoodId, boolean preview, String from) {
        if (!UserInfoUtils.userIdIsNull()) {
            Intent intent = new Intent(activity, WelfareDetailsActivity.class);
            intent.putExtra("publicGoodId", publicGoodId);
            intent.putExtra("preview", preview);
            intent.putExtra("type", from);
            activity.startActivityForResult(intent, RequestCode.WELFARE_DETAILS_REQUEST_CODE);
        } else {
            RouterManager.startLoginActivity(activity);
        }
    }

    /**
     * Same login gate and extras as the for-result variant, but no result is expected.
     */
    public static void goToPage(Context context, int publicGoodId, boolean preview, String from) {
        if (!UserInfoUtils.userIdIsNull()) {
            Intent intent = new Intent(context, WelfareDetailsActivity.class);
            intent.putExtra("publicGoodId", publicGoodId);
            intent.putExtra("preview", preview);
            intent.putExtra("type", from);
            context.startActivity(intent);
        } else {
            RouterManager.startLoginActivity(context);
        }
    }

    /**
     * The layout draws its own toolbar, so the base action bar is turned off.
     */
    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    protected WelfareDetailsPresenter createWelfareDetailsPresenter() {
        return new WelfareDetailsPresenter();
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to id 0, preview false and type null. The details request
            // is still sent with that id.
            publicGoodId = intent.getIntExtra("publicGoodId", 0);
            preview = intent.getBooleanExtra("preview", false);
            type = intent.getStringExtra("type");
        }
        // Preview shows only the preview bar and hides the toolbar buttons with INVISIBLE, which
        // keeps their space. getDetailsSuccess reapplies this same layout at its end.
        if (preview) {
            llPreview.setVisibility(View.VISIBLE);
            llSupport.setVisibility(View.GONE);
            llUpdate.setVisibility(View.GONE);
            tvNoBarBack.setVisibility(View.INVISIBLE);
            tvShare.setVisibility(View.INVISIBLE);
            tvCollect.setVisibility(View.INVISIBLE);
            tvComplaint.setVisibility(View.INVISIBLE);
        } else {
            // Outside preview all three bottom bars stay hidden until details arrive. Share and
            // collect are disabled because their handlers read welfareDetails.
            llPreview.setVisibility(View.GONE);
            llUpdate.setVisibility(View.GONE);
            llSupport.setVisibility(View.GONE);
            tvShare.setEnabled(false);
            tvCollect.setEnabled(false);
        }
        // Only getDetailsSuccess re-enables this, for a non-owner when status is 1.
        tvSupport.setEnabled(false);
        ((WelfareDetailsPresenter) presenter).getDetails(publicGoodId);
        url = "https://welfare.example/lifeplus_active/#/charityDetail?";
        // The query carries the current user id and the item id, e.g. userId 7 and id 42 give
        // "userId=7&publicGoodId=42".
        queries = "userId=" + UserInfoUtils.userId()
                + "&publicGoodId=" + publicGoodId;
        mWebViewFragment = WebViewFragment.newInstance(url, queries, null, "", false, -1);
        // replace keeps a single fragment in the container even if this runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, mWebViewFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_details;
    }

    @Override
    public void onKeyBack(boolean flag) {
        // In preview, back asks the presenter to delete the item and does not close the screen
        // itself.
        if (preview) {
            ((WelfareDetailsPresenter) presenter).delPublic(publicGoodId);
        } else {
            super.onKeyBack(flag);
        }

    }

    @OnClick({R.id.tv_no_bar_back, R.id.tv_share, R.id.tv_collect, R.id.tv_complaint, R.id.tv_support, R.id.tv_update, R.id.tv_back_update, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // One handler serves all eight bound views, and ButterKnife routes every click here.
        switch (view.getId()) {
            case R.id.tv_no_bar_back:
                // Result code 1 is what a caller that used goToPageStartActivityForResult
                // receives.
                setResult(1);
                finish();
                break;
            case R.id.tv_share:
                // This needs a non-null user and loaded welfareDetails. tvShare only becomes
                // enabled once the details have loaded.
                if (!UserInfoUtils.userIsNull()) {
                    new ShareDialog().newInstance(0
                            , url + queries
                            , welfareDetails.getApplyName()
                            , "生活Plus爱心援助正在进行中"
                            , welfareDetails.getCoverPic()
                    ).show(getSupportFragmentManager(), "12345");
                }
                break;
            case R.id.tv_collect: //收藏
                if (!UserInfoUtils.userIdIsNull()) {
                    // Debounce example: after an accepted click at 10000 ms, a click at 10600
                    // returns because 600 < 1000, and mExitTime is not moved. A click at 11000
                    // passes because 1000 is not < 1000.
                    if (System.currentTimeMillis() - mExitTime < 1000) {
                        return;
                    }
                    mExitTime = System.currentTimeMillis();
                    ((WelfareDetailsPresenter) presenter).focusPublicGood(publicGoodId);
                } else {
                    ToastUtil.showToast("用户未登录");
                }
                break;
            // The complaint button is not debounced. The report dialog's callback opens the
            // complaint screen for this id.
            case R.id.tv_complaint: { //投诉
                ReportDialog dialog = new ReportDialog(WelfareDetailsActivity.this, "投诉");
                dialog.setOnReportClickListener(new ReportDialog.onReportCallBack() {
                    @Override
                    public void onReportClick() {
                        WelfareComplaintActivity.goToPage(WelfareDetailsActivity.this, publicGoodId);
                    }
                });
                dialog.show();
            }
            break;
            // The same button both adds and withdraws support. supportPublicGoodSuccess picks the
            // direction from ifSupport.
            case R.id.tv_support: //支持
                if (System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                ((WelfareDetailsPresenter) presenter).supportPublicGood(publicGoodId);
                break;
            case R.id.tv_update: //更新
                if (System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                ((WelfareDetailsPresenter) presenter).selectGoodDetailsForUpdate(publicGoodId);
                break;
            case R.id.tv_back_update:
                if (System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                ((WelfareDetailsPresenter) presenter).delPublic(publicGoodId);
                break;
            case R.id.tv_confirm:
                if (System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                ((WelfareDetailsPresenter) presenter).submitPublic(publicGoodId);
                break;
        }
    }

    @Override
    public void focusPublicGoodSuccess(Boolean aBoolean) {
        if (aBoolean) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ResUtils.getDrawable(this, R.drawable.ic_welfare_follow), null, null);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ResUtils.getDrawable(this, R.drawable.ic_welfare_unfollow), null, null);
        }
        ToastUtil.showIconAndTextToastCenterForFollow(aBoolean);
        EventBus.getDefault().post(new RefreshWelfareFollowListEvent(publicGoodId, aBoolean));
    }


    @Override
    public void getDetailsSuccess(WelfareDetailsResp welfareDetails) {
        this.welfareDetails = welfareDetails;
        if (!UserInfoUtils.userIdIsNull()) {
            // userId() is boxed, so intValue() makes this a numeric comparison with the publisher
            // id.
            if (UserInfoUtils.userId().intValue() == welfareDetails.getUserId()) { //用户是发布者
                if (welfareDetails.getStatus() == 4) {
                    llUpdate.setVisibility(View.VISIBLE);
                    llSupport.setVisibility(View.GONE);
                    llPreview.setVisibility(View.GONE);
                } else {
                    llUpdate.setVisibility(View.GONE);
                    llSupport.setVisibility(View.GONE);
                    llPreview.setVisibility(View.GONE);
                }
            } else {
                if (welfareDetails.getStatus() == 1) { //用户不是发布者
                    llSupport.setVisibility(View.VISIBLE);
                    llUpdate.setVisibility(View.GONE);
                    llPreview.setVisibility(View.GONE);
                    tvSupport.setEnabled(true);
                    // Only the already-supported look is set here, and the default look comes from
                    // the layout.
                    if (welfareDetails.getIfSupport() != 0) { //用户已经支持过
                        tvSupport.setBackground(ResUtils.getDrawable(this, R.drawable.shape_welfare_details_tv_bg_f7c8c7));
                        tvSupport.setText("我已支持");
                    }
                } else {
                    llUpdate.setVisibility(View.GONE);
                    llSupport.setVisibility(View.GONE);
                    llPreview.setVisibility(View.GONE);
                }
            }
            // Any ifFocus other than 1 shows the unfollow icon.
            if (welfareDetails.getIfFocus() == 1) {
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ResUtils.getDrawable(this, R.drawable.ic_welfare_follow), null, null);
            } else {
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, ResUtils.getDrawable(this, R.drawable.ic_welfare_unfollow), null, null);
            }
            tvCollect.setEnabled(true);
            tvShare.setEnabled(true);
            // This runs last so preview mode overrides whichever bar the status checks chose.
            if (preview) {
                llPreview.setVisibility(View.VISIBLE);
                llSupport.setVisibility(View.GONE);
                llUpdate.setVisibility(View.GONE);
                tvNoBarBack.setVisibility(View.INVISIBLE);
                tvShare.setVisibility(View.INVISIBLE);
                tvCollect.setVisibility(View.INVISIBLE);
                tvComplaint.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void supportPublicGoodSuccess(Boolean aBoolean) {
        if (welfareDetails.getIfSupport() == 0) {
            int supportCount = welfareDetails.getSupportCount() + 1;
            tvSupport.setBackground(ResUtils.getDrawable(this, R.drawable.shape_welfare_details_tv_bg_f7c8c7));
            tvSupport.setText("我已支持");
            welfareDetails.setSupportCount(supportCount);
            welfareDetails.setIfSupport(1);
            EventBus.getDefault().post(new RefreshWelfareListEvent(publicGoodId, type, true));
            showSupportDialog(supportCount);
            ClickSupportBean clickSupportBean = new ClickSupportBean();
            clickSupportBean.setUrl(UserInfoUtils.userHeadAvatar());
            clickSupportBean.setType(true);
            // The bean's toString() text becomes the JavaScript argument, carrying the user's
            // avatar and the direction.
            mWebViewFragment.loadUrl("javascript:clickSupport(" + clickSupportBean.toString() + ")");
        } else if (welfareDetails.getIfSupport() == 1) {
            int supportCount = welfareDetails.getSupportCount() - 1;
            tvSupport.setBackground(ResUtils.getDrawable(this, R.drawable.shape_welfare_details_tv_bg_ff6866));
            tvSupport.setText("我要支持");
            welfareDetails.setSupportCount(supportCount);
            welfareDetails.setIfSupport(0);
            EventBus.getDefault().post(new RefreshWelfareListEvent(publicGoodId, type, false));
            ToastUtil.showIconAndTextToastCenterCancelSupport();
            ClickSupportBean clickSupportBean = new ClickSupportBean();
            clickSupportBean.setUrl(UserInfoUtils.userHeadAvatar());
            clickSupportBean.setType(false);
            mWebViewFragment.loadUrl("javascript:clickSupport(" + clickSupportBean.toString() + ")");
        }
    }


    @Override
    public void submitPublicSuccess() {
        StaticWelfareData.Companion.setId(0);
        EventBus.getDefault().post(new RefreshNeedHelpListEvent());
        StaticWelfareData.Companion.setFinishOtherActivity(true);
        StaticWelfareData.Companion.setStepOne(null);
        StaticWelfareData.Companion.setStepTwo(null);
        StaticWelfareData.Companion.setStepThree_Organ(null);
        StaticWelfareData.Companion.setStepThree_People(null);
        WelfareSputil.getInstance().clean();
        finish();
    }

    @Override
    public void backToUpdate() {
        // Status 6 resets the shared id to 0, and any other status stores this item's id.
        if (welfareDetails.getStatus() == 6) {
            StaticWelfareData.Companion.setId(0);
        } else {
            StaticWelfareData.Companion.setId(publicGoodId);
        }
        finish();
    }


    @Override
    public void selectGoodDetailsForUpdateSuccess(SelectGoodDetailsForUpdateResp resp) {
        // The four parts and the id are stored before the form opens, so step one can read them.
        // finish() then removes this screen from the back stack.
        WelfareSputil.getInstance().setStepOneData(resp.getPublicPersonInfo());
        WelfareSputil.getInstance().setStepTwoData(resp.getPublicGoodDesc());
        WelfareSputil.getInstance().setStepThreeOrganData(resp.getAuthOrgInfoList());
        WelfareSputil.getInstance().setStepThreePeopleData(resp.getAuthUserInfoList());
        StaticWelfareData.Companion.setId(resp.getPublicGoodId());
        WelfareFormStepOneActivity.gotoPage(this, false);
        finish();
    }


    /**
     * Builds a new dialog on every call, and the message shows the already-updated count.
     */
    public void showSupportDialog(int supportCount) {
        final WelfareDetailsActivity activity = this;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_support, null);
        Button btnNeg = (Button) v.findViewById(R.id.btn_neg);
        Button btnPos = (Button) v.findViewById(R.id.btn_pos);
        TextView txtTitle = (TextView) v.findViewById(R.id.txt_title);
        TextView txtMsg = (TextView) v.findViewById(R.id.txt_msg);
        FrameLayout lLayoutBg = (FrameLayout) v.findViewById(R.id.lLayout_bg);

        txtMsg.setText("已有" + supportCount + "人支持");

        // Shares when a user exists and opens login otherwise, dismissing either way. This link is
        // url plus only the publicGoodId parameter.
        btnPos.setOnClickListener(view -> {
            if (!UserInfoUtils.userIsNull()) {
                new ShareDialog().newInstance(0
                        , this.url + "publicGoodId=" + this.publicGoodId
                        , this.welfareDetails.getApplyName()
                        , "生活Plus爱心援助正在进行中"
                        , this.welfareDetails.getCoverPic()
                ).show(activity.getSupportFragmentManager(), "12345");
            } else {
                RouterManager.startLoginActivity(this);
            }
            dialog.dismiss();
        });

        btnNeg.setOnClickListener(view -> dialog.dismiss());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        builder.setCancelable(true);
        dialog = builder.create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The width is applied to the window after show(), at 70% of the display width with the
        // fraction truncated: 1080 px gives 756.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (display.getWidth() * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
