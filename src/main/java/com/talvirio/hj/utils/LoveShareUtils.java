/*
 * Shows a share card dialog with the user's name, avatar and a given love value, and shares the
 * card as an image to WeChat friends, WeChat Moments or QQ. showDialog builds the view and keeps
 * its three layout rows in fields. A share button swaps the title and button rows for a QR code
 * row. Then, in a runnable posted to the QR view, it renders the card to a file and hands the path
 * to uploadImageFile. That method uploads the file through OssManager and on success shares the
 * returned URL; on each of its outcomes it dismisses the loading dialog and swaps the rows back.
 * The rows and loading manager are set by showDialog, so uploadImageFile relies on it having run
 * first.
 */
package com.talvirio.hj.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.alvilia.library.base.LoadingDialogManager;
import com.alvilia.library.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.oss.OssManager;
import com.talvirio.hj.oss.OssObjectKeyMaker;
import com.talvirio.hj.welfare.widgets.ShareLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds state for one dialog at a time; each showDialog call rewrites every field below.
 */
public class LoveShareUtils {

    /**
     * Rows toggled between choosing and capturing: the title and button rows show while choosing,
     * and the QR row shows only while the card is rendered and uploaded.
     */
    private LinearLayout mLlTopTitle;
    private LinearLayout mLlDialogShare;
    private LinearLayout mLlBottomQrInfo;
    /**
     * Created anew in each showDialog for that activity; the upload callbacks dismiss whichever
     * instance is current when they fire.
     */
    private LoadingDialogManager sDialogManager;
    /**
     * Most recently built dialog, or null before the first call; kept so the close icon,
     * dismissUpVersionDialog and the next showDialog can close it.
     */
    public AlertDialog dialog = null;

