/*
 * Shows one product's details. onCreate reads the product id and builds the presenters, and each
 * onResume re-reads the user id and asks GoodDetailPresenter for the product data. The presenter
 * is built with this activity, which implements GoodDetailImpl's loadGoodsInfo. That method fills
 * the header views and the image banner, then builds the three tab fragments. The banner draws
 * each page through loadBanner, which reads the URL list kept from the last load. The share label
 * opens a share window over the page root. The buy button either sends a user with id 0 to login
 * or opens the order screen.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gxz.library.StickyNavLayout;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.ShareWindowPresenter;
import com.sellerex.onecardpassable.Presenter.model.GoodDetailPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.GoodDetailImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.activity.onecard.fragment.CommentListViewFragment;
import com.sellerex.onecardpassable.activity.onecard.fragment.ProductDetailFragment;
import com.sellerex.onecardpassable.activity.onecard.fragment.ProductParamFragment;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.bean.EvaluateBean;
import com.sellerex.onecardpassable.bean.GoodDetailBean;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseActivity implements GoodDetailImpl, View.OnClickListener, XBanner.XBannerAdapter {

    private TextView mScore;

    private RatingBar mBar;

    /**
     * Product id. It stays 1 unless the launching intent carries a "GoodId" extra.
     */
    int GoodId = 1;

    private LinearLayout mTop;

    private ViewPager mViewPager;

    private PreferenceOpenHelper helper;

    /**
     * Tab labels. Their order sets the order in which addFragment places the fragments.
     */
    private String[] titles = {"详情", "评论", "购买须知"};
    private List<BaseFragment> mFragments = new ArrayList<>();

    ProductDetailFragment proDetailFragment;
    ProductParamFragment proIntroFragment;
    CommentListViewFragment commentFragment;

    SlidingTabLayout mNavigBar;

    private StickyNavLayout mSticky;

    private XBanner mXBanner;

    TextView tvGoodName;

    TextView tvSalePrice;

    TextView tvMarketPrice;

    Button btnBuyNow;

    TextView tvShare;

    TextView tvSaleCount;

    LinearLayout goodDetail;


    /**
     * Banner image URLs from the last load that had images. loadBanner indexes this list by page
     * position.
     */
    private List<String> imgesUrl;


    /**
     * Last stick state reported by the StickyNavLayout listener. initView resets it to false.
     */
    private boolean lastIsTopHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        helper = new PreferenceOpenHelper(mContext,"user");
        // onClick treats a user id of 0 as not logged in.
        userId = MainApp.getInstance().getUser_2().getUserId();
        presenter = new GoodDetailPresenter(this);

        // The id is read before the share presenter is built, because that presenter takes it. An
        // extra that is not an int yields 0.
        if (getIntent().hasExtra("GoodId")) {
            GoodId = getIntent().getIntExtra("GoodId", 0);
        }

        mSharePresenter = new ShareWindowPresenter(mContext,GoodId,1,userId);

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.detail));
        mSticky = (StickyNavLayout) findViewById(R.id.id_stick);
        mTop = (LinearLayout) findViewById(R.id.id_stickynavlayout_topview);
        mNavigBar = (SlidingTabLayout) findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);

        goodDetail = (LinearLayout) findViewById(R.id.activity_good_detail);
        LinearLayout head = (LinearLayout) mTop.findViewById(R.id.layout_head_product);
        mXBanner = (XBanner) head.findViewById(R.id.banner_ad);
        tvGoodName = (TextView) head.findViewById(R.id.tv_gooddetail_goodname);
        tvSalePrice = (TextView) head.findViewById(R.id.tv_gooddetail_sale_price);
        tvMarketPrice = (TextView) head.findViewById(R.id.tv_gooddetail_market_price);
        tvShare = (TextView) head.findViewById(R.id.tv_gooddetail_share);
        tvSaleCount = (TextView) head.findViewById(R.id.tv_gooddetail_salecount);
        btnBuyNow = (Button) head.findViewById(R.id.btn_gooddetail_buynow);
        mBar = (RatingBar) head.findViewById(R.id.goods_score);
        mScore = (TextView) head.findViewById(R.id.tv_goods_level);

        tvShare.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);

        mSticky.setIsStickNav(false);

        lastIsTopHidden = false;
        mSticky.setOnStickStateChangeListener(onStickStateChangeListener);

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadGoodsInfo(GoodDetailBean bean) {
        // A null bean leaves every view and the tabs as they were.
        if (null != bean) {
            List<String> imgList = bean.getImgArray();
            // The banner is replaced only when images came back. Otherwise it keeps the previous
            // pages and imgesUrl.
            if (null != imgList && !imgList.isEmpty()) {
                // The images go into a fresh list held by this activity, which loadBanner later
                // reads by position.
                imgesUrl = new ArrayList<>();
                imgesUrl.addAll(imgList);
                mXBanner.setData(imgesUrl, null);
                mXBanner.setmAdapter(this);

                mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, int position) {
                    }
                });
            }
            List<EvaluateBean> comList = bean.getEvaluateArray();
            detailsList = bean.getDetailsArray();
            paramList = bean.getParaimgArray();
            goodName = bean.getName();
            tvGoodName.setText(goodName);
            salesprice = bean.getSalesprice();
            costprice = bean.getCostprice();
            tvSalePrice.setText(String.valueOf(salesprice));
            // Market price is the tag string followed by costprice, so 99.0 shows as the tag plus
            // "99.0".
            tvMarketPrice.setText(getString(R.string.market_price_tag) + costprice);
            tvSaleCount.setText(getString(R.string.had_sale_count, String.valueOf(bean.getSales())));
            mBar.setRating(bean.getScore());
            // The score is shown as the number plus the 分 suffix, so 4.5 gives "4.5分".
            mScore.setText(bean.getScore() + "分");

            setupView(comList, detailsList, paramList);
        }
    }

    private void setupView(List<EvaluateBean> comList, List<String> detailsList, List<String> paramList) {
        // New fragments are made on every successful load, so each onResume reload replaces the
        // tab pages.
        proDetailFragment = ProductDetailFragment.newInstance(0, detailsList);
        proIntroFragment = ProductParamFragment.newInstance(1, paramList);
        commentFragment = CommentListViewFragment.newInstance(2, comList);

        addFragment(proDetailFragment, proIntroFragment, commentFragment);
    }


    ShareWindowPresenter mSharePresenter;
    private int userId;

    private double salesprice;
    private double costprice;
    private String goodName;
    List<String> detailsList;
    List<String> paramList;

    GoodDetailPresenter presenter;

    @Override
    public void onClick(View v) {
        if (v == tvShare) {
            mSharePresenter.displayShareWindow(goodDetail);
        }else if (v == btnBuyNow) {
            // A user id of 0 counts as not logged in: show a prompt, open login and close this
            // page.
            if (userId == 0) {
                ToastUtil.show(mContext,"请先登录");
                startActivity(new Intent(mContext,LoginActivity.class));
                finish();
            }else {
                // The order screen gets the id, both prices and the name as extras. buyType 2 is
                // saved in the "user" preferences before it starts.
                Intent intent = new Intent(mContext,OnecardCommitOrderActivity.class);
                intent.putExtra("GoodId",GoodId);
                intent.putExtra("GoodPrice",costprice);
                intent.putExtra("CostPrice",salesprice);
                intent.putExtra("GoodName",goodName);
                helper.putInt("buyType",2);
                startActivity(intent);
            }

        }
    }


    /**
     * Only records the latest stick state. Scroll percent updates are ignored.
     */
    private StickyNavLayout.onStickStateChangeListener onStickStateChangeListener = new StickyNavLayout.onStickStateChangeListener() {
        @Override
        public void scrollPercent(float percent) {
        }

        @Override
        public void isStick(boolean isTopHidden) {

//            存储之前的状态
            if (lastIsTopHidden != isTopHidden) {
                lastIsTopHidden = isTopHidden;
            }
        }
    };

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Loads the URL at this page position into the page's ImageView. It caches on disk and
        // shows the legou image on error.
        Glide.with(this)
                .load(imgesUrl.get(position))
                .error(R.mipmap.legou)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into((ImageView) view);
    }

    private void addFragment(ProductDetailFragment fragment, final ProductParamFragment mfragment, final CommentListViewFragment cfragment) {
        // The list is cleared first, so a repeated load does not append a second set of pages.
        mFragments.clear();
        // Pages follow titles: detail at 0, comments at 1, params at 2.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                mFragments.add(fragment);
            } else if (i == 1){
                mFragments.add(cfragment);
            } else if (i == 2){
                mFragments.add(mfragment);
            }
        }
        FragmentsViewPagerAdapter adapter = new FragmentsViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // The tab strip takes its labels from titles and stays in step with the pager.
        mNavigBar.setViewPager(mViewPager, titles);
        mNavigBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a login done on another screen is used before the request
        // goes out.
        userId = MainApp.getInstance().getUser_2().getUserId();
        presenter.requestGoodDetailData(userId, GoodId);
        // Banner autoplay runs only between onResume and onStop.
        mXBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mXBanner.stopAutoPlay();
    }

}
