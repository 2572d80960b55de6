/*
 * Collects a review for one order: on opening it requests the order's dishes and an upload token,
 * then takes three star ratings, text, an anonymous flag and up to three photos, and submits them
 * through EvaluatePresenter. Picked photos are compressed, added to imageLocalFlieList and
 * uploaded one per file. Each finished upload is stored in uploadedUrlMap, and imageList is
 * rebuilt from both lists so it keeps grid order. The presenter answers through
 * getDishListSuccess, getSecurityTokenData and commentSuccess. The loading indicator stays up from
 * photo selection until every listed photo has a URL or has been dropped.
 */
package com.talvirio.hj.ecommerce.activity;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCommentSubmitActivity extends BaseActivity implements EvaluateView {

    /**
     * Extra key for the order id; goToPage starts the screen for result with request code 9527,
     * and commentSuccess sets the same value as its result.
     */
    private static final String ORDER_ID = "orderId";

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.quality_goods_star)
    EvaluateXLHRatingBar qualityGoodsStar;
    @BindView(R.id.speed_goods_star)
    EvaluateXLHRatingBar speedGoodsStar;
    @BindView(R.id.flavor_goods_star)
    EvaluateXLHRatingBar flavorGoodsStar;
    @BindView(R.id.shop_anonymous)
    CheckBox shopAnonymous;
    @BindView(R.id.shop_edit_text)
    EditText shopEditText;
    @BindView(R.id.shop_evaluate_recycler)
    RecyclerView shopEvaluateRecycler;

    @BindView(R.id.shop_gr_photo)
    GridView shopGrPhoto;
    @BindView(R.id.evaluate_btn_submit)
    Button evaluateBtnSubmit;
    @BindView(R.id.shop_iv_camera_rl)
    ImageView shopIvCameraRl;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;

    private String cachePath;
    /**
     * Mirrors the checkbox through the listener in initView and is passed as it stands to
     * commentOrder.
     */
    private Boolean isAnonymous = false;
    private AliYunUploadUtils mUploadController;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private final int REQUEST_CODE = 111;
    private AdapterPhoto adapterPhoto;


    private ReleaseEvaluateAdapter shopEvaluateAdapter;
    /**
     * Null until getDishListSuccess runs; while null, submit still validates but sends nothing and
     * the speed rating is not required.
     */
    EvaluateDishListResp evaluateDishListResp;
    private String orderId;

    /**
     * imageLocalFlieList holds compressed local paths shown in the grid. imageList holds uploaded
     * object URLs, in grid order, that are sent on submit. Deletion removes the photo and its URL.
     */
    private List<String> imageLocalFlieList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    /**
     * Maps a compressed local path to its uploaded object URL; an entry is added only while its
     * path is still listed and removed when that photo is deleted.
     */
    private Map<String, String> uploadedUrlMap = new HashMap<>();


    /**
     * Same list instance given to ReleaseEvaluateAdapter, so getDishListSuccess fills it in place
     * and only has to notify the adapter.
     */
    private ArrayList<ShopDishResultBean> dishList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createEvaluatePresenter();
    }

    public static void goToPage(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ShoppingCommentSubmitActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivityForResult(intent,9527);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_comment_submit;
    }

    protected EvaluatePresenter createEvaluatePresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected void initData2() {
        tvTitle.setText("评价");
        initData();
        initView();

    }

    private void initData() {
        ((EvaluatePresenter) presenter).getOssToken();
        // The token and dish list requests answer asynchronously; the external cache dir becomes
        // the picker's cache path.
        cachePath = getExternalCacheDir().getAbsolutePath();
        orderId = getIntent().getStringExtra(ORDER_ID);
        ((EvaluatePresenter) presenter).getEvaluateDishList(orderId);
    }

    private void initView() {
        initRecy();
        //匿名选择监听
        shopAnonymous.setChecked(false);
        shopAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAnonymous = b;
            }
        });
        // Each rating listener writes the count back to its own bar, so getCountSelected returns
        // the user's choice when submit validates.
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
        adapterPhoto.setOnClickImageDelete(new AdapterPhoto.OnClickImageDelete() {
            @Override
            public void imageDelete(int position) {
                dialog(position);
            }
        });
    }


    private void initRecy() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, true);
        shopEvaluateAdapter = new ReleaseEvaluateAdapter(R.layout.item_shop_evaluate_item, dishList);
        shopEvaluateRecycler.setLayoutManager(layoutManager);
        shopEvaluateRecycler.setAdapter(shopEvaluateAdapter);

        //图片上传显示的list
        adapterPhoto = new AdapterPhoto(getApplicationContext(), imageLocalFlieList, shopGrPhoto);
        shopGrPhoto.setAdapter(adapterPhoto);
    }

    /**
     * Only the camera icon and submit button have cases; taps on the speed row, dish list and
     * anonymous box reach this method and do nothing.
     */
    @OnClick({R.id.shop_iv_camera_rl, R.id.evaluate_btn_submit, R.id.ll_speed, R.id.shop_evaluate_recycler, R.id.shop_anonymous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_iv_camera_rl:  //跳转选择图片
                // Caps photos at 3: with 1 listed the picker allows 2 more, and at 3 the tap is
                // ignored.
                if (imageLocalFlieList.size() < 3) {
                    //图片选择
                    ImagePicker picker = new ImagePicker();
                    picker.pickType(ImagePickType.MULTI) // 设置选取类型
                            .maxNum(3 - imageLocalFlieList.size()) // 设置最大选择数量
                            .needCamera(true) // 是否需要在界面中显示相机入口
                            .cachePath(cachePath) // 自定义缓存路径
                            .doCrop(1, 1, 300, 300) // 裁剪参数
                            .displayer(new GlideImagePickerDisplayer()) // 自定义图片加载引擎
                            .start(this, REQUEST_CODE);
                }
                break;
            case R.id.evaluate_btn_submit:
                // Checks stop at the first failure with a toast: flavor rating, then speed only
                // for dish type "1", then quality, then emoji in the trimmed text. The speed row
                // is hidden only for type "0", so other types show it without requiring it.
                if (flavorGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(this, "请评价菜品口味");
                    return;
                }
                if (evaluateDishListResp != null && "1".equals(evaluateDishListResp.getDishType())) {
                    if (speedGoodsStar.getCountSelected() < 1) {
                        ToastUtil.showToast(this, "请评价送餐速度");
                        return;
                    }
                }
                if (qualityGoodsStar.getCountSelected() < 1) {
                    ToastUtil.showToast(this, "请评价餐品完好");
                    return;
                }
                // Rejects text that contains any character outside the ranges isNonEmojiCharacter
                // accepts.
                if (containsEmoji(shopEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "不支持输入表情");
                    return;
                }

                // Sends nothing unless a user is signed in and the dish list has loaded. imageList
                // holds only uploads finished by now, so a photo still uploading is left out.
                if (LifePlusApplication.getInstance().user != null) {
                    if (evaluateDishListResp != null)
                        ((EvaluatePresenter) presenter).commentOrder(orderId, evaluateDishListResp.getSellInfoId(), shopEditText.getText().toString().trim(), evaluateDishListResp.getRiderId(),
                                imageList, isAnonymous, flavorGoodsStar.getCountSelected(), speedGoodsStar.getCountSelected(), qualityGoodsStar.getCountSelected(),
                                shopEvaluateAdapter.getDishListResp());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its choice under the "ImageBeans" extra; the loading indicator shown
        // here is hidden once uploads settle or when compression fails.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<ImageBean> mImages = data.getParcelableArrayListExtra("ImageBeans");
            showLoading();
            addImager(mImages);
        }
    }

    //添加图片
    public void addImager(List<ImageBean> mImages) {
        // Compresses the picked files as one batch with sampling kept; on success the outputs are
        // appended to the grid list and uploaded, and on failure nothing is added.
        List<String> newFileList = new ArrayList<>();
        for (ImageBean m : mImages) {
            newFileList.add(m.getImagePath());
        }
        // 文件批量压缩.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.isKeepSampling = true;
        Tiny.getInstance().source(newFileList.toArray(new String[newFileList.size()])).batchAsFile().withOptions(options)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfiles, Throwable t) {
                        if (isSuccess) {
                            List<String> newFileList = Arrays.asList(outfiles);
                            imageLocalFlieList.addAll(newFileList);
                            uploadEvaluatePic(newFileList);
                            // Called directly to redraw the grid and camera icon for the new photo
                            // count.
                            onRestart();
                        } else {
                            hideLoading();
                            ToastUtil.showToast(ShoppingCommentSubmitActivity.this, "图片压缩失败");
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // By photo count: 0 shows the camera icon; 3 hides it and uses three columns; 1 or 2 use
        // two columns and leave the icon as it was. The adapter is notified only for 1 to 3
        // photos.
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

    private void uploadEvaluatePic(List<String> files) {
        if (mUploadController == null) {
            mUploadController = new AliYunUploadUtils(this);
        }
        for (final String file : files) {
            // One upload per file, so each callback knows its own local path and a failure drops
            // only that photo.
            mUploadController.ossUpload(1, Collections.singletonList(file), new AliYunUploadUtils.OnAliYunUploadListener() {
                @Override
                public void onSuccess(final String objectUrl, String mPictureUrl) {
                    System.out.println("upLoadPictureToYun:" + "mPictureUrl=" + objectUrl);
                    // Callbacks come on the upload thread; the lists and the grid belong to the main one.
                    runOnUiThread(() -> {
                        // A photo deleted before its upload finished is no longer listed, so its
                        // URL is not kept.
                        if (imageLocalFlieList.contains(file)) {
                            uploadedUrlMap.put(file, objectUrl);
                        }
                        syncImageList();
                        // Hides the indicator once every listed photo has a URL: two uploaded plus
                        // one new give 3 paths and 2 URLs, and it hides after the third succeeds.
                        if(imageLocalFlieList.size()==imageList.size()){
                            hideLoading();
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    runOnUiThread(() -> {
                        ToastUtil.showToast("上传图片失败");
                        // Dropping the failed photo lets the two counts meet again, so the
                        // indicator can still hide; fewer than three photos remain, so the camera
                        // icon returns.
                        imageLocalFlieList.remove(file);
                        syncImageList();
                        shopGrPhoto.setNumColumns(2);
                        adapterPhoto.notifyDataSetChanged();
                        shopIvCameraRl.setVisibility(View.VISIBLE);
                        if(imageLocalFlieList.size()==imageList.size()){
                            hideLoading();
                        }
                    });
                }

                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }

            });
        }
    }

    /**
     * Rebuilds imageList in grid order, skipping paths still uploading: paths [a, b, c] with only
     * a and c done give [urlA, urlC].
     */
    private void syncImageList() {
        imageList.clear();
        for (String path : imageLocalFlieList) {
            String url = uploadedUrlMap.get(path);
            if (url != null) {
                imageList.add(url);
            }
        }
    }

    private void dialog(final int position) {
        DialogUtil.sureCancel(this, "您确定要删除图片？", new DialogUtil.OnSureCancelListener() {
            @Override
            public void onSure() {
                String removedPath = imageLocalFlieList.remove(position);
                // The upload for this photo may not have finished yet, so its URL is dropped by
                // path and imageList is rebuilt from the remaining photos.
                uploadedUrlMap.remove(removedPath);
                syncImageList();
                // After a delete at most two photos remain, so the grid drops to two columns and
                // the camera icon returns.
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
        this.evaluateDishListResp = resp;
        tvShopName.setText("·" + resp.getSellInfoName());
        if ("0".equals(resp.getDishType())) { //0 不显示送餐速度
            llSpeed.setVisibility(View.GONE);
        } else {  //其他类型显示送餐速度
            llSpeed.setVisibility(View.VISIBLE);
        }
        // Appends to the list the adapter already holds, rather than replacing it.
        dishList.addAll(resp.getShopDishResult());
        shopEvaluateAdapter.notifyDataSetChanged();

        hideLoading();
    }

    @Override
    public void commentSuccess() {
        ToastUtil.showToast(this, "评价成功");
        // Result code 9527 matches goToPage's request code; the posted event carries true and the
        // flavor rating.
        setResult(9527);
        EventBus.getDefault().post(new RefreshOrderDetailEvent(true,flavorGoodsStar.getCountSelected()));
        finish();
    }

    @Override
    public void getSecurityTokenData(SecurityTokenResp resp) {
        // Only a response whose getInfo() is 100 updates AppState with endpoint, key pair, bucket,
        // token and domain; any other value leaves earlier settings unchanged.
        if (resp.getInfo() == 100) {
            SecurityTokenResp.ObjBean bean = resp.getObj();
            AppState.getInstance().setAliyunEndPoint(bean.getAliyunEndPoint());
            AppState.getInstance().setAccessKeySecret(bean.getAccessKeySecret());
            AppState.getInstance().setAccessKeyId(bean.getAccessKeyId());
            AppState.getInstance().setAliYunBucket(bean.getBucketName());
            AppState.getInstance().setSecurityToken(bean.getSecurityToken());
            AppState.getInstance().setAliyunDomain(bean.getAliyunDomain());
        }
    }

    // 判断是否包含表情
    public static boolean containsEmoji(String source) {
        // Returns true as soon as one char fails isNonEmojiCharacter. Java chars are UTF-16 units,
        // so any character above U+FFFF (for example U+1F600, stored as two surrogates in
        // 0xD800–0xDFFF) is reported. So are control characters other than tab, LF and CR.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD; anything else, such as 0x1B, U+FFFE
     * or U+FFFF, makes containsEmoji return true.
     */
    private static boolean isNonEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
