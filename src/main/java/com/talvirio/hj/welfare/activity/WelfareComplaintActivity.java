/*
 * Runs the complaint form for one public-good item. Picked complaint photos and both ID card sides
 * are each sent through uploadPhotos, which may compress them in zipFile and then pass them to
 * uploadHeadPic for an OSS upload. Each returned URL is routed by request code into advicePics or
 * an ID card field. photoPaths, uploadedPics and advicePics have to be changed together when
 * photos are picked, deleted, dropped in the gallery or fail to upload. The submit button builds
 * the request only after isEditFinshed passes.
 */
package com.talvirio.hj.welfare.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity;
import com.talvirio.hj.oss.OssManager;
import com.talvirio.hj.oss.OssObjectKeyMaker;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.welfare.adapter.WelfareComplaintAdapter;
import com.talvirio.hj.welfare.data.daoentry.AdvicePic;
import com.talvirio.hj.welfare.data.req.AdvicePublicGoodReq;
import com.talvirio.hj.welfare.presenter.WelfareComplaintPresenter;
import com.talvirio.hj.welfare.view.WelfareComplaintView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Complaint form for one public-good item. Every picked image is uploaded as soon as it is chosen,
 * and the submit request carries the returned URLs rather than the files.
 */
public class WelfareComplaintActivity extends BaseActivity implements WelfareComplaintView {

    /**
     * These request codes tell picker results apart. uploadPhotos also receives them to decide
     * where an uploaded URL is stored. Code 200 is the gallery viewer's result.
     */
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_CODE_IDCARD_FRONT = 112;
    public static final int REQUEST_CODE_IDCARD_BACK = 113;

    /**
     * ButterKnife fills these views through WelfareComplaintActivity_ViewBinding before they are
     * used, and unbind sets them back to null.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card_number)
    EditText etIdCardNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.image_delete_zheng)
    ImageView imageDeleteZheng;
    @BindView(R.id.image_delete_fan)
    ImageView imageDeleteFan;
    @BindView(R.id.iv_welfare_idcard_zheng)
    ImageView ivWelfareIdcardZheng;
    @BindView(R.id.iv_welfare_idcard_fan)
    ImageView ivWelfareIdcardFan;
    @BindView(R.id.rl_welfare_idcard_zheng)
    RelativeLayout rlWelfareIdcardZheng;
    @BindView(R.id.rl_welfare_idcard_fan)
    RelativeLayout rlWelfareIdcardFan;
    @BindView(R.id.tv_content_number)
    TextView tvContentNumber;

    /**
     * The adapter is built on the photoPaths list itself, so any change to photoPaths needs only a
     * notify to show in the grid.
     */
    WelfareComplaintAdapter adapter;
    /**
     * photoPaths holds the local paths shown in the grid; advicePics holds the uploaded URLs that
     * are submitted, in the order the uploads finished. uploadedPics maps a shown path to its
     * uploaded entry, so a delete removes that photo's own URL; a photo whose upload has not
     * succeeded has none.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    ArrayList<AdvicePic> advicePics = new ArrayList<>();
    Map<String, AdvicePic> uploadedPics = new HashMap<>();
    /**
     * Counts the files of the current batch that have ended in success or failure, and is reset by
     * each uploadPhotos call.
     */
    int uploadedCount = 0;
    /**
     * An empty string means no upload has succeeded for that side, and isEditFinshed rejects the
     * form while either field is empty.
     */
    String idCardFrontUrl = "";
    String idCardBackUrl = "";
    /**
     * Is -1 when the intent carried no publicGoodId extra.
     */
    private int publicGoodId;
    private String cachePath;
    /**
     * Holds the callback of the most recent batch only.
     */
    private UploadFileCallback uploadFileCallback;

