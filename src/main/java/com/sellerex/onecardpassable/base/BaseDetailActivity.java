/*
 * Base for detail screens built on a parallax view pager. On create it keeps itself as mContext,
 * gets the loading dialog and builds a BaseAd helper. It offers helpers for the back button,
 * title, ad banner and progress dialog, and subclasses supply setupAdapter, initValues and
 * scrollHeader.
 */
package com.sellerex.onecardpassable.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.desmond.parallaxviewpager.ParallaxViewPagerBaseActivity;
import com.sellerex.sellerex.Util.LoadingDialogUtil;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.AdBean;

import java.util.List;

public abstract class BaseDetailActivity extends ParallaxViewPagerBaseActivity {
    public Dialog mDialogLoading;
    public Context mContext;
    BaseAd baseAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDialogLoading = LoadingDialogUtil.getInstance(mContext);
        baseAd = new BaseAd(mContext);
    }

    @Override
    protected abstract void setupAdapter();

    @Override
    protected abstract void initValues();

    @Override
    protected abstract void scrollHeader(int scrollX);

    /**
     * A layout without img_back is allowed; the back handler is then skipped.
     */
    public void initView() {
        if (findViewById(R.id.img_back) != null) {
            findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    public void setTitleName(String str) {
        // Does nothing when the layout has no tv_title.
        if (findViewById(R.id.tv_title) != null) {
            TextView txt = (TextView) findViewById(R.id.tv_title);
            txt.setText(str);
        }
    }

    /**
     * A null view is ignored, so the ad helper is only bound to a real view.
     */
    public void initAdView(View view) {
        if (view != null) {
            baseAd.initAdView(view);
        }
    }

    public void buildAdData(List<AdBean> strings) {
        baseAd.buildAdList(strings);
    }

    /**
     * The null and isShowing checks make extra showProgress or hideProgress calls harmless.
     */
    public void showProgress() {
        if (mDialogLoading != null && !mDialogLoading.isShowing()) {
            mDialogLoading.show();
        }
    }

    public void hideProgress() {
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }
}
