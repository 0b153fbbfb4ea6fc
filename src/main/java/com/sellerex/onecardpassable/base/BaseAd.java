/*
 * Drives an ad carousel: initAdView finds a ViewPager and a row for indicator dots inside a root
 * view, and each build method inflates one ImageView page per non-null ad, rebuilds the dots and
 * hands the pages to the adapter. Page changes move the highlighted dot, and a page click passes
 * its ad to the listener set through setAdClickListener. initAdView must run first, because the
 * build methods do nothing while viewPagerAdapter is null.
 */
package com.sellerex.onecardpassable.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.LogY;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ViewPagerAdapter;
import com.sellerex.onecardpassable.bean.AdBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.myinterface.view.AdClickView;

import java.util.ArrayList;
import java.util.List;

public class BaseAd {
    /**
     * Used to inflate the page and dot views.
     */
    Context mContext;

    SyncImageLoader mImageLoader;

    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Set together with viewPager, so it is only assigned when the root view contains the pager.
     */
    LinearLayout layoutCicle;
    ImageView[] imgCircleList;
    /**
     * The dot that is currently highlighted, so the next selection can reset it to the plain
     * image.
     */
    ImageView imgOldCircle;
    AdClickView adClickView;


    public BaseAd(Context context) {
        mContext = context;
        mImageLoader = ImageUtil.getInstance(context);
    }

    public void setAdClickListener(AdClickView adClickView) {
        this.adClickView = adClickView;
    }

    /**
     * If the root view has no ad pager, every field stays null and later build calls log and
     * return without doing anything.
     */
    public void initAdView(View rootView) {
        if (rootView.findViewById(R.id.viewpager_ad_part) != null) {
            //营销推广
            viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_ad_part);
            viewPagerAdapter = new ViewPagerAdapter();
            viewPager.setAdapter(viewPagerAdapter);
            layoutCicle = (LinearLayout) rootView.findViewById(R.id.layout_ad_part);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // The page position doubles as the dot index, because dots are built one per
                    // page.
                    selectAdCircle(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }


    public void buildAdList(final List<AdBean> adList) {
        LogY.i("??" + (viewPagerAdapter == null || adList == null) + "  " + (adList != null ? adList.size() : 0));
        if (viewPagerAdapter != null && adList != null) {
            int adSize = adList.size();
            List<View> adViewList = new ArrayList<>();
            for (int i = 0; i < adSize; i++) {
                final AdBean ad = adList.get(i);
                // Null entries get no page, and the dots are built from the pages only.
                if (ad != null) {
                    ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_ad, null);
                    // Placeholder shown right away, before the image loads, and kept when the URL
                    // is blank.
                    imageView.setImageResource(R.mipmap.pic_store);
                    if (!StringUtil.isBlank(ad.getImgUrl()))
                        mImageLoader.displayImage(imageView, "", ad.getImgUrl());
                    else
                        imageView.setImageResource(R.mipmap.pic_store);
                    adViewList.add(imageView);
                    //初始化广告点击事件
                    imageView.setTag(i);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            // Reads the list captured when the pages were built, so it must not be
                            // changed afterwards.
                            AdBean ad = adList.get(pos);
                            if (adClickView != null) {
                                adClickView.OnAdClick(ad);
                            }
                        }
                    });
                }
            }
            //绑定广告小圆点
            buildAdCircle(adViewList.size());
            // Hands over the new pages only after the dot row has been rebuilt to match their
            // count.
            viewPagerAdapter.update(adViewList);
        }
    }

    public void buildLegouAdList(final List<LegouAdBean> adList) {
        LogY.i("??" + (viewPagerAdapter == null || adList == null) + "  " + (adList != null ? adList.size() : 0));
        if (viewPagerAdapter != null && adList != null) {
            int adSize = adList.size();
            List<View> adViewList = new ArrayList<>();
            for (int i = 0; i < adSize; i++) {
                final LegouAdBean ad = adList.get(i);
                if (ad != null) {
                    ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_ad, null);
                    // This variant shows only the placeholder image; no URL is loaded for these
                    // ads.
                    imageView.setImageResource(R.mipmap.pic_store);
                    adViewList.add(imageView);
                    //初始化广告点击事件
                    imageView.setTag(i);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            LegouAdBean ad = adList.get(pos);
                            if (adClickView != null) {
                                adClickView.OnAdClick(ad);
                            }
                        }
                    });
                }
            }
            //绑定广告小圆点
            buildAdCircle(adViewList.size());
            viewPagerAdapter.update(adViewList);
        }
    }


    /**
     * 绑定广告小圆点
     */
    private void buildAdCircle(int size) {
        // Earlier dots and the selection state are cleared first, so fewer than two pages leaves
        // no stale dots behind.
        layoutCicle.removeAllViews();
        imgCircleList = null;
        imgOldCircle = null;
        // Zero or one page gets no dots, and imgCircleList stays null, so selectAdCircle does
        // nothing.
        if (size >= 2) {
            imgCircleList = new ImageView[size];
            LogY.i("-----------" + size);
            for (int i = 0; i < size; i++) {
                ImageView img = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_ad_circle, null);
                // Only the first dot is set to the selected image, to match page 0; the others
                // keep the layout's default image.
                if (i == 0) {
                    img.setImageResource(R.mipmap.nav_circle_select);
                    imgOldCircle = img;
                }
                imgCircleList[i] = img;
                layoutCicle.addView(img);
            }
        }
    }

    private void selectAdCircle(int position) {
        // The bounds check ignores positions that have no dot, for example after the list has
        // shrunk.
        if (imgCircleList != null && position < imgCircleList.length) {
            //取消上一个选中状态
            if (imgOldCircle != null) {
                imgOldCircle.setImageResource(R.mipmap.nav_circle_bg);
            }
            imgCircleList[position].setImageResource(R.mipmap.nav_circle_select);
            imgOldCircle = imgCircleList[position];
        }
    }
}
