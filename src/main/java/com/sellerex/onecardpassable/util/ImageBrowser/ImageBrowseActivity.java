/*
 * A full-screen image viewer built in code: a black FrameLayout holds a ViewPager of PhotoViews
 * and a white index label at the bottom. startActivity packs the URL list and start position into
 * the intent. onCreate reads them back, creates each page's PhotoView on demand and loads its URL
 * with Glide, while the page listener keeps the label in step with the selected page.
 */
package com.sellerex.onecardpassable.util.ImageBrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 全屏看图：左右滑动切换，双指缩放，点图片关闭；底部显示“当前/总数”
 */
public class ImageBrowseActivity extends Activity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    /**
     * The images list is stored as extras; position is the index to open at.
     */
    public static void startActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private ArrayList<String> mImages;
    private TextView mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing list becomes empty, so getCount returns 0 instead of failing.
        if (mImages == null) mImages = new ArrayList<>();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // -1 is MATCH_PARENT, so the pager fills the screen, and the label added after it draws on
        // top.
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        mIndex = new TextView(this);
        mIndex.setTextColor(Color.WHITE);
        mIndex.setPadding(0, 0, 0, 40);
        // -2 is WRAP_CONTENT; the label sits centred at the bottom, lifted by its 40px bottom
        // padding.
        root.addView(mIndex, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its PhotoView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built when the pager needs them and removed in destroyItem, so only
                // nearby images stay in memory.
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // A single tap anywhere on the image closes the viewer.
                        finish();
                    }
                });
                container.addView(photoView, -1, -1);
                // Glide is bound to this activity, so its loads follow the activity's lifecycle.
                Glide.with(ImageBrowseActivity.this).load(mImages.get(position)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // setCurrentItem does not report an unchanged page, so without the direct showIndex call,
        // opening at position 0 would leave the label empty.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shows a 1-based page number over the count: position 2 of 5 images gives "3/5".
        mIndex.setText((position + 1) + "/" + mImages.size());
    }
}
