/*
 * Shows one exchangeable good: an image banner, name, price, sales count, score and store tag,
 * plus a three-page pager of details, parameters and comments, with buttons to share, collect,
 * chat and start an exchange. onCreate binds the views, reads GoodId from the intent and creates
 * both presenters; onResume asks for the good's data on every resume. loadGoodsInfo, the
 * GoodDetailImpl callback that receives the result, fills the views and rebuilds the pager through
 * setupView. initView must run before that, since it creates the inflater setupView uses. Fields
 * such as salesprice, isfahuo and StoreUserId are written by loadGoodsInfo and later read by
 * onClick.
 */
package com.sellerex.onecardpassable.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.ShareWindowPresenter;
import com.sellerex.onecardpassable.Presenter.model.GoodDetailPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.GoodDetailImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.adapter.GoodsDetailCommentAdapter;
import com.sellerex.onecardpassable.adapter.GoodsDetailMorePagerAdapter;
import com.sellerex.onecardpassable.adapter.GoodsDetailtuWenAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.EvaluateBean;
import com.sellerex.onecardpassable.bean.GoodDetailBean;
import com.sellerex.onecardpassable.chat.ChatUtil;
import com.sellerex.onecardpassable.view.MyScrollView;
import com.sellerex.onecardpassable.view.ScrollViewContainer;
import com.sellerex.onecardpassable.window.ChooseStylesWindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.stx.xhb.xbanner.XBanner;