    /**
     * Delegates to the overridable createWelfarePresenter. The submit handler casts the presenter
     * to WelfareComplaintPresenter, so an override has to return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createWelfarePresenter();
    }

    @Override
    protected boolean isActionBarEnabled() {
        return true;
    }

    /**
     * Users who are not logged in are sent to the login screen and never reach this form.
     */
    public static void goToPage(Context context, int publicGoodId) {
        if (UserInfoUtils.userIsNull()) {
            RouterManager.startLoginActivity(context);
        } else {
            Intent intent = new Intent(context, WelfareComplaintActivity.class);
            intent.putExtra("publicGoodId", publicGoodId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initData2() {
        // The publicGoodId extra is written by goToPage.
        publicGoodId = getIntent().getIntExtra("publicGoodId", -1);
        // The image pickers store camera photos under this directory.
        cachePath = getExternalCacheDir().getAbsolutePath();
        adapter = new WelfareComplaintAdapter(R.layout.item_complaint_imageview, photoPaths);
        // Three columns match the three-photo limit, so a full set fills one row.
        GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayout);
        adapter.bindToRecyclerView(rv);

        // photoPaths is still empty here, so the add tile is always attached as the footer.
        if (photoPaths.size() < 3) {
            View view = View.inflate(this, R.layout.item_complaint_upload_image, null);
            adapter.addFooterView(view);
        }
        // The footer is laid out in the flow of the grid after the photos.
        adapter.setFooterViewAsFlow(true);
        // Shown in place of the list while photoPaths is empty.
        adapter.setEmptyView(R.layout.item_complaint_upload_image);
        tvTitle.setText("投诉");
        // Both URLs start empty, so the delete icons start hidden.
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            imageDeleteZheng.setVisibility(View.INVISIBLE);
        } else {
            imageDeleteZheng.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            imageDeleteFan.setVisibility(View.INVISIBLE);
        } else {
            imageDeleteFan.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // A full grid has no footer, because it was removed when the third upload
                    // succeeded. Deleting from three therefore brings an add tile back.
                    if (photoPaths.size() == 3) {
                        View view1 = View.inflate(WelfareComplaintActivity.this, R.layout.item_welfare_from_two_upload_image, null);
                        WelfareComplaintActivity.this.adapter.addFooterView(view1);
                    }
                    // Removes the path from the grid, then its uploaded entry from the map, then
                    // that entry from advicePics. A photo with no successful upload gives null,
                    // and nothing is removed from advicePics because it only holds created
                    // entries.
                    advicePics.remove(uploadedPics.remove(photoPaths.remove(position)));
                    rv.smoothScrollToPosition(0);
                    rv.setHasFixedSize(true);
                    WelfareComplaintActivity.this.adapter.notifyDataSetChanged();

                } else if (view.getId() == R.id.riv) {
                    // The gallery result comes back under request code 200 and is handled in
                    // onActivityResult.
                    DiningImageGalleryActivity.Companion.goToPage(WelfareComplaintActivity.this, photoPaths, position);
                }
            }

        });
        rlWelfareIdcardZheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindowForIdCard(REQUEST_CODE_IDCARD_FRONT);
            }
        });
        rlWelfareIdcardFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindowForIdCard(REQUEST_CODE_IDCARD_BACK);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditFinshed()) {
                    return;
                }
                // Text fields are trimmed. The ID card fields and advicePics hold uploaded URLs,
                // not local paths.
                AdvicePublicGoodReq advicePublicGoodReq = new AdvicePublicGoodReq(publicGoodId, etName.getText().toString().trim(), etIdCardNumber.getText().toString().trim(),
                        idCardFrontUrl, idCardBackUrl, etPhone.getText().toString().trim(), etContent.getText().toString().trim(), advicePics);
                ((WelfareComplaintPresenter) presenter).complaint(advicePublicGoodReq);
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops a scrolling parent from taking the gesture, so the multi-line content
                // field can scroll its own text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking strips the pointer index, so an ACTION_UP with any pointer index hands
                // interception back to the parent.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshRemarkLength();
            }
        });
        imageDeleteZheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the URL makes validation fail until a new front photo is uploaded.
                idCardFrontUrl = "";
                Glide.with(WelfareComplaintActivity.this).load(R.mipmap.welfare_zheng).into(ivWelfareIdcardZheng);
                imageDeleteZheng.setVisibility(View.INVISIBLE);
            }
        });
        imageDeleteFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the back URL makes validation fail until a new back photo is uploaded.
                idCardBackUrl = "";
                Glide.with(WelfareComplaintActivity.this).load(R.mipmap.welfare_fan).into(ivWelfareIdcardFan);
                imageDeleteFan.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The count is the number of UTF-16 characters. It is put into the complain_remark_size_format
     * string.
     */
    private void refreshRemarkLength() {
        int length = etContent.getEditableText().toString().length();
        String format = String.format(getString(R.string.complain_remark_size_format), length);
        tvContentNumber.setText(format);
    }

    public void uploadImage(View view) {
        // Opens the multi-select picker. Its results arrive under REQUEST_CODE.
        showPopWindow();
    }

    /**
     * Protected so that a subclass can supply another presenter.
     */
    protected WelfareComplaintPresenter createWelfarePresenter() {
        return new WelfareComplaintPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_complaint;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //仅处理OK返回值
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE: {
                // 选取本地图片
                ArrayList<ImageBean> result = data.getParcelableArrayListExtra("ImageBeans");
                final ArrayList<String> outputList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    outputList.add(result.get(i).getImagePath());
                }
                // Photos show in the grid right away, before they are uploaded. onFailure removes
                // any whose upload fails.
                photoPaths.addAll(outputList);
                rv.smoothScrollToPosition(0);
                rv.setHasFixedSize(true);
                adapter.notifyDataSetChanged();
                // Only the newly picked paths are uploaded, not the photos that were already
                // shown.
                uploadPhotos(outputList, REQUEST_CODE);
                break;
            }
            case REQUEST_CODE_IDCARD_FRONT: {
                ArrayList<ImageBean> result = data.getParcelableArrayListExtra("ImageBeans");
                ArrayList<String> path = new ArrayList<>();
                // The picker is set to SINGLE, so only the first bean is read.
                path.add(result.get(0).getImagePath());
                uploadPhotos(path, REQUEST_CODE_IDCARD_FRONT);
                break;
            }
            case REQUEST_CODE_IDCARD_BACK: {
                ArrayList<ImageBean> result = data.getParcelableArrayListExtra("ImageBeans");
                ArrayList<String> path = new ArrayList<>();
                path.add(result.get(0).getImagePath());
                uploadPhotos(path, REQUEST_CODE_IDCARD_BACK);
                break;
            }
            case 200: {
                if (data == null) {
                    return;
                }
                // The returned list replaces both the adapter data and photoPaths, and only the
                // kept photos' URLs stay to be submitted.
                ArrayList<String> paths = data.getStringArrayListExtra("galleryResult");
                if (paths != null) {
                    adapter.replaceData(paths);
                    photoPaths.clear();
                    photoPaths.addAll(paths);
                    // Drops the map entries of photos that were removed in the gallery.
                    uploadedPics.keySet().retainAll(photoPaths);
                    // Keeps only the URLs whose entries are still mapped. For example, if photo B
                    // of A, B and C was dropped, only the entries of A and C remain to be
                    // submitted.
                    advicePics.retainAll(uploadedPics.values());
                    // Under three photos, any old footer is replaced with a fresh add tile. At
                    // three, the footer is removed so that no more can be added.
                    if (photoPaths.size() < 3) {
                        adapter.removeAllFooterView();
                        View view = View.inflate(this, R.layout.item_complaint_upload_image, null);
                        adapter.addFooterView(view, 0, 0);
                    } else {
                        adapter.removeAllFooterView();
                    }
                    rv.smoothScrollToPosition(0);
                    rv.setHasFixedSize(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Checks run in this order: name, ID number present and valid, phone present and valid,
     * content, front URL, back URL, at least one uploaded photo. The first failing check shows its
     * toast and returns false. Photos whose upload is still pending do not count toward
     * advicePics.
     */
    private boolean isEditFinshed() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(etIdCardNumber.getText().toString())) {
            ToastUtil.showToast("请输入身份证号");
            return false;

        }
        if (!StrUtils.checkIDCard(etIdCardNumber.getText().toString())) {
            ToastUtil.showToast("请输入正确的身份证号");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号码");
            return false;

        }
        if (!StrUtils.checkMobile(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入正确的手机号码");
            return false;
        }

        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.showToast("请输入投诉内容");
            return false;
        }
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtil.showToast("请上传身份证正面");
            return false;
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtil.showToast("请上传身份证背面");
            return false;
        }
        if (advicePics.size() == 0) {
            ToastUtil.showToast("请上传投诉照片");
            return false;

        }
        return true;
    }
    /**
     * Single selection with camera entry. The crop values 1200:800 and 900:600 both reduce to 3:2.
     * The result returns under the given ID card request code.
     */
    private void showPopWindowForIdCard(int requestCode) {
        new ImagePicker()
                .pickType(ImagePickType.SINGLE)//设置选取类型
                .maxNum(1)//设置最大选择数量
                .needCamera(true)//是否显示相机入口
                .cachePath(cachePath)//拍照后照片的储存路径
                .doCrop(1200, 800, 900, 600)//设置裁切尺寸
                .displayer(new GlideImagePickerDisplayer()//图片加载器
                ).start(this, requestCode);
    }

    private void showPopWindow() {
        new ImagePicker()
                .pickType(ImagePickType.MULTI)//设置选取类型
                .maxNum(3 - photoPaths.size())//设置最大选择数量
                .needCamera(true)//是否显示相机入口
                .cachePath(cachePath)//拍照后照片的储存路径
                .doCrop(1, 1, 300, 300)//设置裁切尺寸
                .displayer(new GlideImagePickerDisplayer()//图片加载器
                ).start(this, REQUEST_CODE);
    }

    /**
     * Shows the loading indicator, then sends each path through zipFile with a shared callback.
     * The indicator is hidden once count onEnd calls arrive, whether the uploads succeed or fail.
     * For example, two files hide it on the second onEnd.
     */
    private void uploadPhotos(ArrayList<String> outputList, int requestCode) {
        uploadedCount = 0;
        final int count = outputList.size();
        uploadFileCallback = new UploadFileCallback() {
            @Override
            public void onEnd() {
                uploadedCount++;
                if (uploadedCount >= count) {
                    hideLoading();
                }
            }
        };

        showLoading();
        for (int i = 0; i < count; i++) {
            zipFile(outputList.get(i), uploadFileCallback, requestCode);
        }
    }

    /**
     * File length is floored to whole KB before the 300 KB check. 307199 bytes gives 299 and is
     * uploaded as is; 307200 gives 300 and is compressed first.
     */
    private void zipFile(String originalFilePath, final UploadFileCallback callback, final int requestCode) {
        File file = new File(originalFilePath);
        long size = file.length() / 1024;
        if (size < 300) {
            uploadHeadPic(originalFilePath, originalFilePath, callback, requestCode);
            return;
        }

        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
        // The target size uses the same 300 as the threshold above.
        fileCompressOptions.size = 300;
        fileCompressOptions.quality = 90;
        fileCompressOptions.baseline = 1920;
        Tiny.getInstance()
                .source(originalFilePath)
                .asFile()
                .withOptions(fileCompressOptions)
                .compress(new FileCallback() {
                              @Override
                              public void callback(boolean isSuccess, final String targetFilePath, Throwable t) {
                                  // A failed compression still calls onEnd, so the batch count
                                  // reaches its total and the loading indicator closes.
                                  if (!isSuccess || targetFilePath == null) {
                                      callback.onEnd();
                                      ToastUtil.showToast("上传图片失败");
                                      return;
                                  }
                                  // The picked path is passed on unchanged, so the uploadedPics
                                  // key matches the entry in photoPaths.
                                  uploadHeadPic(originalFilePath, targetFilePath, callback, requestCode);
                              }
                          }
                );
    }

    /**
     * Closes the form and then shows the success toast.
     */
    @Override
    public void complaintSuccess() {
        finish();
        ToastUtil.showViewToast("投诉成功");
    }


    /**
     * Each upload gets a fresh object key. photoPath is the picked path, as photoPaths holds it;
     * targetFilePath is the file uploaded, its compressed copy where it was compressed.
     */
    private void uploadHeadPic(final String photoPath, final String targetFilePath, final UploadFileCallback callback, final int requestCode) {
        // 上传图片
        String key = OssObjectKeyMaker.makeWeiboPicKey();
        // Exactly one of onSuccess and onFailure calls the batch callback for this file.
        OssManager ossManager = OssManager.getInstance();
        ossManager.uploadFile(key, targetFilePath, new OssManager.OnOssUploadListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(String url, String objectKey, final String localPath) {
                // Counts toward the batch before the URL is applied.
                callback.onEnd();
                // Maps a null or empty URL to "". Views and URL fields are then updated on the
                // scheduler that RxUtil.applySchedulers selects.
                Observable.just((TextUtils.isEmpty(url)) ? "" : url)
                        .compose(RxUtil.applySchedulers()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        // requestCode routes the URL. Complaint photos are appended; ID front and
                        // back set their field and preview the local file.
                        if (requestCode == REQUEST_CODE) {
                            // The entry is keyed by the picked path, so that a later delete or
                            // gallery change can find its URL.
                            AdvicePic advicePic = new AdvicePic(url);
                            uploadedPics.put(photoPath, advicePic);
                            advicePics.add(advicePic);
                            // Removes the add tile once the grid holds three photos.
                            if (photoPaths.size() >= 3) {
                                adapter.removeAllFooterView();
                            }
                        } else if (requestCode == REQUEST_CODE_IDCARD_FRONT) {
                            // The preview loads the localPath that the listener reports, not the
                            // remote URL.
                            Glide.with(WelfareComplaintActivity.this).load(localPath).into(ivWelfareIdcardZheng);
                            idCardFrontUrl = url;
                            imageDeleteZheng.setVisibility(View.VISIBLE);
                        } else if (requestCode == REQUEST_CODE_IDCARD_BACK) {
                            Glide.with(WelfareComplaintActivity.this).load(localPath).into(ivWelfareIdcardFan);
                            idCardBackUrl = url;
                            imageDeleteFan.setVisibility(View.VISIBLE);
                        }
                    }
                });
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Throwable error) {
                callback.onEnd();
                // This comes on the upload thread; the toast and the grid belong to the main one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传图片失败");
                        // A failed complaint photo leaves the grid; an ID card side is not in it.
                        if (requestCode == REQUEST_CODE) {
                            // Removes the first matching path, which takes the failed photo out of
                            // the grid and of the photos counted toward the picker limit.
                            photoPaths.remove(photoPath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }

    /**
     * Each file ends along exactly one path, whether compression fails, the upload succeeds or the
     * upload fails. Each path calls onEnd once, which keeps uploadedCount in step with the batch
     * size.
     */
    interface UploadFileCallback {
        void onEnd();
    }
}
