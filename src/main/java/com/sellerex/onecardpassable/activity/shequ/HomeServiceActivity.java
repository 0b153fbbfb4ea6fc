/*
 * Shows a home-service page with an auto-playing ad banner above a list of service categories and
 * goods, and opens the community category page for a tapped category. onCreate reads the parent
 * ClassId and, only if the app holds a location, asks HomeServicePresenter for page 1 of data near
 * it. loadAdData, loadClassData and loadGoodsData are the entry points for ads, categories and
 * goods. Banner images are kept in imgesUrl, which loadBanner reads by position. The banner plays
 * from onResume until onStop.
 */
package com.sellerex.onecardpassable.activity.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.HomeServicePresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.RecyGoodsAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.myinterface.HomeServiceClickI;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门服务：广告和服务分类（ClassId），点击分类进入社区分类页
 */
public class HomeServiceActivity extends BaseActivity implements HomeServiceClickI, XBanner.XBannerAdapter {
    /**
     * Parent category id from the "ClassId" extra, 0 when absent; it is used only in the request
     * in onCreate.
     */
    int ClassId;
    HomeServicePresenter presenter = new HomeServicePresenter(this);
    XBanner mXBanner;
    RecyGoodsAdapter mAdapter;
    /**
     * Ad image addresses in banner order. loadBanner indexes this list by banner position, so it
     * is refilled before the banner gets its data.
     */
    List<String> imgesUrl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_service);
        ClassId = getIntent().getIntExtra("ClassId", 0);
        initView();
        PointLocationBean location = MainApp.getInstance().getLocation();
        // Without a location no request is sent, and the banner and list stay empty.
        if (location != null) {
            presenter.requestHomeServiceMenuData(mContext, 1, ClassId, location.getLatitude(), location.getLongitude(), 4, false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("上门服务");
        mXBanner = (XBanner) findViewById(R.id.banner_ad);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recy_home_service);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The header is inflated with the RecyclerView as its layout parent but not attached, so
        // the adapter decides where to place it.
        mAdapter = new RecyGoodsAdapter(mContext, LayoutInflater.from(mContext).inflate(R.layout.head_recy_goods, recyclerView, false));
        mAdapter.setOnHomeServiceClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Rebuilds imgesUrl from the ads in order, then passes it to the banner and sets this activity
     * as the image loader. As a result, banner position n shows the image of ad n.
     */
    public void loadAdData(List<LegouAdBean> adList) {
        imgesUrl.clear();
        for (LegouAdBean ad : adList) {
            imgesUrl.add(ad.getImg());
        }
        mXBanner.setData(imgesUrl, null);
        mXBanner.setmAdapter(this);
    }

    public void loadClassData(List<ClassBean> classList) {
        // Categories replace the adapter's class data, and the whole list is redrawn here;
        // loadGoodsData makes no notify call itself.
        mAdapter.updateClass(classList);
        mAdapter.notifyDataSetChanged();
    }

    public void loadGoodsData(List<RecomGoodsBean> goodsList) {
        mAdapter.update(goodsList);
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Treats the banner's item view as an ImageView and loads into it the address at the same
        // position in imgesUrl.
        Glide.with(this).load(imgesUrl.get(position)).into((ImageView) view);
    }

    /**
     * Passes the tapped category's own id and name; all four HomeServiceClickI callbacks end up
     * here.
     */
    private void toShequMenu(ClassBean bean) {
        Intent intent = new Intent(mContext, ShequMenuActivity.class);
        intent.putExtra("ClassId", bean.getClassId());
        intent.putExtra("TypeName", bean.getClassname());
        startActivity(intent);
    }

    @Override
    public void onAnmoClick(ClassBean bean) {
        toShequMenu(bean);
    }

    @Override
    public void onWeixiuClick(ClassBean bean) {
        toShequMenu(bean);
    }

    @Override
    public void onChushiClick(ClassBean bean) {
        toShequMenu(bean);
    }

    @Override
    public void onMeiyeClick(ClassBean bean) {
        toShequMenu(bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-play starts every time the activity returns to the front and is stopped in onStop
        // once it is hidden.
        mXBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mXBanner.stopAutoPlay();
    }
}