import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGoodDetailActivity extends BaseActivity implements GoodDetailImpl, XBanner.XBannerAdapter{
    @BindView(R.id.img_title_right)
    ImageView mKefu;
    @BindView(R.id.collection)
    ImageView mCollection;
    @BindView(R.id.banner_ad)
    XBanner mXBanner;
    @BindView(R.id.tv_gooddetail_goodname)
    TextView mTvGoodname;
    @BindView(R.id.tv_gooddetail_share)
    TextView mTvShare;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_gooddetail_sale_price)
    TextView mTvSalePrice;
    @BindView(R.id.tv_gooddetail_salecount)
    TextView mSalecount;
    @BindView(R.id.detail_info)
    TextView mDetailInfo;
    @BindView(R.id.tv_product_tag)
    TextView mTvProductTag;
    @BindView(R.id.topView)
    ScrollView mTopView;
    @BindView(R.id.viewpager_product_detail)
    ViewPager mViewPager;
    @BindView(R.id.second_scroll_sv)
    MyScrollView mSecondScrollSv;
    @BindView(R.id.scrollViewContainer)
    ScrollViewContainer mScrollViewContainer;
    @BindView(R.id.button)
    Button buttonNow;
    @BindView(R.id.activity_exchange_good_detail)
    LinearLayout mExchangeGoodDetail;
    @BindView(R.id.twxq_tv)
    TextView mTwxqTv;
    @BindView(R.id.csjs_tv)
    TextView mCsjsTv;
    @BindView(R.id.comm_tv)
    TextView mCommTv;
    @BindView(R.id.goods_score)
    RatingBar mGoodsScore;
    @BindView(R.id.tv_goods_level)
    TextView mTvGoodsLevel;
    @BindView(R.id.twxq_ll)
    LinearLayout mTwxqLl;
    @BindView(R.id.csjs_ll)
    LinearLayout mCsjsLl;
    @BindView(R.id.comm_ll)
    LinearLayout mCommLl;
    private double costprice;
    private double salesprice;
    private  String goodName;
    /**
     * Stays 1 when the intent has no GoodId extra; if the extra is present it replaces this, with
     * getIntExtra's default of 0.
     */
    int GoodId=1;
    private LayoutInflater mLayoutInflater;
    /**
     * Passed unchanged as the last argument of requestCollectGood; nothing here changes it.
     */
    private int type=1;
    /**
     * onClick treats 0 as not logged in; onResume reads it again, so a login in LoginActivity
     * takes effect on return.
     */
    private int userId;
    /**
     * Only the value 1 changes the collect icon in loadGoodsInfo.
     */
    private int iscollection;
    private int storeId;
    /**
     * 0 marks a good with no store owner: the product tag is shown, and the chat button opens
     * customer service instead of a private chat.
     */
    private int StoreUserId;
    ShareWindowPresenter mSharePresenter;
    GoodDetailPresenter presenter;
    List<String> detailsList;
    List<String>paramList;
    /**
     * setupView replaces it on every load; the pages are in the order details, parameters,
     * comments, and pager index 0, 1, 2 in onPageSelected and onClick relies on that order.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Kept so that setupView can remove the previous listener before adding a new one, because
     * loadGoodsInfo runs after every resume.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * The last selected pager page; setupView restores it, so a reload keeps the user on the same
     * tab.
     */
    int currentItem=0;
    /**
     * loadBanner reads it by banner position, so it must be the same list that was given to the
     * banner.
     */
    private List<String> imgesUrl;
    private PreferenceOpenHelper helper;
    /**
     * Read only by onClick, which passes it to ChooseStylesWindow; it stays 0 until the first
     * result arrives.
     */
    int isfahuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_good_detail);
        // Must come before any use of the @BindView fields, including the call to initView below.
        ButterKnife.bind(this);
        presenter = new GoodDetailPresenter(this);
        if (getIntent().hasExtra("GoodId")){
            GoodId = getIntent().getIntExtra("GoodId",0);
        }
        // Preferences named "user"; onClick writes buyType into them before opening the style
        // window.
        helper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        // Takes GoodId now, so the share window uses the intent's id or the default 1.
        mSharePresenter = new ShareWindowPresenter(mContext, GoodId, 1, userId);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.detail));
        String info = "注：兑换商品需收取<font color='#F24501'>10%</font>现金收费";
        // Html.fromHtml renders the font tag, so only the percentage appears in the given color.
        mDetailInfo.setText(Html.fromHtml(info));
        // setupView needs this inflater; it is set here, before onResume first asks for data.
        mLayoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = MainApp.getInstance().getUser_2().getUserId();
        /**
         *    请求商品详情数据
         */
        presenter.requestGoodDetailData(userId, GoodId);
    }

    @Override
    public void loadGoodsInfo(GoodDetailBean result) {
        if (result != null) {
            List<String> imgList = result.getImgArray();
            // A new list for each load, filled item by item from the bean's list; the banner and
            // loadBanner both use it.
            imgesUrl = new ArrayList<>();
            for (int i = 0;i < imgList.size();i++){
                imgesUrl.add(imgList.get(i));
            }
            mXBanner.setData(imgesUrl, null);
            // The banner is given only URLs; loadBanner on this activity draws each image.
            mXBanner.setmAdapter(this);
            mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                }
            });

                List<EvaluateBean>comList=result.getEvaluateArray();
                detailsList=result.getDetailsArray();
                paramList=result.getParaimgArray();
                isfahuo=result.getIsfahuo();
                mGoodsScore.setRating(result.getScore());
                // The same score drives the stars and the text, which ends with the suffix 分.
                mTvGoodsLevel.setText(result.getScore()+"分");
                goodName=result.getName();
                mTvGoodname.setText(goodName);
                salesprice=result.getSalesprice();
                costprice=result.getCostprice();
                StoreUserId =result.getUserId();
                storeId = result.getStoreId();
                // The product tag is visible only for goods whose owner id is 0.
                if(StoreUserId==0){
                    mTvProductTag.setVisibility(View.VISIBLE);
                }else {
                    mTvProductTag.setVisibility(View.GONE);
                }
                mTvSalePrice.setText(String.valueOf(salesprice));
                mSalecount.setText(getString(R.string.had_exchange_count,String.valueOf(result.getSales())));
                iscollection=result.getIscollection();
                // Only the value 1 changes the icon here.
                if(iscollection==1){
                    mCollection.setImageResource(R.mipmap.yishoucang_shangpin);
                }
            // Scrolls the upper area back to the top, so each reload starts at the top.
            mTopView.scrollTo(0,0);
            setupView(comList,detailsList,paramList);

        }
    }


    /**
     * Inflates three page views, gives each page's XRecyclerView its own adapter, sets them in
     * mViewPager in viewList order, and adds a page listener that colors the matching tab label.
     */
    private void setupView(List<EvaluateBean> comList, List<String> detailsList, List<String> paramList) {
        View paramView = mLayoutInflater.inflate(R.layout.view_goods_param, null);
        View tuwenView = mLayoutInflater.inflate(R.layout.view_tuwen_detail, null);
        // The comment page reuses the details layout, so its list is also found by R.id.tuwen_rv
        // below.
        View commentView = mLayoutInflater.inflate(R.layout.view_tuwen_detail, null);
        mTwxqTv.setTextColor(getResources().getColor(R.color.green_tag));
        mCsjsTv.setTextColor(getResources().getColor(R.color.black_txt));
        mCommTv.setTextColor(getResources().getColor(R.color.black_txt));
        viewList = new ArrayList<>();
        viewList.add(tuwenView);
        viewList.add(paramView);
        viewList.add(commentView);
        XRecyclerView tuwenXRecyclerView = (XRecyclerView) tuwenView.findViewById(R.id.tuwen_rv);
        initXRecycle(tuwenXRecyclerView);
        GoodsDetailtuWenAdapter detailtuWenAdapter=new GoodsDetailtuWenAdapter(ExchangeGoodDetailActivity.this,
                R.layout.item_gooddetail_list,detailsList,null);
        tuwenXRecyclerView.setAdapter(detailtuWenAdapter);
        XRecyclerView paramXRecyclerView = (XRecyclerView) paramView.findViewById(R.id.param_rv);
        initXRecycle(paramXRecyclerView);
        GoodsDetailtuWenAdapter detailparamAdapter=new GoodsDetailtuWenAdapter(ExchangeGoodDetailActivity.this,
                R.layout.item_gooddetail_list,paramList,null);
        paramXRecyclerView.setAdapter(detailparamAdapter);
        XRecyclerView commentRv = (XRecyclerView) commentView.findViewById(R.id.tuwen_rv);
        initXRecycle(commentRv);
        GoodsDetailCommentAdapter commentAdapter = new GoodsDetailCommentAdapter(mContext, R.layout.item_adapter_comment, comList, null);
        commentRv.setAdapter(commentAdapter);
        GoodsDetailMorePagerAdapter morePagerAdapter = new GoodsDetailMorePagerAdapter(viewList);
        mViewPager.setAdapter(morePagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        // Removes the listener from the previous load, so listeners don't pile up across resumes.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page, so that the next setupView opens the same one.
                currentItem = position;
                // Each case colors one label green_tag and the other two black_txt; the positions
                // follow the viewList order details, parameters, comments.
                switch (position) {
                    case 0:
                        mTwxqTv.setTextColor(getResources().getColor(R.color.green_tag));
                        mCsjsTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mCommTv.setTextColor(getResources().getColor(R.color.black_txt));
                        break;
                    case 1:
                        mTwxqTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mCsjsTv.setTextColor(getResources().getColor(R.color.green_tag));
                        mCommTv.setTextColor(getResources().getColor(R.color.black_txt));
                        break;
                    case 2:
                        mTwxqTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mCsjsTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mCommTv.setTextColor(getResources().getColor(R.color.green_tag));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }


    /**
     * Sets a list up for use inside the pager: linear layout, pull refresh off and no more
     * loading. A scroll listener lets the outer container slide only while the list is at its top.
     */
    public void initXRecycle(XRecyclerView view) {
        XRecyclerViewHelper.init().setLinearLayout(mContext, view);
        view.setRefreshProgressStyle(22);
        view.setLoadingMoreProgressStyle(7);
        view.setArrowImageView(R.drawable.abc_icon_down_arrow);
        view.setPullRefreshEnabled(false);
        view.setNoMore(true);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // let the outer container slide only while the list is scrolled to its top
                if (!recyclerView.canScrollVertically(-1)) {
                    mScrollViewContainer.setScrollViewSlip(true);
                } else {
                    mScrollViewContainer.setScrollViewSlip(false);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_gooddetail_share,R.id.button,R.id.collection,R.id.img_title_right,R.id.twxq_ll,R.id.csjs_ll,R.id.comm_ll})
    public void onClick(View view) {
        // Views are matched by reference to the bound fields, not by id, so each id in @OnClick
        // needs its field bound for its branch to run.
        if (view == mTvShare) {
            mSharePresenter.displayShareWindow(mExchangeGoodDetail);
        }else if (view==buttonNow){
            // A userId of 0 means logged out; the user is sent to LoginActivity, and onResume
            // reads userId again on return.
            if (userId == 0) {
                ToastUtil.show(mContext, "请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            } else {
                helper.putInt("buyType", 1);
                // The window gets the id, the sale price and isfahuo from the last result; before
                // any result, salesprice is 0.0 and isfahuo is 0.
                ChooseStylesWindow window=new ChooseStylesWindow(mContext,GoodId,salesprice,isfahuo);
                window.showLocation(buttonNow, 0, 0, 0);
            }
        }else if (view==mCollection){
            presenter.requestCollectGood(mContext,userId,GoodId,type);
        }else if (view == mKefu) {
            // Needs both a current user object and a nonzero id; otherwise the login screen opens.
            if (MainApp.getInstance().getUser_2() != null && userId != 0) {
                // Goods with an owner open a private chat with that owner, which is refused if the
                // owner is the current user; goods whose owner id is 0 go to customer service.
                if (StoreUserId != 0) {
                    if (userId == StoreUserId) {
                        ToastUtil.show(this, "不能和自己聊天");
                    } else {
                        ChatUtil.startPrivateChat(mContext, String.valueOf(StoreUserId), "店家咨询");
                    }
                } else {
                    ChatUtil.startCustomerServiceChat(mContext, "KEFU_SERVICE_ID_PLACEHOLDER",
                            "在线客服咨询", new CSCustomServiceInfo());
                }

            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }else if (view == mTwxqLl) {
            // Index 0, 1 and 2 match the viewList order in setupView.
            mViewPager.setCurrentItem(0);
        } else if (view == mCsjsLl) {
            mViewPager.setCurrentItem(1);
        } else if (view == mCommLl) {
            mViewPager.setCurrentItem(2);

        }
    }
    /**
     * Picks the icon from the message text: if it contains 收藏成功 the collected icon is shown, if it
     * contains 取消收藏 the uncollected icon is shown, and any other text leaves the icon as it is.
     */
    public void setCollect(String info){
        if(info.contains("收藏成功")){
            mCollection.setImageResource(R.mipmap.yishoucang_shangpin);
        }else if (info.contains("取消收藏")){
            mCollection.setImageResource(R.mipmap.shoucang_shangpin);
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // position indexes imgesUrl, the list given to setData. Failed loads show R.mipmap.legou,
        // and DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(this).load(imgesUrl.get(position)).error(R.mipmap.legou).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().crossFade()
                .into((ImageView) view);
    }

}
