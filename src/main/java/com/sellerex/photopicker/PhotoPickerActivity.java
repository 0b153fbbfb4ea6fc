/*
 * Builds a three-column image grid in code, fills it from MediaStore after checking storage
 * permission, and returns chosen file paths through finishWith(). Selection state is mSelected,
 * seeded from the default_result extra. Multi mode toggles items up to mMax and returns on the
 * Done button; single mode returns the first tapped image. When show_camera is set, grid position
 * 0 is a camera cell and image positions shift by one in both the click handler and the adapter. A
 * photo taken with ImageCaptureManager is added to the selection and returned at once.
 */
package com.sellerex.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * 从手机相册（MediaStore）选图，可选拍照。多选时点“完成”，单选时点一张即返回；
 * 选中的路径以"select_result"返回（含带进来的已选图片）。
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Value of select_count_mode for single choice; any other value, including the default 1,
     * means multiple choice.
     */
    private static final int MODE_SINGLE = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_STORAGE = 2;

    /**
     * Image paths from MediaStore, newest first, without the camera cell.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Selected paths in selection order, without duplicates; Done returns this list.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private boolean mShowCamera;
    private int mMax;
    private int mMode;
    private Button mDone;
    private BaseAdapter mAdapter;
    private ImageCaptureManager mCaptureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra("show_camera", false);
        mMax = intent.getIntExtra("max_select_count", 9);
        mMode = intent.getIntExtra("select_count_mode", 1);
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_result");
        if (defaults != null) {
            for (String p : defaults) {
                // Default paths are kept only if they are existing files, and duplicates are
                // dropped, so a stale path cannot count against mMax.
                if (p != null && new File(p).isFile() && !mSelected.contains(p)) mSelected.add(p);
            }
        }
        mCaptureManager = new ImageCaptureManager(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF333333);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        title.setPadding(24, 0, 0, 0);
        // Zero width with weight 1 lets the title take the space left of the Done button.
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        // Single mode returns on the first tap, so there is nothing to confirm.
        mDone.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        bar.addView(mDone);
        root.addView(bar, -1, -2);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        // Zero height with weight 1 lets the grid fill everything below the bar.
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        mAdapter = new PickerAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowCamera && position == 0) {
                    takePhoto();
                } else {
                    // With the camera cell first, position 4 maps to mImages index 3.
                    toggle(mImages.get(mShowCamera ? position - 1 : position));
                }
            }
        });
        // The label shows the count of defaults before any tap.
        showDone();
        loadImages();
    }

    private void loadImages() {
        // Without permission, a request is made and loading resumes from
        // onRequestPermissionsResult once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            return;
        }
        mImages.clear();
        // Only the file path column is read, newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists are skipped, so cells only show files present
                // on disk.
                if (path != null && new File(path).isFile()) mImages.add(path);
            }
            cursor.close();
        }
        // Also needed when the list was cleared to empty, so the grid drops stale cells.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result when the request was interrupted, shows a toast and leaves
        // the grid empty.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else if (requestCode == REQUEST_STORAGE) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggle(String path) {
        // Single mode returns just the tapped path; default selections are not included.
        if (mMode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMax) {
            Toast.makeText(this, "最多选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        showDone();
        mAdapter.notifyDataSetChanged();
    }

    private void showDone() {
        // e.g. 完成(3/9) for three of nine.
        mDone.setText("完成(" + mSelected.size() + "/" + mMax + ")");
    }

    private void takePhoto() {
        // The photo would be added to the selection, so multi mode refuses it once the cap is
        // reached.
        if (mMode != MODE_SINGLE && mSelected.size() >= mMax) {
            Toast.makeText(this, "最多选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = mCaptureManager.dispatchTakePictureIntent();
            // No app can handle the capture intent; reported with the same toast as a failed file
            // setup.
            if (intent.resolveActivity(getPackageManager()) == null) throw new IllegalStateException();
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = mCaptureManager.getCurrentPhotoPath();
        // The file check requires that the camera actually wrote the photo; a cancelled capture or
        // a missing path returns nothing and keeps the picker open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && path != null && new File(path).isFile()) {
            // Single mode returns only the new photo; multi mode returns it together with the
            // existing selection.
            if (mMode == MODE_SINGLE) mSelected.clear();
            mSelected.add(path);
            finishWith(mSelected);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // In multi mode the list passed here is mSelected itself.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private class PickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell when the camera entry is shown.
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The camera cell has no item, so null is returned for it.
            return mShowCamera && position == 0 ? null : mImages.get(mShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are created once with children in a fixed order (image at 0, mark at 1, camera
            // label at 2) and reused through convertView; the lookups below depend on that order.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                // Cell height is a third of the grid width, so cells come out near square; 240 px
                // is used before the grid has been measured.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
                cell = new FrameLayout(PhotoPickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(-1, size));
                cell.setBackgroundColor(0xFFEEEEEE);
                ImageView image = new ImageView(PhotoPickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, -1, -1);
                TextView mark = new TextView(PhotoPickerActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setPadding(8, 4, 8, 4);
                cell.addView(mark, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(0xFF666666);
                cell.addView(camera, -1, -1);
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            boolean isCamera = mShowCamera && position == 0;
            cell.getChildAt(2).setVisibility(isCamera ? View.VISIBLE : View.GONE);
            if (isCamera) {
                // Clearing the Glide request stops a load started for a recycled image cell from
                // later filling the camera cell.
                Glide.clear(image);
                image.setImageDrawable(null);
                mark.setVisibility(View.GONE);
            } else {
                String path = (String) getItem(position);
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(image);
                boolean checked = mSelected.contains(path);
                // The selection mark is hidden in single mode, where nothing stays selected.
                mark.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
                mark.setText(checked ? "已选" : "未选");
                mark.setBackgroundColor(checked ? 0xFF2BB24C : 0x88000000);
            }
            return cell;
        }
    }
}
