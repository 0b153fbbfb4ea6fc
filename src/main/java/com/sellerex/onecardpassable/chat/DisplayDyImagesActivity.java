/*
 * Full-screen image viewer. It pages through the URLs passed in the "Images" string-array extra,
 * starting at the "curPage" index. Each page inflates a PhotoView, into which Glide loads the URL,
 * showing default_error when loading fails. The title reads "n/total" when there is more than one
 * image, otherwise a fixed label, and the page listener keeps it current. The pager is a
 * TryViewPager, so IllegalArgumentException from touch handling does not escape.
 */
package com.sellerex.onecardpassable.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class DisplayDyImagesActivity extends BaseActivity{
    TryViewPager viewPager;
    DisImagesViewAdapter mViewAdapter;
    TextView txtTitle;
    String[] imgs;
    /**
     * Index of the shown page. It starts from the extra, defaulting to 0, and onPageSelected
     * updates it.
     */
    int curPage=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_dyimages);
        Intent in = getIntent();
        if(in.hasExtra("curPage"))
            curPage = in.getIntExtra("curPage",0);
        // setTitle reads imgs.length, so the caller must supply this extra.
        imgs = in.getStringArrayExtra("Images");
        initView();
    }
    @Override
    public void initView(){
        super.initView();
        viewPager = (TryViewPager) findViewById(R.id.viewpager_display_images);
        txtTitle = (TextView) findViewById(R.id.tv_title);
        setTitle();
        mViewAdapter = new DisImagesViewAdapter(mContext,imgs);
        viewPager.setAdapter(mViewAdapter);
        // Called after setAdapter so the index refers to pages that exist.
        viewPager.setCurrentItem(curPage);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curPage = position;
                setTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void setTitle(){
        if(imgs.length>1){
            // curPage is zero-based. For example, page index 1 of 3 images shows "2/3".
            txtTitle.setText((curPage+1)+"/"+imgs.length);
        }else {
            txtTitle.setText("图片");
        }

    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    class DisImagesViewAdapter extends PagerAdapter {
        Context mContext;
        String[] imgs;
        SyncImageLoader mLoader;
        public DisImagesViewAdapter(Context context,String[] imgs){
            mContext =context;
            this.imgs =imgs;
            mLoader =  new SyncImageLoader(context);
        }

        @Override
        public int getCount() {

            // A null array gives zero pages rather than an exception.
            return imgs==null?0:imgs.length;

        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == o;
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup)container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Inflated without a parent so that it can be attached to the pager below. The
            // getParent check keeps the view from being added twice.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_display_images,null);
            PhotoView imgIcon = (PhotoView) view.findViewById(R.id.img_viewpager_images_icon);
            String imgUrl = imgs[position];
            Glide.with(mContext).load(imgUrl).error(R.mipmap.default_error).crossFade().into(imgIcon);
            if(view.getParent()==null) {
                ((ViewGroup) container).addView(view);
            }
            return view;
        }
    }
}
