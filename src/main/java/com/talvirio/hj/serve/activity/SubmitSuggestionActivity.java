/*
 * Lets a user send feedback: pick one or more categories, type a description, attach up to three
 * photos, and submit through the presenter. Photos flow from the picker to compression to one
 * upload per file. imageLocalFlieList holds the local paths and is also the grid's data, imageList
 * holds the uploaded URLs, and imageUrlMap links each path to its URL. The loading indicator is
 * hidden once both lists are the same size. Storage credentials are requested on open and saved to
 * AppState when they arrive. Submit validates the form, then builds the request from the current
 * lists and the launch extras.
 */
package com.talvirio.hj.serve.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.oss.AliYunUploadUtils;
import com.talvirio.hj.oss.OssManager;
import com.talvirio.hj.oss.OssObjectKeyMaker;
import com.talvirio.hj.serve.adapter.SuggestionPhotoAdapter;
import com.talvirio.hj.serve.data.req.AddadviceReq;
import com.talvirio.hj.serve.presenter.SubmitSuggestionPresenter;
import com.talvirio.hj.serve.view.SubmitSuggestionView;
import com.talvirio.hj.serve.widget.DialogUtil;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交建议或意见
 */
public class SubmitSuggestionActivity extends BaseActivity implements SubmitSuggestionView {

