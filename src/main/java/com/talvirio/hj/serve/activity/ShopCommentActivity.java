/*
 * Screen where the user rates a shop for one order: three star bars, a text box, an anonymous
 * flag, per-goods ratings from a list adapter and up to three photos. Photos move from the picker
 * to onActivityResult, then to addImager for compression, then to uploadEvaluatePic. The finished
 * URLs are kept in imageList, beside the local paths in imageLocalFlieList, and the two are linked
 * through uploadedUrlMap. The upload token is requested in initData and stored by
 * getSecurityTokenData. Submit checks every star bar and the text, then hands everything to the
 * presenter; commentSuccess posts refresh events and closes the screen.
 */
package com.talvirio.hj.serve.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ToastUtil;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.oss.AliYunUploadUtils;
import com.talvirio.hj.serve.adapter.AdapterPhoto;
import com.talvirio.hj.serve.adapter.ShopCommentReleaseAdapter;
import com.talvirio.hj.serve.data.resp.Goods;
import com.talvirio.hj.serve.event.RefreshShopOrder;
import com.talvirio.hj.serve.presenter.ShopCommentPresenter;
import com.talvirio.hj.serve.view.ShopCommentView;
import com.talvirio.hj.serve.widget.DialogUtil;
import com.talvirio.hj.serve.widget.EvaluateXLHRatingBar;
import com.talvirio.hj.serve.widget.MyLinearLayoutManager;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家评价
 */

public class ShopCommentActivity extends BaseActivity implements ShopCommentView {

    @BindView(R.id.shop_anonymous)
    CheckBox shopAnonymous;

    @BindView(R.id.shop_gr_photo)
    GridView shopGrPhoto;

    @BindView(R.id.flavor_goods_star)
    EvaluateXLHRatingBar flavorGoodsStar;

    @BindView(R.id.speed_goods_star)
    EvaluateXLHRatingBar speedGoodsStar;

    @BindView(R.id.quality_goods_star)
    EvaluateXLHRatingBar qualityGoodsStar;

    @BindView(R.id.shop_edit_text)
    EditText shopEditText;

    @BindView(R.id.shop_evaluate_recycler)
    RecyclerView shopEvaluateRecycler;

    @BindView(R.id.shop_iv_camera_rl)
    ImageView shopIvCameraRl;

    @BindView(R.id.evaluate_btn_submit)
    Button evaluateBtnSubmit;

    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    private AdapterPhoto adapterPhoto;
    private String cachePath;//图片缓存路径
    private Boolean isAnonymous = false;//是否匿名

    private ShopCommentReleaseAdapter shopEvaluateAdapter;

    private String mSellId;
    private String mSellName;
    private String mOrderID;
    private ArrayList<Goods> mGoodsArrayList;
    /**
     * Request code the picker is started with; onActivityResult only handles results that carry
     * it.
     */
    private final int REQUEST_CODE = 111;

    /**
     * Delegates to providePresenter, which creates a new ShopCommentPresenter; the inherited
     * presenter field is later cast back to that type in initData and onViewClicked.
     */
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initData2() {


        // initData must run before initView because it reads mGoodsArrayList from the intent,
        // which initRecy then hands to the goods adapter; initBtnSelect runs last to set the
        // submit button's starting state from the bars.
        tvTitle.setText("评价");
        initData();
        initView();

        initBtnSelect();

    }