    /**
     * With no logged-in user, name and avatar keep the layout's defaults; loveValue is shown
     * exactly as passed.
     */
    public void  showDialog(Activity activity,String loveValue) {
        sDialogManager = new LoadingDialogManager(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UpVersionDialog);
        View view = activity.getLayoutInflater().inflate(
                R.layout.welfare_share_dialog, null);
        builder.setView(view);
        ImageView mIvClose = view.findViewById(R.id.iv_close);
        CircleImageView mCivHead = view.findViewById(R.id.civ_head);
        TextView mTvUserName = view.findViewById(R.id.tv_name);
        TextView mTvLoveValue = view.findViewById(R.id.tv_love_value);
        TextView mTshareWeChat = view.findViewById(R.id.dialog_share_wechat);
        TextView mshareWeChatCircle = view.findViewById(R.id.dialog_share_wechat_cirlce);
        TextView mshareQQ = view.findViewById(R.id.dialog_share_qq);
        TextView mTvName = view.findViewById(R.id.tv_name_title);
        ShareLayout mShareLayout = view.findViewById(R.id.sl_share);
        if (LifePlusApplication.getInstance().user != null) {
            mTvName.setText(LifePlusApplication.getInstance().user.getUserName());
            mTvUserName.setText(LifePlusApplication.getInstance().user.getUserName());
            Glide.with(activity).load(LifePlusApplication.getInstance().user.getUserHead()).apply(GlideOptionsUtil.getAvatarNoAnOptions()).into(mCivHead);
        }
        mTvLoveValue.setText(loveValue);

        mLlTopTitle = view.findViewById(R.id.ll_top_share_title);
        mLlDialogShare = view.findViewById(R.id.dialog_share_share);
        mLlBottomQrInfo = view.findViewById(R.id.ll_bottom_qr_info);
        ImageView mIvCode = view.findViewById(R.id.iv_code);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissUpVersionDialog();
            }
        });
        mTshareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installed check comes first; without the client only a toast appears and the
                // layout is left as it was.
                if (ShareDialog.isWeChatClientAvailable(activity)) {
                    sDialogManager.showLoadingDialog();
                    // Switches the dialog to the QR layout before the card is captured;
                    // uploadImageFile switches it back on every outcome.
                    mLlTopTitle.setVisibility(View.GONE);
                    mLlDialogShare.setVisibility(View.GONE);
                    mLlBottomQrInfo.setVisibility(View.VISIBLE);
                    String content = "https://share.example/active/#/charityShare";
                    // 68 dp in pixels for both sides, e.g. 204 px on a density-3 screen; the QR
                    // encodes a fixed share link.
                    int QR_WIDTH = dpToPx(activity, 68);
                    int QR_HEIGHT = dpToPx(activity, 68);

                    Bitmap bitmap = CodeUtils.createImage(content, QR_WIDTH,
                            QR_HEIGHT, null);
                    mIvCode.setImageBitmap(bitmap);
                    // Posting defers the capture to a later turn of the UI thread's queue, after
                    // this click handler has returned with the new visibility and QR bitmap set.
                    mIvCode.post(new Runnable() {
                        @Override
                        public void run() {
                            //分享微信好友
                            String filePath = mShareLayout.createShareFile();
                            // The same flow runs for each button; only the SHARE_MEDIA target
                            // differs: WEIXIN here, WEIXIN_CIRCLE and QQ below.
                            uploadImageFile(filePath, activity, SHARE_MEDIA.WEIXIN);
                        }
                    });

                } else {
                    ToastUtil.showToast("未安装微信");
                }
            }
        });
        mshareWeChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDialog.isWeChatClientAvailable(activity)) {
                    //分享微信朋友圈
                    sDialogManager.showLoadingDialog();
                    mLlTopTitle.setVisibility(View.GONE);
                    mLlDialogShare.setVisibility(View.GONE);
                    mLlBottomQrInfo.setVisibility(View.VISIBLE);
                    String content = "https://share.example/active/#/charityShare";
                    int QR_WIDTH = dpToPx(activity, 68);
                    int QR_HEIGHT = dpToPx(activity, 68);

                    Bitmap bitmap = CodeUtils.createImage(content, QR_WIDTH,
                            QR_HEIGHT, null);
                    mIvCode.setImageBitmap(bitmap);
                    mIvCode.post(new Runnable() {
                        @Override
                        public void run() {
                            //分享微信朋友圈
                            String filePath = mShareLayout.createShareFile();
                            uploadImageFile(filePath, activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    });

                } else {
                    ToastUtil.showToast("未安装微信");
                }
            }
        });
        mshareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ uses its own installed check and toast text; everything after matches the
                // WeChat flow.
                if (ShareDialog.isQQClientAvailable(activity)) {
                    //分享QQ好友
                    sDialogManager.showLoadingDialog();
                    mLlTopTitle.setVisibility(View.GONE);
                    mLlDialogShare.setVisibility(View.GONE);
                    mLlBottomQrInfo.setVisibility(View.VISIBLE);
                    String content = "https://share.example/active/#/charityShare";
                    int QR_WIDTH = dpToPx(activity, 68);
                    int QR_HEIGHT = dpToPx(activity, 68);

                    Bitmap bitmap = CodeUtils.createImage(content, QR_WIDTH,
                            QR_HEIGHT, null);
                    mIvCode.setImageBitmap(bitmap);
                    mIvCode.post(new Runnable() {
                        @Override
                        public void run() {
                            //分享QQ好友
                            String filePath = mShareLayout.createShareFile();
                            uploadImageFile(filePath, activity, SHARE_MEDIA.QQ);
                        }
                    });

                } else {
                    ToastUtil.showToast("未安装QQ");
                }
            }
        });

        // A new dialog is built on every call for the new view; an earlier one is closed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // Tapping outside or pressing back closes the dialog, as the close icon does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Uploads the rendered card and, on success, shares its URL to the given platform. A logged-in
     * user is required; without one it closes the loading dialog, restores the layout and shows a
     * toast.
     */
    private void uploadImageFile(String filePath, Context context, SHARE_MEDIA share_media) {
        // The user is checked again at upload time; without one the loading dialog closes, the
        // share layout returns and a login toast is shown.
        if (LifePlusApplication.getInstance().user == null) {
            sDialogManager.dismissLoadingDialog();
            mLlTopTitle.setVisibility(View.VISIBLE);
            mLlDialogShare.setVisibility(View.VISIBLE);
            mLlBottomQrInfo.setVisibility(View.GONE);
            ToastUtil.showToast("请先登录");
            return;
        }
        // The object key comes from OssObjectKeyMaker; OssManager reports back through the
        // listener below.
        String uploadFileId = OssObjectKeyMaker.makeWeiboPicKey();
        OssManager.getInstance().uploadFile(uploadFileId, filePath, new OssManager.OnOssUploadListener() {
            @Override
            public void onSuccess(String url, String objectKey, String uploadFilePath) {
                //图片上传成功，关闭dialog
                sDialogManager.dismissLoadingDialog();
                // The uploaded URL, not the local file, is what gets shared, to the platform
                // chosen by the button.
                ShareUtil share = new ShareUtil(context);
                share.shareWechat(
                        share_media,
                        url,
                        4, 0);
                // After sharing starts, the share layout is restored through ThreadUtil's
                // UI-thread runner.
                ThreadUtil.runOnUIThreadDelayd(new Runnable() {
                    @Override
                    public void run() {
                        mLlTopTitle.setVisibility(View.VISIBLE);
                        mLlDialogShare.setVisibility(View.VISIBLE);
                        mLlBottomQrInfo.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(Throwable error) {
                // Failure mirrors success without sharing: loading closed, layout restored, then
                // an upload-failed toast.
                sDialogManager.dismissLoadingDialog();
                ThreadUtil.runOnUIThreadDelayd(new Runnable() {
                    @Override
                    public void run() {
                        mLlTopTitle.setVisibility(View.VISIBLE);
                        mLlDialogShare.setVisibility(View.VISIBLE);
                        mLlBottomQrInfo.setVisibility(View.GONE);
                    }
                });
                ToastUtil.showToast("上传失败");
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 68 dp at density 2.625 gives
     * 178.5 + 0.5 = 179.
     */
    protected int dpToPx(Context activity, float dp) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 关闭分享对话框
     */
    public void dismissUpVersionDialog() {
        // Does nothing until showDialog has stored a dialog; the field keeps its reference after
        // dismissal.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