    @BindView(R.id.tv_system_suggestion)
    TextView tvSystemSuggestion;
    @BindView(R.id.tv_shop_suggestion)
    TextView tvShopSuggestion;
    @BindView(R.id.tv_rider_suggestion)
    TextView tvRiderSuggestion;
    @BindView(R.id.tv_other_suggestion)
    TextView tvOtherSuggestion;
    @BindView(R.id.et_evaluation)
    EditText etEvaluation;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.shop_gr_photo)
    RecyclerView shopGrPhoto;

    /**
     * Intent extra keys written by gotoPage and read back in initData; both sides must use these
     * same constants.
     */
    private static final String KEY_SELLID = "KEY_SELLID";
    private static final String KEY_RIDERID = "KEY_RIDERID";
    private static final String KEY_ORDERID = "KEY_ORDERID";

    /**
     * Seller and rider ids from the intent, or -1 when the extra was absent; -1 means the field is
     * left out of the request.
     */
    private int sellId;
    private int riderId;
    /**
     * Local paths of compressed photos; the adapter holds this same list, so changes appear after
     * notifyDataSetChanged. The picker limit in addImage keeps it at three entries at most.
     */
    private List<String> imageLocalFlieList = new ArrayList<>();
    /**
     * Remote URLs of photos whose upload succeeded, in the order the uploads finished; sent as the
     * request's image list.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Maps a local path to its uploaded URL so that deleting a grid item can also remove the
     * matching URL.
     */
    private Map<String, String> imageUrlMap = new HashMap<>();
    /**
     * Request code used to start the picker and matched again in onActivityResult.
     */
    private final int REQUEST_CODE = 111;
    private SuggestionPhotoAdapter suggestionPhotoAdapter;
    /**
     * Add-photo footer cell; a freshly inflated view replaces it whenever it is put back into the
     * grid.
     */
    private View footView;
    private AliYunUploadUtils mUploadController;
    private String cachePath;
    /**
     * Selected category codes "1" to "4", kept in the order they were tapped and sent as the
     * advice type list.
     */
    private List<String> adviceType = new ArrayList<>();
    /**
     * Order number from the intent; null or empty means no order number is sent.
     */
    private String orderId = "";
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Starts this screen with the ids as extras. Pass -1 for a seller or rider id, and null or ""
     * for the order id, to leave that field out of the submission.
     */
    public static void gotoPage(Context context, int sellerId, int riderId,String orderId) {
        Intent intent = new Intent(context, SubmitSuggestionActivity.class);
        intent.putExtra(KEY_SELLID, sellerId);
        intent.putExtra(KEY_RIDERID, riderId);
        intent.putExtra(KEY_ORDERID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        // Extras and the token request come before view setup, which only wires the grid and the
        // text listener.
        tvTitle.setText("提交建议");
        initData();
        initView();
    }

    private void initView() {
        initRecy();
        //字数统计
        etEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the counter as "count/200" after each edit and colors only the count's
                // digits, whose number lengthNum gives; e.g. 37 characters shows "37/200" with the
                // first two characters colored.
                SpannableString ss = new SpannableString(s.length() + "/200");
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SubmitSuggestionActivity.this, R.color.color_ff7352)),
                        0, lengthNum(s.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvWordCount.setText(ss);
            }
        });
    }

    /**
     * 判断数字有多少位
     */
    public int lengthNum(int i) {
        // Counts decimal digits by dividing by ten until the value drops below one: 345 → 34 → 3 →
        // 0 gives 3. Zero or a negative value gives 0, so an empty field colors nothing.
        int lengthCount = 0;
        while (i >= 1) {
            i = i / 10;
            lengthCount++;
        }
        return lengthCount;
    }

    /**
     * Reads the launch extras, asks the presenter for storage credentials (they come back in
     * getSecurityTokenData) and sets the directory the picker uses for crop output.
     */
    private void initData() {
        // A missing id extra defaults to -1; getStringExtra returns null when the order id was not
        // passed.
        sellId = getIntent().getIntExtra(KEY_SELLID, -1);
        riderId = getIntent().getIntExtra(KEY_RIDERID, -1);
        orderId = getIntent().getStringExtra(KEY_ORDERID);
        ((SubmitSuggestionPresenter) presenter).getOssToken();
        //裁剪图片的路径
        cachePath = getExternalCacheDir().getAbsolutePath();
    }

    protected SubmitSuggestionPresenter newPresenter() {
        return new SubmitSuggestionPresenter();
    }

    private void initRecy() {

        // The adapter is given imageLocalFlieList itself, not a copy, so edits to that list
        // elsewhere drive the grid.
        suggestionPhotoAdapter = new SuggestionPhotoAdapter(imageLocalFlieList);
        footView = View.inflate(this, R.layout.foot_view_photo, null);
        // Three-column grid; setFooterViewAsFlow makes the adapter treat the add-photo footer as a
        // flow item rather than a separate full-width row.
        shopGrPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        suggestionPhotoAdapter.setFooterViewAsFlow(true);
        suggestionPhotoAdapter.bindToRecyclerView(shopGrPhoto);
        suggestionPhotoAdapter.setFooterView(footView);
        // The empty view reuses the add-photo layout, so an add cell still shows when no photo is
        // listed.
        suggestionPhotoAdapter.setEmptyView(R.layout.foot_view_photo);

        suggestionPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside an item is handled; it opens a confirmation before
                // anything is removed.
                switch (view.getId()) {
                    case R.id.image_delete:
                        dialog(position);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_system_suggestion, R.id.tv_shop_suggestion, R.id.tv_rider_suggestion, R.id.tv_other_suggestion, R.id.bt_addadvice})
    public void onViewClicked(View view) {
        // Each category chip toggles its selected state. Its code is appended to adviceType when
        // the chip turns selected and taken out when it turns unselected.
        switch (view.getId()) {
            case R.id.tv_system_suggestion:
                //系统建议
                if (tvSystemSuggestion.isSelected()) {
                    tvSystemSuggestion.setSelected(false);
                    for (int i = 0; i < adviceType.size(); i++) {
                        if ("1".equals(adviceType.get(i))) {
                            adviceType.remove(adviceType.get(i));
                        }
                    }
                } else {
                    tvSystemSuggestion.setSelected(true);
                    adviceType.add("1");
                }
                break;
            case R.id.tv_shop_suggestion:
                //门店建议
                if (tvShopSuggestion.isSelected()) {
                    tvShopSuggestion.setSelected(false);
                    for (int i = 0; i < adviceType.size(); i++) {
                        if ("2".equals(adviceType.get(i))) {
                            adviceType.remove(adviceType.get(i));
                        }
                    }
                } else {
                    tvShopSuggestion.setSelected(true);
                    adviceType.add("2");
                }
                break;
            case R.id.tv_rider_suggestion:
                //骑手建议
                if (tvRiderSuggestion.isSelected()) {
                    tvRiderSuggestion.setSelected(false);
                    for (int i = 0; i < adviceType.size(); i++) {
                        if ("3".equals(adviceType.get(i))) {
                            adviceType.remove(adviceType.get(i));
                        }
                    }
                } else {
                    tvRiderSuggestion.setSelected(true);
                    adviceType.add("3");
                }
                break;
            case R.id.tv_other_suggestion:
                //其他建议
                if (tvOtherSuggestion.isSelected()) {
                    tvOtherSuggestion.setSelected(false);
                    for (int i = 0; i < adviceType.size(); i++) {
                        if ("4".equals(adviceType.get(i))) {
                            adviceType.remove(adviceType.get(i));
                        }
                    }
                } else {
                    tvOtherSuggestion.setSelected(true);
                    adviceType.add("4");
                }
                break;
            // Checks run in order and stop at the first failure: a category chosen, no emoji,
            // non-blank text, then at least ten characters after trimming; e.g. "  too short "
            // trims to 9 characters and is refused.
            case R.id.bt_addadvice:
                //点击提交
                if (EmptyUtils.isEmpty(adviceType)) {
                    ToastUtil.showTextToastCenter("请选择你要反馈的类型");
                    return;
                }
                if(StrUtils.containsEmoji(etEvaluation.getText().toString().trim())) {
                    ToastUtil.showTextToastCenter("不支持输入表情");
                    return;
                }
                if (TextUtils.isEmpty(etEvaluation.getText().toString().trim())) {
                    ToastUtil.showTextToastCenter("描述内容不能为空哦");
                    return;
                }
                if(etEvaluation.getText().toString().trim().length()<10){
                    ToastUtil.showTextToastCenter("描述内容最少10个字，最多不超过200个字");
                    return;
                }
                // The request takes adviceType and imageList as they are at this moment, so only
                // photos whose upload has already succeeded are included.
                AddadviceReq addadviceReq = new AddadviceReq();
                addadviceReq.setAdviceContext(etEvaluation.getText().toString().trim());
                addadviceReq.setAdviceType(adviceType);
                addadviceReq.setImageUrl(imageList);
                addadviceReq.setUserId(UserInfoUtils.userId());
                addadviceReq.setUserName(UserInfoUtils.userName());
                addadviceReq.setUserPhone(UserInfoUtils.userPhoneNum());
                // Optional fields are set only when a value was passed in; -1 ids and a null or
                // empty order id leave them unset.
                if (sellId != -1) {
                    addadviceReq.setSellId(sellId);
                }
                if (riderId != -1) {
                    addadviceReq.setRiderId(riderId);
                }
                if (!TextUtils.isEmpty(orderId)) {
                    addadviceReq.setOrderNo(orderId);
                }
                ((SubmitSuggestionPresenter) presenter).addAdvice(addadviceReq);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK picker result carrying data is handled; a cancelled pick changes nothing and
        // shows no loading indicator.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picked images are read from the "ImageBeans" extra of the result intent.
            ArrayList<ImageBean> resultList = data.getParcelableArrayListExtra("ImageBeans");
            showLoading();
            addImager(resultList);
        }
    }
    /**
     * 添加图片
     */
    public void addImage(View v) {
        // The picker limit is the number of free slots: with one photo listed, at most two more
        // can be picked; with three listed the picker does not open.
        if (imageLocalFlieList.size() < 3) {
            new ImagePicker()
                    .pickType(ImagePickType.MULTI)
                    .maxNum(3 - imageLocalFlieList.size())
                    .needCamera(true)
                    .cachePath(cachePath)
                    .doCrop(1, 1, 300, 300)
                    .displayer(new GlideImagePickerDisplayer()) //图片加载器
                    .start(this, REQUEST_CODE);
        }
    }

    /**
     * 压缩图片并上传
     */
    public void addImager(List<ImageBean> data) {
        // Gathers the picked paths and compresses them as one batch; the compressed output files,
        // not the originals, are listed and uploaded.
        List<String> files = new ArrayList<>();
        for (ImageBean imageBean : data) {
            files.add(imageBean.getImagePath());
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.isKeepSampling = true;
        Tiny.getInstance().source(files.toArray(new String[files.size()]))
                .batchAsFile()
                .withOptions(options)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                        // All outputs arrive in one callback. On failure nothing from the batch is
                        // added and the loading indicator is hidden.
                        if (isSuccess) {
                            List<String> filesList = Arrays.asList(outfile);
                            imageLocalFlieList.addAll(filesList);
                            // At three photos the add cell is removed. Otherwise the old footer is
                            // removed and a fresh one is set, so the add cell stays after the
                            // photos.
                            if (imageLocalFlieList.size() == 3) {
                                suggestionPhotoAdapter.removeFooterView(footView);
                            } else {
                                suggestionPhotoAdapter.removeFooterView(footView);
                                footView = View.inflate(SubmitSuggestionActivity.this, R.layout.foot_view_photo, null);
                                suggestionPhotoAdapter.setFooterView(footView);
                            }
                            //通知adapter刷新数据
                            suggestionPhotoAdapter.notifyDataSetChanged();
                            // Uploads start only after the grid shows the new paths; each upload
                            // reports back on its own.
                            for (String s : filesList) {
                                uploadEvaluatePic(s);
                            }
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
    }

    /**
     * 上传照片
     */
    private void uploadEvaluatePic(String data) {
        // With no logged-in user the upload is skipped and a login prompt is shown.
        if (LifePlusApplication.getInstance().user == null) {
            ToastUtil.showToast("请先登录");
            return;
        }
        // Each upload gets a fresh object key from OssObjectKeyMaker.
        String object = OssObjectKeyMaker.makeWeiboPicKey();
        OssManager.getInstance().uploadFile(object, data, new OssManager.OnOssUploadListener() {
            @Override
            public void onSuccess(String url, String objectKey, String putToken) {
                // Records the URL and links it to its local path. Loading hides once every listed
                // path has a URL; e.g. with three photos picked it hides after the third success.
                imageList.add(url);
                imageUrlMap.put(data, url);
                if (imageLocalFlieList.size() == imageList.size()) {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed photo is removed from the grid on the UI thread so it is never
                // submitted. The footer is reset because the count is now below three, and the
                // size check is repeated because the remaining photos may all be uploaded already.
                ToastUtil.showToast("上传失败");
                runOnUiThread(() -> {
                    imageLocalFlieList.remove(data);
                    footView = View.inflate(SubmitSuggestionActivity.this, R.layout.foot_view_photo, null);
                    suggestionPhotoAdapter.setFooterView(footView);
                    suggestionPhotoAdapter.notifyDataSetChanged();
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
     * 点击删除图片提示框
     */
    private void dialog(int position) {
        // Asks for confirmation before removing the photo at the tapped position.
        DialogUtil.sureCancel(this, "您确定要删除图片？", new DialogUtil.OnSureCancelListener() {
            @Override
            public void onSure() {
                // The URL is looked up by the local path of the removed photo. A photo whose
                // upload has not succeeded has no URL yet, so only its local path is removed.
                String localPath = imageLocalFlieList.remove(position);
                String url = imageUrlMap.remove(localPath);
                if (url != null) {
                    imageList.remove(url);
                }
                // Removing a photo leaves fewer than three, so a fresh add cell is set again.
                footView = View.inflate(SubmitSuggestionActivity.this, R.layout.foot_view_photo, null);
                suggestionPhotoAdapter.setFooterView(footView);
                suggestionPhotoAdapter.notifyDataSetChanged();
            }
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void getSecurityTokenData(SecurityTokenResp securityToken) {
        // Credentials are stored only when info equals 100; any other value leaves AppState
        // unchanged.
        if (securityToken.getInfo() == 100) {
            SecurityTokenResp.ObjBean objBean = securityToken.getObj();
            // Endpoint, key pair, bucket, security token and domain are kept in the shared
            // AppState singleton for later upload calls to read.
            AppState.getInstance().setAliyunEndPoint(objBean.getAliyunEndPoint());
            AppState.getInstance().setAccessKeySecret(objBean.getAccessKeySecret());
            AppState.getInstance().setAccessKeyId(objBean.getAccessKeyId());
            AppState.getInstance().setAliYunBucket(objBean.getBucketName());
            AppState.getInstance().setSecurityToken(objBean.getSecurityToken());
            AppState.getInstance().setAliyunDomain(objBean.getAliyunDomain());
        }
    }

    @Override
    public void addAdviceSuccess() {
        // Success closes the screen. Failure keeps it open with the entered content so the user
        // can send again.
        ToastUtil.showTextToastCenter("感谢您的反馈，我们会尽快给您回复");
        finish();
    }

    @Override
    public void addAdviceFail() {
        ToastUtil.showTextToastCenter("提交失败，请稍后再试");
    }

    //点击空白处隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press that starts outside the focused text field hides the keyboard. The event is
        // always passed to super, so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // The field's bounds come from its position in the window plus its width and height. A
            // touch strictly inside returns false; a touch on or beyond an edge returns true.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // If nothing has focus, or the focused view is not an EditText, the keyboard is never
        // hidden.
        return false;
    }
    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // Without a window token there is no view to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected int getLayoutId() {
        // Layout for this screen; it must contain every id that the view binding looks up.
        return R.layout.activity_submitsuggestion;
    }
}
