// Stand-in for ImagePicker (com.lcw.library.imagepicker.activity.ImagePickerActivity): a grid of
// the images (and videos, if asked) stored under the shared Pictures and DCIM folders, newest
// first. Taps select up to the maximum count; the confirm button returns RESULT_OK with the paths
// in the "selectItems" String ArrayList extra. Back returns RESULT_CANCELED.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImagePickerActivity extends Activity {

    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".webm"};

    private final ImagePicker mPicker = ImagePicker.getInstance();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private TextView mConfirm;
    private GridView mGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView title = new TextView(this);
        title.setText(mPicker.getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mConfirm = new TextView(this);
        mConfirm.setTextColor(Color.WHITE);
        mConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected.isEmpty()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, mSelected));
                finish();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        bar.setPadding(padding, padding, padding, padding);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mConfirm);

        final List<String> files = findFiles();
        final int size = getResources().getDisplayMetrics().widthPixels / 4;
        mGridView = new GridView(this);
        mGridView.setNumColumns(4);
        mGridView.setAdapter(new ArrayAdapter<String>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = getItem(position);
                mPicker.getImageLoader().loadImage(imageView, path);
                // Selected items are shown tinted.
                if (mSelected.contains(path)) {
                    imageView.setColorFilter(0x8800bc70);
                } else {
                    imageView.clearColorFilter();
                }
                return imageView;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(files.get(position));
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mGridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPicker.getImageLoader().clearMemoryCache();
    }

    private void toggle(String path) {
        if (mSelected.remove(path)) {
            updateConfirm();
            return;
        }
        // At the limit, or of the other type when types may not mix, a tap selects nothing.
        if (mSelected.size() >= mPicker.getMaxCount()
                || (mPicker.isSingleType() && !mSelected.isEmpty() && isVideo(mSelected.get(0)) != isVideo(path))) {
            return;
        }
        mSelected.add(path);
        updateConfirm();
    }

    private void updateConfirm() {
        mConfirm.setText(String.format(Locale.getDefault(), "确定(%d/%d)", mSelected.size(), mPicker.getMaxCount()));
        ((ArrayAdapter) mGridView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The library finds media by querying the Android media store. This stub instead walks the
     * shared Pictures and DCIM folders on disk, so media stored anywhere else is never listed.
     * Newest first here means the file's last-modified time.
     */
    private List<String> findFiles() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private void collect(File dir, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (accepts(child.getName().toLowerCase(Locale.ROOT))) {
                found.add(child);
            }
        }
    }

    private boolean accepts(String name) {
        if (isVideo(name)) {
            return mPicker.isShowVideo();
        }
        if (name.endsWith(".gif") && mPicker.isFilterGif()) {
            return false;
        }
        return mPicker.isShowImage() && endsWithAny(name, IMAGE_TYPES);
    }

    private static boolean isVideo(String name) {
        return endsWithAny(name.toLowerCase(Locale.ROOT), VIDEO_TYPES);
    }

    private static boolean endsWithAny(String name, String[] suffixes) {
        for (String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
