/*
 * Full-screen image viewer. The goToPage overloads pack a URL list, a start index, and optionally
 * the label position and back-arrow tint into the Intent. initData2 reads these back, closes at
 * once on a missing or empty list, and builds a ViewPager whose pages load each URL with Glide
 * into a zoomable PhotoView. A page listener keeps the "current / total" label in sync.
 * savaFileToSD separately writes image bytes under the external picture folder, registers them
 * with the system gallery and reports the result in a toast.
 */
package com.alvilia.library.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvilia.httplibrary.R;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.LoadingDialogManager;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.utils.ToastUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 查看大图界面
 *
 */
public class GalleryActivity extends BaseActivity {
    public static final String PARAM_KEY_PICTURES = "pictures";
    public static final String PARAM_KEY_PICTURE_INDEX = "pictureIndex";
    private static final String PARAM_KEY_ISTOP = "isTop";
    private static final String PARAM_KEY_BACKTINT = "backTint";
    private String urlIndex;
    private ArrayList<String> mUrls;//集合接图片连接
    private int mPosition;//显示的图片在集合中的位置
    private TextView mTvIndex;
    private boolean isTop;
    private ImageView mIvBackLeft;
    private int backTint;
    /**
     * Index of the selected page; it stays 0 until the page listener first fires.
     */
    private int mCurrentIndex;
    private LoadingDialogManager dialogManager;
    private GalleryViewPager mViewPager;

    /**
     * The extra keys written here must match the ones initData2 reads; this overload leaves the
     * label at the bottom and keeps the default tint.
     */
    public static void goToPage(Context context, ArrayList<String> pictures, int pictureIndex) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putStringArrayListExtra(GalleryActivity.PARAM_KEY_PICTURES, pictures);
        intent.putExtra(GalleryActivity.PARAM_KEY_PICTURE_INDEX, pictureIndex);
        context.startActivity(intent);
    }

    public static void goToPage(Context context, ArrayList<String> pictures, int pictureIndex, boolean isTop) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putStringArrayListExtra(GalleryActivity.PARAM_KEY_PICTURES, pictures);
        intent.putExtra(GalleryActivity.PARAM_KEY_PICTURE_INDEX, pictureIndex);
        intent.putExtra(GalleryActivity.PARAM_KEY_ISTOP, isTop);
        context.startActivity(intent);
    }

    /**
     * backTint is a color int applied to the back arrow, on API 21 and later only.
     */
    public static void goToPage(Context context, ArrayList<String> pictures, int pictureIndex, boolean isTop, int backTint) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putStringArrayListExtra(GalleryActivity.PARAM_KEY_PICTURES, pictures);
        intent.putExtra(GalleryActivity.PARAM_KEY_PICTURE_INDEX, pictureIndex);
        intent.putExtra(GalleryActivity.PARAM_KEY_ISTOP, isTop);
        intent.putExtra(GalleryActivity.PARAM_KEY_BACKTINT, backTint);
        context.startActivity(intent);
    }

    /**
     * Resolved once, when the class loads, from the external storage directory.
     */
    public static final String FILE_DATA_ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/lifeplus/";
    public static final String FILE_DATA_PICTURE_PATH = FILE_DATA_ROOT_PATH + "picture/";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initData2() {
        StatusBarUtil.setAndroidNativeLightStatusBar(GalleryActivity.this,false);
        mViewPager = findViewById(R.id.viewPager);
        mTvIndex = findViewById(R.id.tv_index);
        mIvBackLeft = findViewById(R.id.iv_back_left);
        mIvBackLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialogManager = new LoadingDialogManager(this);
        Intent intent = getIntent();
        mUrls = intent.getStringArrayListExtra(PARAM_KEY_PICTURES);
        // Absent extras default to index 0, isTop false and backTint -1 (white, as its callers pass).
        mPosition = intent.getIntExtra(PARAM_KEY_PICTURE_INDEX, 0);
        isTop = intent.getBooleanExtra(PARAM_KEY_ISTOP, false);
        backTint = intent.getIntExtra(PARAM_KEY_BACKTINT, -1);
        // This check runs before any view setup, so getCount and instantiateItem never see a null
        // or empty list.
        if (mUrls == null || mUrls.size() == 0) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setImageTintList exists only from API 21, so older devices keep the icon's own
            // color.
            mIvBackLeft.setImageTintList(ColorStateList.valueOf(backTint));
        }
        //设置分页指示器的位置
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (isTop) {
            layoutParams.gravity = Gravity.TOP;
            // Layout params margins are in pixels, so this offset is not scaled by screen density.
            layoutParams.topMargin = 32;
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        // These params replace the label's layout params from XML, moving it to the top or bottom
        // of the frame.
        mTvIndex.setLayoutParams(layoutParams);
        //初始化viewpager
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page is inflated on demand, and destroyItem removes it again when it leaves
                // the pager's kept range.
                View view = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.layout_photo_pager, container, false);
                PhotoView photoView = view.findViewById(R.id.photoview);

                String urlIndex = mUrls.get(position);
                if (urlIndex.contains("?imageslim")) {
                    // This cuts the last 10 characters, the length of "?imageslim", so
                    // "a.jpg?imageslim" loads as "a.jpg".
                    urlIndex = urlIndex.substring(0, urlIndex.length() - 10);
                }
                Glide.with(GalleryActivity.this).load(urlIndex).apply(new RequestOptions().error(R.drawable.icon_default_error_image)).into(photoView);
                // The page index is stored on the image view under R.id.image_tag.
                photoView.setTag(R.id.image_tag, position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough here.
                return view == object;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentIndex = i;
                // Zero-based page 2 of 5 shows "3 / 5".
                mTvIndex.setText((mCurrentIndex + 1) + " / " + mUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Shows "1 / n" first, because mCurrentIndex is still 0 here.
        mTvIndex.setText((mCurrentIndex + 1) + " / " + mUrls.size());
        // ViewPager clamps an out-of-range index into 0..count-1, and a selection other than page
        // 0 fires onPageSelected, which updates the label.
        mViewPager.setCurrentItem(mPosition);
    }



    //save picture
    public void savaFileToSD(String filename, byte[] bytes) throws Exception {
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String filePath = FILE_DATA_PICTURE_PATH;
            File dir = new File(filePath);
            // mkdirs creates any missing parent folders of the picture directory as well.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePath = filePath + "/" + filename;
            //这里就不要用openFileOutput了,那个是往手机内存中写数据的
            FileOutputStream output = new FileOutputStream(filePath);
            // The finally block closes the stream even when write fails; that exception still
            // reaches the caller through the throws clause.
            try {
                output.write(bytes);  //将bytes写入到流中
            } finally {
                output.close(); //关闭流
            }
            // 其次把文件插入到系统图库
            try {
                // A FileNotFoundException from the gallery insert is only printed, so the scan
                // broadcast and the success toast still follow.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        filePath, filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
            ToastUtil.showToast(GalleryActivity.this, "图片已成功保存到" + FILE_DATA_PICTURE_PATH);
        } else {
            // No file is written when external storage is not mounted.
            ToastUtil.showToast(GalleryActivity.this, "SD卡不存在或者不可读写");
        }
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }
}
