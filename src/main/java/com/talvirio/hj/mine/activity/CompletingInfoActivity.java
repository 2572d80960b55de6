/*
 * Lets a new user set an avatar and a nickname and submit them. On start it asks the presenter for
 * object-storage credentials, which getSecurityTokenData stores in AppState. The avatar comes from
 * a popup offering camera or album. The image is cropped square into a cache file, compressed and
 * uploaded, and the upload key is kept in onSuccessPath and shown in ivUserHead. The next button
 * validates the input and sends an UpdateUserDataReq through the presenter; on success the global
 * user is updated and saved with Paper, a RefreshTvCuteEvent is posted and MainActivity opens.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.BottomPopupOption;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.mine.presenter.CompletingInfoPresenter;
import com.talvirio.hj.mine.view.CompletingInfoView;
import com.talvirio.hj.oss.AliYunUploadUtils;
import com.talvirio.hj.utils.CropUtils;
import com.talvirio.hj.utils.FileUtils;
import com.talvirio.hj.utils.PermissionUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CompletingInfoActivity extends BaseActivity implements CompletingInfoView {
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_set_head)
    TextView tvSetHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Cache file user_photo.png is both the camera's output target and the crop's output, so the
     * crop overwrites the raw photo before setImg reads it back.
     */
    private File file;
    /**
     * Camera target URI, kept in a field because onActivityResult needs it to start the crop after
     * the camera returns.
     */
    private Uri uri;
    /**
     * The three request codes only tell apart which result arrived in onActivityResult, so each
     * must stay distinct.
     */
    private static final int REQUEST_CODE_ALBUM = 2;// 相册选取
    private static final int REQUEST_CODE_TAKE_PHOTO = 1; // 照相获取
    private static final int REQUEST_CODE_CROUP_PHOTO = 3; // 裁剪图片
    /**
     * Compressed copy produced by setImg; this copy, not the crop output, is what gets uploaded.
     */
    File compressedHeadFile;
    //阿里云上传
    private AliYunUploadUtils mUploadController;
    /**
     * Object key from the most recent successful upload; empty or null means no avatar yet, and a
     * failed upload leaves any earlier key in place.
     */
    private String onSuccessPath;

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_completing_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData2() {
        // file must be set before openCamera or startPhotoZoom run, since both read it. The token
        // request answers through getSecurityTokenData, which stores the credentials the upload
        // needs.
        file = new File(FileUtils.getCachePath(this), "user_photo.png");
        ((CompletingInfoPresenter) presenter).getOssToken();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overriding this swaps the presenter, but other methods cast it to CompletingInfoPresenter,
     * so any replacement must be one.
     */
    protected CompletingInfoPresenter newPresenter() {
        return new CompletingInfoPresenter();
    }


    /**
     * Item position 0 opens the camera and position 1 opens the album.
     */
    public void showPopWindow() {
        final BottomPopupOption popupOption = new BottomPopupOption(this);
        popupOption.setItemText("拍一张", "相册选择");
        popupOption.showPopupWindow();
        popupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // Without camera permission the camera is not opened, but the popup still
                        // closes, so the tap shows no result here.
                        if (PermissionUtil.hasCameraPermission(CompletingInfoActivity.this)) {
                            openCamera();
                        }
                        popupOption.dismiss();
                        break;
                    case 1:
                        openAlbum();
                        popupOption.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用android的相机
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.talvirio.hj.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 指定调用相机拍照后照片的储存路径
        }
        // EXTRA_OUTPUT is set again with whichever uri the branch chose, so both paths end with
        // the same target.
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // onActivityResult uses REQUEST_CODE_TAKE_PHOTO to pick up the stored uri.
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        final Intent intent;
        if (android.os.Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, e.g. the user backing out of the camera, stops here, so no crop or
        // upload starts.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_ALBUM && data != null) {
            Uri mUri;
            if (android.os.Build.VERSION.SDK_INT< 24) {
                mUri= Uri.parse("file:///" + CropUtils.getPath(this, data.getData()));
            } else {
                mUri=data.getData();
            }
            if (mUri != null) {
                startPhotoZoom(mUri);
            } else {
                ToastUtil.showToast("没有得到相册图片");
            }

        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // Crops the uri saved by openCamera; the camera wrote the photo into file.
            startPhotoZoom(uri);

        } else if (requestCode == REQUEST_CODE_CROUP_PHOTO) {
            // The crop wrote its output into file, so setImg reads the cropped square image.
            setImg();

        }
    }

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", "JPEG");
        startActivityForResult(intent, REQUEST_CODE_CROUP_PHOTO);
    }

    public void setImg() {
        // getSmallBitmap builds a smaller copy of the cropped file, and that copy is uploaded.
        compressedHeadFile = FileUtils.getSmallBitmap(this, this.file.getPath());
        uploadHeadPic(compressedHeadFile);

        LogUtil.e("image", "image = " + compressedHeadFile.getAbsolutePath() + compressedHeadFile.getName());
    }

    @OnClick({R.id.iv_user_head, R.id.tv_set_head, R.id.iv_next, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
            case R.id.tv_set_head:
                showPopWindow();
                break;
            // Rejects the input when there is neither an avatar key nor a nickname, and attaches
            // the avatar key if there is one. The trimmed nickname must then pass checkNickName
            // and the emoji check even when only an avatar was chosen, so an uploaded avatar with
            // an empty nickname still faces checkNickName.
            case R.id.iv_next:
                UpdateUserDataReq updateUserDataReq = new UpdateUserDataReq();
                if (TextUtils.isEmpty(onSuccessPath)&&TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请完善用户信息");
                    return;
                }
                if(!TextUtils.isEmpty(onSuccessPath)){
                    updateUserDataReq.setUserHead(onSuccessPath);
                }
                if (!StrUtils.checkNickName(etNickname.getText().toString().trim())) {
                    ToastUtil.showToast(activity, "以英文字母或汉字开头，最少2个字,最多12个字");
                    return;
                }
                if (containsEmoji(etNickname.getText().toString().trim())) {
                    ToastUtil.showToast(this, "昵称不能包含表情符号");
                    return;
                }
                updateUserDataReq.setUserName(etNickname.getText().toString().trim());
                // With no logged-in user the request is built but never sent, and no message is
                // shown.
                if(LifePlusApplication.getInstance().user!=null){
                    updateUserDataReq.setId(LifePlusApplication.getInstance().user.getId());
                    ((CompletingInfoPresenter) presenter).updateUserInfo(updateUserDataReq);
                }
                break;
            // Skipping posts an empty RefreshTvCuteEvent and opens MainActivity without sending
            // any update.
            case R.id.tv_skip:
                EventBus.getDefault().post(new RefreshTvCuteEvent(""));
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;

        }
    }
    /**
     * Scans char by char and returns true at the first char outside the accepted ranges.
     * Characters above U+FFFF, such as most emoji, are stored as two surrogate chars in
     * 0xD800–0xDFFF, which no range covers, so they are reported; so are control chars such as
     * 0x1–0x8.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) {
                //发现emoji表情直接返回错误
                return true;
            }
        }
        return false;
    }
    /**
     * Accepted chars are NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD; surrogates, 0xFFFE,
     * 0xFFFF and the remaining control chars count as emoji.
     */
    private boolean isNonEmojiCharacter(char codePoint) {
        return (codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));

    }


    /**
     * Creates the upload controller on first use and reuses it afterwards. On success the listener
     * stores the object key in onSuccessPath and loads the image into ivUserHead; on failure it
     * only shows a toast. The returned value is onSuccessPath as it stands when this method
     * returns, before the listener may have run, and setImg ignores it.
     */
    private String uploadHeadPic(File compressedHeadFile) {
        String signPhotoPath = compressedHeadFile.getAbsolutePath();
        if (mUploadController == null) {
            mUploadController = new AliYunUploadUtils(this);
        }
        mUploadController.asyncPutObjectFromLocalFile(0, signPhotoPath, new AliYunUploadUtils.OnAliYunUploadListener() {
            @Override
            public void onSuccess(String objecyKey, String fileName) {
                System.out.println("upLoadPictureToYun:mPictureUrl=" + objecyKey);
                onSuccessPath = objecyKey;
                GlideUtil.intoDefault(activity, objecyKey, ivUserHead);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtil.showToast("上传图片失败");
            }
        });
        return onSuccessPath;
    }

    @Override
    public void getSecurityTokenData(SecurityTokenResp securityTokenResp) {
        // Only an info value of 100 stores the credentials; any other value leaves AppState as it
        // was, so later uploads use whatever it held before.
        if (securityTokenResp.getInfo() == 100) {
            SecurityTokenResp.ObjBean obj = securityTokenResp.getObj();
            AppState.getInstance().setAliyunEndPoint(obj.getAliyunEndPoint());
            AppState.getInstance().setAccessKeySecret(obj.getAccessKeySecret());
            AppState.getInstance().setAccessKeyId(obj.getAccessKeyId());
            AppState.getInstance().setAliYunBucket(obj.getBucketName());
            AppState.getInstance().setSecurityToken(obj.getSecurityToken());
            AppState.getInstance().setAliyunDomain(obj.getAliyunDomain());
        }
    }

    @Override
    public void updateUserInfoSuccess() {
        ToastUtil.showToast(this, "完善用户信息成功");
        // The stored head becomes an http URL built from the saved domain, a fixed folder segment
        // and the object key. This relies on user being non-null, which onViewClicked checked
        // before sending the request.
        if (!TextUtils.isEmpty(onSuccessPath)) {
            LifePlusApplication.getInstance().user.setUserHead("http://" + AppState.getInstance().getAliyunDomain() + "/用户头像/" + onSuccessPath);
        }
        // The event carries the new nickname, or an empty string when none was entered, as in the
        // skip path.
        if (!TextUtils.isEmpty(etNickname.getText().toString().trim())) {
            LifePlusApplication.getInstance().user.setUserName(etNickname.getText().toString().trim());
            EventBus.getDefault().post(new RefreshTvCuteEvent(LifePlusApplication.getInstance().user.getUserName()));
        }else {
            EventBus.getDefault().post(new RefreshTvCuteEvent(""));
        }
        // Persists the updated user under the key user_info with Paper before opening
        // MainActivity.
        Paper.book().write("user_info", LifePlusApplication.getInstance().user);
        startActivity(new Intent(activity, MainActivity.class));
    }
}
