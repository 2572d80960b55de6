// Replacement for ImagePicker (com.lwkandroid.imagepicker): the picking screen. It lists the
// device's images (MediaStore), each with a check box, up to the allowed number; a camera row takes
// a photo (saved under the cache path). "完成" returns the checked images as "ImageBeans".
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    static final String TYPE = "imagepicker.type";
    static final String MAX = "imagepicker.max";
    static final String CAMERA = "imagepicker.camera";
    static final String CACHE = "imagepicker.cache";
    static final String TITLE = "imagepicker.title";
    private static final int TAKE_PHOTO = 0x1a;

    private final List<ImageBean> images = new ArrayList<>();
    private int max;
    private ListView list;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(MAX, 1);
        if (ImagePickType.ONLY_CAMERA.name().equals(getIntent().getStringExtra(TYPE))) {
            takePhoto();
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xff303030);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        TextView title = new TextView(this);
        String titleText = getIntent().getStringExtra(TITLE);
        title.setText(titleText == null ? "图片" : titleText);
        title.setTextColor(0xffffffff);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setTextColor(0xffffffff);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(checked());
            }
        });
        bar.addView(done);
        root.addView(bar);
        list = new ListView(this);
        list.setChoiceMode(max > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        final boolean camera = getIntent().getBooleanExtra(CAMERA, true);
        List<String> rows = new ArrayList<>();
        if (camera) {
            rows.add("拍照");
        }
        loadImages();
        for (ImageBean bean : images) {
            rows.add(bean.getImagePath());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (camera && position == 0) {
                    list.setItemChecked(0, false);
                    takePhoto();
                    return;
                }
                if (list.getCheckedItemCount() > max) {
                    ((CheckedTextView) view).setChecked(false);
                    list.setItemChecked(position, false);
                }
                updateDone();
            }
        });
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + checked().size() + "/" + max + ")");
    }

    private ArrayList<ImageBean> checked() {
        ArrayList<ImageBean> result = new ArrayList<>();
        boolean camera = getIntent().getBooleanExtra(CAMERA, true);
        for (int i = 0; i < images.size(); i++) {
            if (list.isItemChecked(camera ? i + 1 : i)) {
                result.add(images.get(i));
            }
        }
        return result;
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageBean bean = new ImageBean();
                bean.setImageId(cursor.getString(0));
                bean.setImagePath(cursor.getString(1));
                bean.setLastModified(cursor.getLong(2));
                bean.setWidth(cursor.getInt(3));
                bean.setHeight(cursor.getInt(4));
                images.add(bean);
            }
        } catch (RuntimeException e) {
            images.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, TAKE_PHOTO);
        } else if (ImagePickType.ONLY_CAMERA.name().equals(getIntent().getStringExtra(TYPE))) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO) {
            return;
        }
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            if (list == null) {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        }
        String cache = getIntent().getStringExtra(CACHE);
        File dir = cache != null ? new File(cache) : getCacheDir();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // Without EXTRA_OUTPUT the camera app puts only a small thumbnail bitmap in the "data"
            // extra, so this stub saves that thumbnail as a JPEG and returns it, unlike the
            // library, whose camera result is the full-size photo file.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageBean bean = new ImageBean();
        bean.setImagePath(file.getAbsolutePath());
        bean.setLastModified(file.lastModified());
        bean.setWidth(photo.getWidth());
        bean.setHeight(photo.getHeight());
        ArrayList<ImageBean> result = new ArrayList<>();
        result.add(bean);
        finishWith(result);
    }

    private void finishWith(ArrayList<ImageBean> result) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA, result));
        finish();
    }
}