    /**
     * Submit is enabled only when each of the three bars has at least one star; for example,
     * flavor 3, speed 0, quality 5 stops at the speed check and disables it. Radio changes in the
     * goods adapter also call this, but it reads only the three bars.
     */
    private void initBtnSelect() {
        if (flavorGoodsStar.getCountSelected() < 1) {
            evaluateBtnSubmit.setEnabled(false);
        } else if (speedGoodsStar.getCountSelected() < 1) {
            evaluateBtnSubmit.setEnabled(false);
        } else if (qualityGoodsStar.getCountSelected() < 1) {
            evaluateBtnSubmit.setEnabled(false);
        } else {
            evaluateBtnSubmit.setEnabled(true);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcomment;
    }


    protected ShopCommentPresenter providePresenter() {
        return new ShopCommentPresenter();
    }

    /**
     * Extra keys shared by gotoPage, which writes them, and initData, which reads them back.
     */
    private static final String KEY_SELLID = "KEY_SELLID";
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_ORDERID = "KEY_ORDERID";
    private static final String KEY_GOODS = "KEY_GOODS";

    /**
     * Entry point for other screens: the caller passes the order, seller, shop name and goods
     * list, and the goods travel as a Parcelable list extra.
     */
    public static void gotoPage(Context context, String orderId, String sellId, String shopName, ArrayList<Goods> goodsArrayList) {
        Intent intent = new Intent(context, ShopCommentActivity.class);
        intent.putExtra(KEY_SELLID, sellId);
        intent.putExtra(KEY_NAME, shopName);
        intent.putExtra(KEY_ORDERID, orderId);
        intent.putParcelableArrayListExtra(KEY_GOODS, goodsArrayList);
        context.startActivity(intent);
    }

    /**
     * The token request starts first so that getSecurityTokenData can store upload credentials
     * before the user picks photos; cachePath is where the picker keeps its crop output.
     */
    private void initData() {
        ((ShopCommentPresenter) presenter).getOssToken();


        cachePath = getExternalCacheDir().getAbsolutePath();


        mSellId = getIntent().getStringExtra(KEY_SELLID);
        mSellName = getIntent().getStringExtra(KEY_NAME);
        mOrderID = getIntent().getStringExtra(KEY_ORDERID);
        mGoodsArrayList = getIntent().getParcelableArrayListExtra(KEY_GOODS);


        tvShopName.setText(mSellName);

    }

    private void initView() {

        // initRecy creates both adapters, so it must come before the listener setup below, which
        // uses them.
        initRecy();

        shopEvaluateAdapter.seOnRadioChangeListener(() -> {
            initBtnSelect();
        });

        //匿名点击事件
        boolean isChecked = false;
        shopAnonymous.setChecked(isChecked);
        // Only this listener tracks the anonymous flag; the click handler has no case for this
        // box.
        shopAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShopCommentActivity.this.isAnonymous = isChecked;
            }
        });

        // Each bar's listener writes the new count back to the bar and re-checks the submit
        // button.
        flavorGoodsStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                flavorGoodsStar.setCountSelected(countSelected);
                initBtnSelect();
            }
        });

        speedGoodsStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                speedGoodsStar.setCountSelected(countSelected);
                initBtnSelect();
            }
        });

        qualityGoodsStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                qualityGoodsStar.setCountSelected(countSelected);
                initBtnSelect();
            }
        });

        // Tapping delete on a grid photo asks for confirmation before anything is removed.
        adapterPhoto.setOnClickImageDelete(new AdapterPhoto.OnClickImageDelete() {
            @Override
            public void imageDelete(int position) {
                dialog(position);
            }
        });

    }

    private void initRecy() {
        /*商品评分*/
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(ShopCommentActivity.this, LinearLayoutManager.VERTICAL, true);
        shopEvaluateAdapter = new ShopCommentReleaseAdapter(R.layout.item_shop_evaluate_item, mGoodsArrayList);
        shopEvaluateRecycler.setLayoutManager(myLinearLayoutManager);
        shopEvaluateRecycler.setAdapter(shopEvaluateAdapter);

        /*图片*/
        adapterPhoto = new AdapterPhoto(getApplicationContext(), imageLocalFlieList, shopGrPhoto);
        shopGrPhoto.setAdapter(adapterPhoto);
    }


    //点击事件
    @OnClick({R.id.shop_anonymous, R.id.flavor_goods_star, R.id.speed_goods_star, R.id.quality_goods_star, R.id.shop_iv_camera_rl, R.id.evaluate_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_iv_camera_rl://照相机
                // At most three photos: with one already chosen, the picker allows 3 - 1 = 2 more;
                // at three, the tap does nothing.
                if (imageLocalFlieList.size() < 3) {
                    new ImagePicker()
                            .pickType(ImagePickType.MULTI)
                            .maxNum(3 - imageLocalFlieList.size())
                            .needCamera(true)
                            .cachePath(cachePath)
                            .doCrop(1, 1, 300, 300)
                            .displayer(new GlideImagePickerDisplayer())
                            .start(ShopCommentActivity.this, REQUEST_CODE);
                }
                break;
            case R.id.evaluate_btn_submit:

                // Repeats the three star checks of initBtnSelect, here with a message that names
                // the missing rating.
                if (flavorGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(ShopCommentActivity.this, "请评价描述符合");
                    return;
                }

                if (speedGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(ShopCommentActivity.this, "请评价物流服务");
                    return;
                }

                if (qualityGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(ShopCommentActivity.this, "请评价服务态度");
                    return;
                }

                // The trimmed text is both checked and sent; empty text passes this check.
                if (containsEmoji(shopEditText.getText().toString().trim())) {
                    ToastUtil.showToast(ShopCommentActivity.this, "不支持输入表情");
                    return;
                }

                // Without a logged-in user the tap does nothing and shows no message. Only
                // imageList goes to the presenter, so photos whose upload has not finished are not
                // part of the comment.
                if (LifePlusApplication.getInstance().user != null) {
                    ((ShopCommentPresenter) presenter).commentOrder(mOrderID, mSellId, shopEditText.getText().toString().trim(), imageList, isAnonymous, flavorGoodsStar.getCountSelected(), speedGoodsStar.getCountSelected(), qualityGoodsStar.getCountSelected(), shopEvaluateAdapter.getDishListResp());
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results for other request codes are ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<ImageBean> beanList = data.getParcelableArrayListExtra("ImageBeans");

            // The loading view is hidden once every local photo has a remote URL; a failed upload
            // drops its photo.
            showLoading();

            addImager(beanList);

        }
    }

    private List<String> imageLocalFlieList = new ArrayList<>();
    /**
     * Uploaded URLs, in the order the uploads finish rather than the order of imageLocalFlieList.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Each uploaded photo's URL by its local path, so a delete removes that photo's own URL.
     */
    private Map<String, String> uploadedUrlMap = new HashMap<>();
    private ArrayList<Goods> dishList = new ArrayList<>();

    /**
     * Collects each picked image's path and compresses them as one batch; on success it appends
     * the outputs to the local list and uploads exactly those files.
     */
    public void addImager(List<ImageBean> beanList) {
        List<String> imagers = new ArrayList<>();//图片路径
        for (ImageBean bean : beanList) {
            imagers.add(bean.getImagePath());
        }

        //压缩图片
        final Tiny.FileCompressOptions option = new Tiny.FileCompressOptions();
        option.isKeepSampling = true;
        Tiny.getInstance().source(imagers.toArray(new String[imagers.size()])).batchAsFile().withOptions(option).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {

                if (isSuccess) {
                    /*图片本地地址*/
                    List<String> aliLocalFlies = Arrays.asList(outfile);
                    // The local list grows before the upload starts, so the hide check in
                    // onSuccess compares against the new total; for example, one old photo plus
                    // two new ones gives 3 local paths, and loading hides when the third URL
                    // arrives.
                    imageLocalFlieList.addAll(aliLocalFlies);
                    /*上传图片*/
                    uploadEvaluatePic(aliLocalFlies);

                    // onRestart is called directly here to refresh camera visibility, the column
                    // count and the grid.
                    onRestart();
                } else {
                    // On failure none of the batch is added, and loading is hidden here because no
                    // upload will follow.
                    hideLoading();
                    ToastUtil.showToast("图片压缩失败");
                }

            }
        });

    }

    /**
     * 控制显示隐藏相机
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Camera icon: shown at zero photos, hidden at three, left as it is at one or two.
        // Columns: three for three photos, two for one or two; at zero the grid is not refreshed.
        if (imageLocalFlieList.size() == 0) {
            shopIvCameraRl.setVisibility(View.VISIBLE);
        } else if (imageLocalFlieList.size() == 3) {
            shopIvCameraRl.setVisibility(View.GONE);
        }

        if (imageLocalFlieList.size() > 0 && imageLocalFlieList.size() <= 3) {
            if (imageLocalFlieList.size() == 3) {
                shopGrPhoto.setNumColumns(3);
            } else {
                shopGrPhoto.setNumColumns(2);
            }
            adapterPhoto.notifyDataSetChanged();
        }
    }

    private AliYunUploadUtils mUploadController;

    /**
     * 上传图片
     */
    private void uploadEvaluatePic(List<String> images) {

        // One upload helper is created on first use and reused for later batches.
        if (mUploadController == null) {
            mUploadController = new AliYunUploadUtils(ShopCommentActivity.this);
        }
        mUploadController.ossUpload(1, images, new AliYunUploadUtils.OnAliYunUploadListener() {
            @Override
            public void onSuccess(String url, String localFilePath) {

                System.out.println("upLoadPictureToYun" + ":" + "mPictureUrl=" + url);
                Log.e("当前图片", url);
                // The returned name gets a fixed base path prefixed to form the URL sent with the
                // comment.
                String imageUrl = "https://oss.example/用户评论/" + url;
                imageList.add(imageUrl);
                // Stored by local path so that dialog can remove this photo's own URL even when
                // uploads finished out of order.
                uploadedUrlMap.put(localFilePath, imageUrl);
                // Loading ends once every local photo has a URL; for example, 2 local paths and 2
                // URLs.
                if (imageLocalFlieList.size() == imageList.size()) {
                    hideLoading();
                }
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }


            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // This comes on the upload thread; the toast and the grid belong to the main one.
                runOnUiThread(() -> {
                    ToastUtil.showToast("上传图片失败");
                    // The failed photo's path leaves the local list so the counts can still meet
                    // and end loading; for example, 3 local, 2 uploaded and 1 failed gives 2 and
                    // 2.
                    imageLocalFlieList.remove(request.getUploadFilePath());
                    // With at most two photos left, the grid returns to two columns and the camera
                    // icon shows again.
                    shopGrPhoto.setNumColumns(2);
                    adapterPhoto.notifyDataSetChanged();
                    shopIvCameraRl.setVisibility(View.VISIBLE);
                    if (imageLocalFlieList.size() == imageList.size()) {
                        hideLoading();
                    }
                });
            }

        });

    }

    /**
     * 删除图片
     */
    private void dialog(int position) {

        DialogUtil.sureCancel(ShopCommentActivity.this, "您确定要删除图片？", new DialogUtil.OnSureCancelListener() {


            @Override
            public void onSure() {

                // The photo's own URL is removed, found by its local path.
                imageList.remove(uploadedUrlMap.remove(imageLocalFlieList.remove(position)));
                // If the photo had no URL yet, the map returns null and imageList stays unchanged.
                // The grid then returns to two columns and the camera icon shows, since fewer than
                // three photos remain.
                shopGrPhoto.setNumColumns(2);
                adapterPhoto.notifyDataSetChanged();
                shopIvCameraRl.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCancel() {

            }
        });


    }

    @Override
    public void commentSuccess() {
        ToastUtil.showToast(ShopCommentActivity.this, "评价成功");

        /*通知更新未评价红点*/
        EventBus.getDefault().post(new PayUnreadEvent());
        // RefreshShopOrder carries the flavor star count; the screen then finishes.
        EventBus.getDefault().post(new RefreshShopOrder(true, flavorGoodsStar.getCountSelected()));
        ShopCommentActivity.this.finish();
    }


    @Override
    public void getSecurityTokenData(SecurityTokenResp respData) {
        // The upload settings are copied into AppState only when info is 100; any other code
        // stores nothing and leaves earlier values in place.
        if (respData.getInfo() == 100) {
            SecurityTokenResp.ObjBean objBean = respData.getObj();
            AppState.getInstance().setAliyunEndPoint(objBean.getAliyunEndPoint());
            AppState.getInstance().setAccessKeySecret(objBean.getAccessKeySecret());
            AppState.getInstance().setAccessKeyId(objBean.getAccessKeyId());
            AppState.getInstance().setAliYunBucket(objBean.getBucketName());
            AppState.getInstance().setSecurityToken(objBean.getSecurityToken());
            AppState.getInstance().setAliyunDomain(objBean.getAliyunDomain());
        }
    }


    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Scans the UTF-16 chars one at a time and returns at the first rejected one; an empty
        // string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // isNonEmojiCharacter returns true for accepted chars, so any char it rejects makes the
            // whole text count as containing emoji.
            if (!isNonEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isNonEmojiCharacter(char codePoint) {
        // Accepts 0x0, tab, newline, carriage return and the ranges 0x20–0xD7FF and 0xE000–0xFFFD;
        // controls 0x1–0x8, surrogates 0xD800–0xDFFF and 0xFFFE–0xFFFF are rejected. A character
        // above 0xFFFF arrives as two surrogate chars, so it is rejected at its first half.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
