/*
 * Lets the user rate and review an order. EvaluatePresenter loads the order's dishes and an OSS
 * upload token, and the screen collects three star ratings, text, an anonymous flag and up to
 * three photos before submitting. Each photo goes from the picker through compression into
 * imageLocalFlieList and is then uploaded to OSS. Its URL lands in imageList and is keyed by local
 * path in uploadedUrlMap, so deleting the photo removes the matching URL. Loading stays up until
 * each local photo has a URL or has been dropped after a failure. On success the screen sets a
 * result, posts a refresh event with the flavor rating and closes.
 */
package com.talvirio.hj.serve.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.oss.AliYunUploadUtils;
import com.talvirio.hj.serve.adapter.AdapterPhoto;
import com.talvirio.hj.serve.adapter.ReleaseEvaluateAdapter;
import com.talvirio.hj.serve.data.resp.EvaluateDishListResp;
import com.talvirio.hj.serve.data.resp.ShopDishResultBean;
import com.talvirio.hj.serve.event.RefreshOrderDetailEvent;
import com.talvirio.hj.serve.presenter.EvaluatePresenter;
import com.talvirio.hj.serve.view.EvaluateView;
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

public class EvaluateActivity extends BaseActivity implements EvaluateView {
    @BindView(R.id.shop_iv_camera_rl)
    ImageView shopIvCameraRl;//照片
    @BindView(R.id.evaluate_btn_submit)
    Button evaluateBtnSubmit;//提交评论
    @BindView(R.id.flavor_goods_star)
    EvaluateXLHRatingBar flavorGoodsStar;//口味
    @BindView(R.id.speed_goods_star)
    EvaluateXLHRatingBar speedGoodsStar;//速度
    @BindView(R.id.quality_goods_star)
    EvaluateXLHRatingBar qualityGoodsStar;//质量
    @BindView(R.id.shop_gr_photo)
    GridView shopGrPhoto;//图片
    @BindView(R.id.shop_anonymous)
    CheckBox shopAnonymous;//是否匿名
    @BindView(R.id.shop_evaluate_recycler)
    RecyclerView shopEvaluateRecycler;
    @BindView(R.id.shop_edit_text)
    EditText shopEditText;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    /**
     * Mirrors the anonymous checkbox and is sent with the review on submit.
     */
    private Boolean isAnonymous = false;
    /**
     * Ties the picker launch to its result in onActivityResult.
     */
    private final int REQUEST_CODE = 111;//调用相册选择图片
    /**
     * Paths of the compressed local copies shown in the grid; the picker limit keeps this at three
     * entries at most.
     */
    private List<String> imageLocalFlieList = new ArrayList<>();//存放选择的本地图片
    /**
     * Gets an entry only for a finished upload whose photo still exists, so it can be shorter than
     * imageLocalFlieList while uploads run.
     */
    private List<String> imageList = new ArrayList<>();//存放上传上去的图片地址(OSS云地址)
    /**
     * Maps each local path to its uploaded URL, so a delete can remove exactly that photo's URL
     * from imageList.
     */
    private Map<String, String> uploadedUrlMap = new HashMap<>();
    private String cachePath;//图片选择缓存路径
    private AliYunUploadUtils mUploadController;
    private AdapterPhoto adapterPhoto;
    private String orderId;
    /**
     * The same list instance is given to ReleaseEvaluateAdapter, which is why getDishListSuccess
     * appends to it rather than replacing it.
     */
    private ArrayList<ShopDishResultBean> dishList = new ArrayList<>();
    private ReleaseEvaluateAdapter shopEvaluateAdapter;
    /**
     * Null until getDishListSuccess runs, which is why submit checks it before use.
     */
    EvaluateDishListResp dishListResp;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to a protected factory so that a subclass can supply its own
        // EvaluatePresenter.
        return createEvaluatePresenter();
    }

    protected EvaluatePresenter createEvaluatePresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initData2() {
        tvTitle.setText("评价");
        initData();
        initView();
    }

    private void initData() {
        ((EvaluatePresenter) presenter).getOssToken();
        cachePath = getExternalCacheDir().getAbsolutePath();
        orderId = getIntent().getStringExtra("orderId");
        ((EvaluatePresenter) presenter).getEvaluateDishList(orderId);
    }

    private void initView() {
        // initRecy must run first because it creates adapterPhoto, which gets the delete listener
        // below.
        initRecy();
        shopAnonymous.setChecked(false);
        shopAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAnonymous = isChecked;
            }
        });
        // Each star listener writes the new count back with setCountSelected, which submit later
        // reads through getCountSelected.
        flavorGoodsStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                flavorGoodsStar.setCountSelected(count);
            }
        });
        speedGoodsStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                speedGoodsStar.setCountSelected(count);
            }
        });
        qualityGoodsStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                qualityGoodsStar.setCountSelected(count);
            }
        });

        // A delete tap on a grid photo opens a confirmation before anything is removed.
        adapterPhoto.setOnClickImageDelete(new AdapterPhoto.OnClickImageDelete() {
            @Override
            public void imageDelete(int position) {
                dialog(position);
            }
        });
    }

    private void initRecy() {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        shopEvaluateAdapter = new ReleaseEvaluateAdapter(R.layout.item_shop_evaluate_item, dishList);
        shopEvaluateRecycler.setLayoutManager(manager);
        shopEvaluateRecycler.setAdapter(shopEvaluateAdapter);
        //GridView
        adapterPhoto = new AdapterPhoto(getApplicationContext(), imageLocalFlieList, shopGrPhoto);
        shopGrPhoto.setAdapter(adapterPhoto);
    }

    @OnClick({2131363325, 2131362225, 2131363382, 2131363017, 2131363339, 2131362190})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_iv_camera_rl://照片
                //最多可选择三张图片
                if (imageLocalFlieList.size() < 3) {
                    // maxNum limits the pick to the free slots; for example, with one photo
                    // already chosen at most 2 more can be picked, and with three the tap does
                    // nothing.
                    ImagePicker imagePicker = new ImagePicker()
                            .pickType(ImagePickType.MULTI)
                            .maxNum(3 - imageLocalFlieList.size())
                            .needCamera(true)
                            .cachePath(cachePath)
                            .doCrop(1, 1, 300, 300)
                            .displayer(new GlideImagePickerDisplayer());
                    imagePicker.start(EvaluateActivity.this, REQUEST_CODE);
                }
                break;
            case R.id.evaluate_btn_submit:
                // Checks stop at the first missing item, in this order: flavor, then speed only
                // when the dish type is "1", then quality, then emoji in the text.
                if (flavorGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(this, "请评价菜品口味");
                } else if ("1".equals(dishListResp != null ? dishListResp.getDishType() : null) && speedGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(this, "请评价送餐速度");
                } else if (qualityGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(this, "请评价餐品完好");
                } else if (containsEmoji(shopEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "不支持输入表情");
                } else {
                    // With no logged-in user or no dish data loaded, submit does nothing and shows
                    // no message.
                    if (LifePlusApplication.getInstance().user != null) {
                        // imageList carries only URLs of finished uploads, so a photo still
                        // uploading is left out of the review; the speed rating is sent even when
                        // its row is hidden.
                        if (dishListResp != null) {
                            ((EvaluatePresenter) presenter).commentOrder(orderId, dishListResp.getSellInfoId(), shopEditText.getText().toString().trim(),
                                    dishListResp.getRiderId(), imageList, isAnonymous,
                                    flavorGoodsStar.getCountSelected(), speedGoodsStar.getCountSelected(), qualityGoodsStar.getCountSelected(),
                                    shopEvaluateAdapter.getDishListResp());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this picker's request with RESULT_OK and data is handled, so cancelling the picker
        // leaves the photos unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (null != intent) {
                ArrayList<ImageBean> resultList = intent.getParcelableArrayListExtra("ImageBeans");
                // Loading stays visible through compression and upload; it is hidden on a
                // compression failure or once each local photo has a URL.
                showLoading();
                addImager(resultList);
            }
        }
    }

    public void addImager(List<ImageBean> lists) {
        List<String> mImageLists = new ArrayList<>();
        //存放原图
        for (ImageBean bean : lists) {
            // The original paths are collected so Tiny can compress them as one batch.
            mImageLists.add(bean.getImagePath());
        }
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        compressOptions.isKeepSampling = true;
        Tiny.getInstance()
                .source(mImageLists.toArray(new String[mImageLists.size()]))
                .batchAsFile()
                .withOptions(compressOptions)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                        if (isSuccess) {
                            List<String> localList = Arrays.asList(outfile);
                            // The compressed output paths, not the originals, are shown and
                            // uploaded, and they become the keys of uploadedUrlMap.
                            imageLocalFlieList.addAll(localList);
                            uploadEvaluatePic(localList);//上传OSS
                            // Called directly to reapply the grid columns and camera-button
                            // visibility for the new photo count.
                            onRestart();
                        } else {
                            hideLoading();
                            ToastUtil.showToast("图片压缩失败");
                        }
                    }
                });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Camera visibility changes only at 0 (shown) and 3 (hidden); at 1 or 2 it keeps its
        // current state.
        if (imageLocalFlieList.size() == 0) {
            shopIvCameraRl.setVisibility(View.VISIBLE);
        } else if (imageLocalFlieList.size() == 3) {
            shopIvCameraRl.setVisibility(View.GONE);
        }

        // Three photos use three columns and one or two use two; with none, the adapter isn't
        // notified here.
        if (imageLocalFlieList.size() > 0 && imageLocalFlieList.size() <= 3) {
            if (imageLocalFlieList.size() == 3) {
                shopGrPhoto.setNumColumns(3);
            } else {
                shopGrPhoto.setNumColumns(2);
            }
            adapterPhoto.notifyDataSetChanged();
        }
    }

    /**
     * 评价图片阿里云上传
     **/
    private void uploadEvaluatePic(List<String> oss) {
        // The upload helper is created on first use and reused for later batches.
        if (mUploadController == null) {
            mUploadController = new AliYunUploadUtils(this);
        }
        // Each file in the list reports its own success or failure through this listener.
        mUploadController.ossUpload(1, oss, new AliYunUploadUtils.OnAliYunUploadListener() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Callbacks come on the upload thread; the lists and the grid belong to the main one.
                runOnUiThread(() -> {
                    ToastUtil.showToast("上传图片失败");
                    // Dropping the failed path lets the size check match again; for example, 3
                    // local and 2 URLs becomes 2 and 2, which hides loading.
                    imageLocalFlieList.remove(request.getUploadFilePath());
                    // After a removal at most two photos remain, hence two columns and the camera
                    // button shown again.
                    shopGrPhoto.setNumColumns(2);
                    adapterPhoto.notifyDataSetChanged();
                    shopIvCameraRl.setVisibility(View.VISIBLE);
                    if (imageLocalFlieList.size() == imageList.size()) {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onSuccess(String putUrl, String prefix) {
                System.out.println("upLoadPictureToYun:mPictureUrl=" + putUrl);
                runOnUiThread(() -> {
                    // A photo deleted while its upload ran keeps its URL out of the review.
                    if (!imageLocalFlieList.contains(prefix)) {
                        return;
                    }
                    // prefix is used as the photo's local path, the same key dialog looks up when
                    // it removes a URL.
                    uploadedUrlMap.put(prefix, putUrl);
                    imageList.add(putUrl);
                    // Loading ends once each local photo has a URL; for example, 2 local paths and
                    // now 2 URLs.
                    if (imageLocalFlieList.size() == imageList.size()) {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }

    /**
     * 删除照片弹框
     **/
    private void dialog(final int position) {
        // Nothing changes unless the user confirms.
        DialogUtil.sureCancel(this, "您确定要删除图片？", new DialogUtil.OnSureCancelListener() {
            @Override
            public void onSure() {
                // The photo's own URL is removed, found by its path; it has none while its upload
                // is pending.
                String path = imageLocalFlieList.remove(position);//删除本地图片路径
                imageList.remove(uploadedUrlMap.remove(path));//删除OSS —-URL
                // At most two photos remain after a delete, so the grid returns to two columns
                // with the camera button visible.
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
    public void getDishListSuccess(EvaluateDishListResp resp) {
        dishListResp = resp;
        tvShopName.setText("·" + resp.getSellInfoName());
        // Dish type "0" hides the speed row and any other value shows it, though submit requires a
        // speed rating only for "1".
        if ("0".equals(resp.getDishType())) {
            llSpeed.setVisibility(View.GONE);
        } else {
            llSpeed.setVisibility(View.VISIBLE);
        }
        // Appends to the list the adapter already holds, so the notify below makes the new dishes
        // appear.
        dishList.addAll(resp.getShopDishResult());
        shopEvaluateAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void commentSuccess() {
        ToastUtil.showToast(this, "评价成功");
        // Returns a fixed result code to the launching screen before the refresh event goes out
        // with the flavor rating.
        setResult(9527);
        EventBus.getDefault().post(new RefreshOrderDetailEvent(true, flavorGoodsStar.getCountSelected()));
        finish();
    }

    @Override
    public void getSecurityTokenData(SecurityTokenResp resp) {
        // The upload credentials go into the shared AppState only when info is 100; any other
        // value leaves the earlier values in place.
        if (resp.getInfo() == 100) {
            SecurityTokenResp.ObjBean obj = resp.getObj();
            AppState.getInstance().setAliyunEndPoint(obj.getAliyunEndPoint());
            AppState.getInstance().setAccessKeySecret(obj.getAccessKeySecret());
            AppState.getInstance().setAccessKeyId(obj.getAccessKeyId());
            AppState.getInstance().setAliYunBucket(obj.getBucketName());
            AppState.getInstance().setSecurityToken(obj.getSecurityToken());
            AppState.getInstance().setAliyunDomain(obj.getAliyunDomain());
        }
    }

    /**
     * 是否包含表情
     **/
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 units, and any unit that isNonEmojiCharacter rejects counts as an emoji.
        // Example: 😀 is the pair 0xD83D 0xDE00, both in the rejected surrogate range, so this
        // returns true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 具体判断规则
     **/
    private static boolean isNonEmojiCharacter(char codePoint) {
        // Allowed are NUL, tab, line feed, carriage return, 0x20–0xD7FF and 0xE000–0xFFFD. For
        // example, 'A' (0x41) passes, while the control char 0x1 and every surrogate half in
        // 0xD800–0xDFFF fail, so any character outside the basic plane counts as an emoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
