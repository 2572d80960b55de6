// Replacement for ImagePicker (com.lwkandroid.imagepicker): starts ImagePickerActivity (declared in
// the manifest) for a result; the picked images come back as the ArrayList<ImageBean> extra
// "ImageBeans". Cropping is not done: doCrop is kept but the picked files come back as they are.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class ImagePicker {
    public static final String INTENT_RESULT_DATA = "ImageBeans";
    static IImagePickerDisplayer displayer = new GlideImagePickerDisplayer();

    private ImagePickType pickType = ImagePickType.SINGLE;
    private int maxNum = 1;
    private boolean needCamera = true;
    private String cachePath;
    private String title;
    private int[] crop;

    public ImagePicker pickType(ImagePickType type) {
        this.pickType = type;
        return this;
    }

    public ImagePicker maxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public ImagePicker needCamera(boolean needCamera) {
        this.needCamera = needCamera;
        return this;
    }

    public ImagePicker cachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public ImagePicker title(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker doCrop(int aspectX, int aspectY, int outputX, int outputY) {
        this.crop = new int[]{aspectX, aspectY, outputX, outputY};
        return this;
    }

    public ImagePicker displayer(IImagePickerDisplayer displayer) {
        ImagePicker.displayer = displayer;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.TYPE, pickType.name())
                .putExtra(ImagePickerActivity.MAX, pickType == ImagePickType.MULTI ? Math.max(1, maxNum) : 1)
                .putExtra(ImagePickerActivity.CAMERA, needCamera)
                .putExtra(ImagePickerActivity.CACHE, cachePath)
                .putExtra(ImagePickerActivity.TITLE, title);
    }
}
