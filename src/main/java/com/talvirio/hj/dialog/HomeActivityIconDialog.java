/*
 * Full-screen, transparent dialog fragment that shows an image loaded by URL and, on tap, opens a
 * web page. showHomeActivityIconDialog stores both URLs in the arguments and shows the fragment.
 * initView reads the arguments, loads the image with Glide and wires the two click targets. The
 * image is placed only when Glide delivers it, and at that point its URL is also written to
 * SPUtil.
 */
package com.talvirio.hj.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvilia.library.base.BaseDialogFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.utils.WebUtils;

/**
 * 首页活动展示
 */
public class HomeActivityIconDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument keys for the image URL and the web URL; showHomeActivityIconDialog writes them and
     * initArgument reads them back.
     */
    private static final String KEY_IMG_URL = "key_img_url";
    private static final String KEY_H5_URL = "key_h5_url";
    private ImageView ivClose;
    private ImageView ivAdvert;
    private String imgUrl;
    private String h5Url;


    /**
     * Replaces the empty bundle set by newInstance with one holding both URLs, then shows the
     * fragment under the tag homeActivityIconDialog. Either URL may be null, and a null or empty
     * h5Url makes the image tap do nothing.
     */
    public static void showHomeActivityIconDialog(FragmentActivity activity, String imgUrl,String h5Url) {
        final HomeActivityIconDialog homeActivityIconDialog = HomeActivityIconDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMG_URL, imgUrl);
        bundle.putString(KEY_H5_URL, h5Url);
        homeActivityIconDialog.setArguments(bundle);
        homeActivityIconDialog.show(activity.getSupportFragmentManager(), "homeActivityIconDialog");

    }

    /**
     * Creates the fragment with an empty bundle; showHomeActivityIconDialog overwrites it before
     * show, so the arguments are in place before the fragment is attached.
     */
    private static HomeActivityIconDialog newInstance() {
        final HomeActivityIconDialog homeActivityIconDialog = new HomeActivityIconDialog();
        Bundle args = new Bundle();
        homeActivityIconDialog.setArguments(args);
        return homeActivityIconDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is adjusted here, where the dialog already exists, so getDialog() is
        // available.
        resetWindow();
    }

    private void resetWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background with MATCH_PARENT in both directions lets the layout fill
            // the screen without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_advert;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must be read first because initUIView passes imgUrl to Glide.
        initArgument();
        initUIView(view);
        initListener();
    }

    private void initUIView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        ivAdvert = view.findViewById(R.id.iv_advert);
        // A SimpleTarget is used instead of loading straight into ivAdvert, so the preference
        // write happens only on a successful load; if loading fails, the view stays empty and
        // nothing is saved.
        Glide.with((Context) mActivity)
                .load(imgUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivAdvert.setImageDrawable(resource);
                        // Records the URL only once the image has actually loaded.
                        SPUtil.getInstance().setHomeAdvert(imgUrl);
                    }
                });
    }

    private void initListener() {
        ivAdvert.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void initArgument() {
        if (getArguments() != null) {
            imgUrl = getArguments().getString(KEY_IMG_URL);
            h5Url = getArguments().getString(KEY_H5_URL);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the dialog works only from its arguments.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                HomeActivityIconDialog.this.dismiss();
                break;
            case R.id.iv_advert:
                // The tap does not dismiss the dialog; it opens the page with the fixed title 年度账单
                // only when h5Url is non-empty.
                if(!StrUtils.isEmpty(h5Url)){
                    WebUtils.startWebByUrl(getActivity(),h5Url,"年度账单",false);

                }
                break;
            default:

                break;
        }
    }
}
