/*
 * Opens a screen whose content is its layout and whose title comes from a string resource.
 * onCreate inflates the layout and creates a BaseAd with the activity context, then calls
 * initView.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.RecyAdPicGridAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.BaseAd;

public class LeGouCityActivity extends BaseActivity {
    RecyclerView recyclerView;
    RecyAdPicGridAdapter recyAdPicGridAdapter;
    BaseAd baseAd ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_le_gou_city);
        baseAd = new BaseAd(mContext);
        initView();

    }

    @Override
    public void initView() {
        // The base setup runs first, and only then is the title set.
        super.initView();
        setTitleName(getString(R.string.tesco_city));
    }
}
