/*
 * Shows one product: onCreate reads the product id and store name from the Intent and creates a
 * GoodDetailPresenter tied to this activity, and every onResume asks it again for that product on
 * behalf of the current user. The data arrives in loadGoodsInfo, which fills the banner, prices,
 * rating and favourite icon; then setupView builds a three-page ViewPager holding detail images,
 * parameter images and comments. onClick routes the bound views to share, buy, chat, store,
 * favourite or tab switching, and the share, buy and chat branches send a user who is not logged
 * in to the login screen. currentItem and mPageChangeListener persist across reloads, so repeated
 * loads keep the chosen tab without stacking listeners.
 */
package com.sellerex.onecardpassable.activity.LegouCity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.adapter.GoodsDetailCommentAdapter;
import com.sellerex.onecardpassable.adapter.GoodsDetailMorePagerAdapter;
import com.sellerex.onecardpassable.adapter.GoodsDetailtuWenAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.EvaluateBean;
import com.sellerex.onecardpassable.bean.GoodDetailBean;
import com.sellerex.onecardpassable.chat.ChatUtil;
import com.sellerex.onecardpassable.view.ScrollViewContainer;
import com.sellerex.onecardpassable.window.ChooseStylesWindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.stx.xhb.xbanner.XBanner;

import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * GoodDetailImpl supplies the loadGoodsInfo callback, and XBanner.XBannerAdapter makes the banner
 * call loadBanner for each image it shows.
 */
public class LegouGoodDetailActivity extends BaseActivity implements GoodDetailImpl, XBanner.XBannerAdapter {
    @BindView(R.id.legou_banner_ad)
    XBanner mXBanner;
    @BindView(R.id.legou_tv_gooddetail_goodname)
    TextView tvGoodName;
    @BindView(R.id.legou_tv_gooddetail_share)
    TextView tvShare;
    @BindView(R.id.legou_tv_gooddetail_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.legou_tv_gooddetail_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.legou_tv_gooddetail_salecount)
    TextView tvSaleCount;
    @BindView(R.id.legou_goods_score)
    RatingBar mLegouScore;
    @BindView(R.id.legou_tv_goods_level)
    TextView mLegouLevel;
    @BindView(R.id.topView)
    ScrollView mTopView;
    @BindView(R.id.legou_twxq_tv)
    TextView mLegouTwxqTv;
    @BindView(R.id.legou_csjs_tv)
    TextView mLegouCsjsTv;
    @BindView(R.id.legou_comm_tv)
    TextView mLegouCommTv;
    @BindView(R.id.tv_product_tag)
    TextView mTvProductTag;
    @BindView(R.id.legou_viewpager_product_detail)
    ViewPager mViewPager;

    @BindView(R.id.scrollViewContainer)
    ScrollViewContainer mScrollViewContainer;
    @BindView(R.id.kefu_ll)
    LinearLayout keLL;
    @BindView(R.id.store_ll)
    LinearLayout storeLL;
    @BindView(R.id.collected_iv)
    ImageView shoucangIv;
    @BindView(R.id.collected_ll)
    LinearLayout shoucangLL;
    @BindView(R.id.btn_gooddetail_buynow)
    Button btnBuyNow;

    @BindView(R.id.activity_good_detail)
    LinearLayout mActivityGoodDetail;


    private LayoutInflater mLayoutInflater;
    /*
    * 图文详情、参数介绍、评论三个标签
    * */
    @BindView(R.id.legou_twxq_ll)
    LinearLayout mLegouTwxqLl;
    @BindView(R.id.legou_csjs_ll)
    LinearLayout mLegouCsjsLl;
    @BindView(R.id.legou_comm_ll)
    LinearLayout mLegouCommLl;
    @BindView(R.id.legou_detail_info)
    TextView mLegouDetailInfo;


    //商品ID
    int GoodId = 1;

    /**
     * Created anew on each share tap, holding the product id and user id current at that moment.
     */
    ShareWindowPresenter mSharePresenter;


    /**
     * Set from the loaded bean; a value of 1 shows the collected icon.
     */
    private int iscollection;
    /**
     * Sent with every favourite request; nothing in this class changes it.
     */
    private int type = 1;//收藏商品的商品类别


    /**
     * A value of 0 marks a product with no seller user: the product tag is shown, and the chat
     * button opens customer service instead of a private chat.
     */
    private int StoreUserId = 0;//店家的用户id(用于咨询聊天)

    /**
     * Backed by the "user" preference file; the buy branch writes buyType into it before opening
     * the style window.
     */
    private PreferenceOpenHelper helper;


    GoodDetailPresenter presenter;
    /**
     * Copy of the bean's image list; loadBanner indexes into it by banner position.
     */
    private List<String> imgesUrl;
    /**
     * A value of 0 is read as not logged in by the share, buy and chat branches of onClick.
     */
    private int userId;
    /**
     * A value of 0 means there is no store page, and the store button then only shows a toast.
     */
    private int storeId;

    private String StoreName;//商品的店家

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legou_good_detail);
        // Views must be bound before the presenter or any later method touches them.
        ButterKnife.bind(this);
        presenter = new GoodDetailPresenter(this);
        if (getIntent().hasExtra("GoodId")) {
            // Read only when present, so GoodId keeps its default of 1 if the caller passes no id.
            GoodId = getIntent().getIntExtra("GoodId", 0);
        }
        if (getIntent().hasExtra("StoreName")) {
            StoreName = getIntent().getStringExtra("StoreName");
        }
        helper = new PreferenceOpenHelper(mContext, "user");
        // Read here and again in onResume, because a login started from this screen can change the
        // user before the screen comes back.
        userId = MainApp.getInstance().getUser_2().getUserId();//当前登录用户的id
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.detail));
        // Kept for setupView, which inflates the three pager pages again on every load.
        mLayoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = MainApp.getInstance().getUser_2().getUserId();//当前登录用户的id
        // Requests the product on every resume, not only in onCreate, so each return to the screen
        // reloads it, favourite state included, for the current user, and each reload rebuilds the
        // pager through loadGoodsInfo.
        presenter.requestGoodDetailData(userId, GoodId);
    }

    private double salesprice;

    @Override
    public void loadGoodsInfo(GoodDetailBean bean) {
        // A null bean leaves every view as it was.
        if (bean != null) {
            List<String> imgList = bean.getImgArray();
            // Rebuilt as a new list on each load so that setData and loadBanner read the same,
            // current image URLs.
            imgesUrl = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                imgesUrl.add(imgList.get(i));
            }
            isfahuo = bean.getIsfahuo();

            //配置广告图Banner
            mXBanner.setData(imgesUrl, null);
            // The adapter is this activity, so the images are drawn by loadBanner below.
            mXBanner.setmAdapter(this);
            mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {

                }
            });
            storeId = bean.getStoreId();//根据商品转入对应商铺

            //评论信息
            List<EvaluateBean> comList = bean.getEvaluateArray();
            //详情信息
            detailsList = bean.getDetailsArray();
            //参数信息
            paramList = bean.getParaimgArray();
            //是否收藏
            iscollection = bean.getIscollection();
            // Only the collected state sets an icon here; any other value leaves the icon
            // currently shown.
            if (iscollection == 1) {
                shoucangIv.setImageResource(R.mipmap.yishoucang_shangpin);
            }
            //商品详情
            tvGoodName.setText(bean.getName());

            salesprice = bean.getSalesprice();
            StoreUserId = bean.getUserId();
            storeId = bean.getStoreId();
            // A product whose seller user id is 0 shows the product tag; any other seller hides
            // it.
            if (StoreUserId == 0) {
                mTvProductTag.setVisibility(View.VISIBLE);
            } else {
                mTvProductTag.setVisibility(View.GONE);
            }
            // Shown without formatting, so a price of 12.5 reads as 12.5 and a price of 12 reads
            // as 12.0.
            tvSalePrice.setText(String.valueOf(salesprice));
            tvMarketPrice.setText(getString(R.string.cost_price_tag) + bean.getCostprice());

            tvSaleCount.setText(getString(R.string.had_sale_count, String.valueOf(bean.getSales())));

            //设置商品分值
            mLegouScore.setRating(bean.getScore());
            mLegouLevel.setText(bean.getScore() + "分");

            // Each load returns the top scroll view to its start, since the same screen is
            // refilled on every resume.
            mTopView.scrollTo(0, 0);

            setupView(comList, detailsList, paramList);
        }
    }

    List<String> detailsList;
    List<String> paramList;

    private List<View> viewList = new ArrayList<>();
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Builds three fresh pages on each call and installs a new adapter; index 0 is the detail
     * images, 1 the parameters and 2 the comments, and both onPageSelected and the tab branches of
     * onClick rely on that order.
     */
    private void setupView(List<EvaluateBean> comList, List<String> detailsList, List<String> paramList) {

        View paramView = mLayoutInflater.inflate(R.layout.view_goods_param, null);
        //图文详情的View

        View tuwenView = mLayoutInflater.inflate(R.layout.view_tuwen_detail, null);

        // The comment page reuses the detail layout, so its list is found below by the same
        // tuwen_rv id.
        View commentView = mLayoutInflater.inflate(R.layout.view_tuwen_detail, null);

        // 每次加载都重建页面列表，避免重复加载时页面累加
        viewList = new ArrayList<>();
        viewList.add(tuwenView);
        viewList.add(paramView);
        viewList.add(commentView);

        XRecyclerView tuwenXRecyclerView = (XRecyclerView) tuwenView.findViewById(R.id.tuwen_rv);
        initXRecycle(tuwenXRecyclerView);
        GoodsDetailtuWenAdapter detailtuWenAdapter = new GoodsDetailtuWenAdapter(this, R.layout.item_gooddetail_list, detailsList, null);
        tuwenXRecyclerView.setAdapter(detailtuWenAdapter);

        XRecyclerView paramXRecyclerView = (XRecyclerView) paramView.findViewById(R.id.param_rv);
        initXRecycle(paramXRecyclerView);
        GoodsDetailtuWenAdapter detailparamAdapter = new GoodsDetailtuWenAdapter(this, R.layout.item_gooddetail_list, paramList, null);
        paramXRecyclerView.setAdapter(detailparamAdapter);

        XRecyclerView commentRv = (XRecyclerView) commentView.findViewById(R.id.tuwen_rv);
        initXRecycle(commentRv);
        GoodsDetailCommentAdapter commentAdapter = new GoodsDetailCommentAdapter(mContext, R.layout.item_adapter_comment, comList, null);
        commentRv.setAdapter(commentAdapter);


        // The adapter takes the whole page list, so the order of the adds above becomes the page
        // order.
        GoodsDetailMorePagerAdapter morePagerAdapter = new GoodsDetailMorePagerAdapter(viewList);

        mViewPager.setAdapter(morePagerAdapter);

        // Reopens the tab last chosen, so a reload on resume keeps the user on that page;
        // currentItem is 0 on the first load.
        mViewPager.setCurrentItem(currentItem);
        // The previous load's listener is removed first; without this, each resume would add one
        // more listener to the same pager.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so the next setupView call can reopen this page.
                currentItem = position;
                // The chosen tab's label turns green_tag and the other two black_txt; with three
                // pages no other position can arrive.
                switch (position) {
                    case 0:
                        mLegouTwxqTv.setTextColor(getResources().getColor(R.color.green_tag));
                        mLegouCsjsTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mLegouCommTv.setTextColor(getResources().getColor(R.color.black_txt));
                        break;
                    case 1:
                        mLegouTwxqTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mLegouCsjsTv.setTextColor(getResources().getColor(R.color.green_tag));
                        mLegouCommTv.setTextColor(getResources().getColor(R.color.black_txt));
                        break;
                    case 2:
                        mLegouTwxqTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mLegouCsjsTv.setTextColor(getResources().getColor(R.color.black_txt));
                        mLegouCommTv.setTextColor(getResources().getColor(R.color.green_tag));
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
     * Gives each of the three lists the same setup: a linear layout through the helper,
     * pull-to-refresh off, and the list marked as having nothing more to load.
     */
    private void initXRecycle(XRecyclerView view) {
        XRecyclerViewHelper.init().setLinearLayout(mContext, view);

        view.setRefreshProgressStyle(22);
        view.setLoadingMoreProgressStyle(7);

        view.setArrowImageView(R.drawable.abc_icon_down_arrow);
        view.setPullRefreshEnabled(false);
        // Each adapter receives its full list in setupView, so the list has no further page to
        // load.
        view.setNoMore(true);

        // 列表滚动到顶部时才允许外层容器滑动
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll of the inner list, so whether the outer container may slide
                // follows the list's position continuously.
                super.onScrolled(recyclerView, dx, dy);
                // The list counts as at its start when it cannot scroll up any further.
                // Otherwise the outer container is kept from sliding.
                if (!recyclerView.canScrollVertically(-1)) {
                    mScrollViewContainer.setScrollViewSlip(true);
                } else {
                    mScrollViewContainer.setScrollViewSlip(false);
                }
            }
        });
    }

    /**
     * Taken from the bean and passed to ChooseStylesWindow on buy; it stays 1 until a bean
     * arrives.
     */
    int isfahuo = 1;
    /**
     * Chooses the icon from the reply text: a message containing 收藏成功 shows the collected icon,
     * one containing 取消收藏 the uncollected icon, and any other message changes nothing.
     */
    public void setCollect(String message) {
        if (message.contains("收藏成功")) {
            shoucangIv.setImageResource(R.mipmap.yishoucang_shangpin);
        } else if (message.contains("取消收藏")) {
            shoucangIv.setImageResource(R.mipmap.shoucang_shangpin);
        }
    }

    /**
     * position indexes imgesUrl, the same list handed to setData, so each banner slot loads its
     * own URL.
     */
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The placeholder shows while the image loads, and DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(this)
                .load(imgesUrl.get(position))
                .placeholder(R.mipmap.loading_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into((ImageView) view);
    }

    /**
     * The annotation lists the same eight ids the binder wires up; the method then picks the
     * action by comparing v with the bound fields.
     */
    @OnClick({R.id.legou_tv_gooddetail_share, R.id.kefu_ll, R.id.store_ll, R.id.btn_gooddetail_buynow, R.id.collected_ll, R.id.legou_twxq_ll, R.id.legou_csjs_ll, R.id.legou_comm_ll})
    @Override
    public void onClick(View v) {
        if (v == tvShare) { //分享按钮
            // A user id of 0 gets a toast and the login screen instead of the share window.
            if (userId == 0) {
                ToastUtil.show(mContext, "请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                // A new presenter on each tap, so the share window always carries the current
                // GoodId and userId.
                mSharePresenter = new ShareWindowPresenter(mContext, GoodId, 1, userId);
                mSharePresenter.displayShareWindow(mActivityGoodDetail);
            }
        } else if (v == btnBuyNow) {//立即购买
            if (userId == 0) {
                ToastUtil.show(mContext, "请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                // buyType is stored in the user preference file first; then the style window opens
                // with the product id, the price and isfahuo from the last loadGoodsInfo.
                helper.putInt("buyType", 2);
                ChooseStylesWindow window = new ChooseStylesWindow(mContext, GoodId, salesprice, isfahuo);
                window.showLocation(btnBuyNow, 0, 0, 0);
            }
        } else if (v == keLL) { //跳转聊天界面
            // Here login is checked by getUser_2() being non-null and userId not being 0.
            if (MainApp.getInstance().getUser_2() != null && userId != 0) {
                // A product with a seller user opens a private chat with that user unless the
                // seller is the current user; with StoreUserId 0 customer service opens instead.
                if (StoreUserId != 0) {
                    //用户跟用户聊天
                    if (userId == StoreUserId) {//当前登录的用户和该商品发布用户是同一个人
                        ToastUtil.show(LegouGoodDetailActivity.this, "不能和自己聊天");
                    } else {
                        ChatUtil.startPrivateChat(mContext, String.valueOf(StoreUserId), "店家咨询");
                    }
                } else {//客户服务的id
                    ChatUtil.startCustomerServiceChat(mContext, "KEFU_CUSTOMER_SERVICE_ID", "在线客服咨询", new CSCustomServiceInfo());
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        } else if (v == storeLL) { //跳转店铺详情
            // A storeId of 0 has no store page to open, so only a toast is shown.
            if (storeId == 0) {
                ToastUtil.show(mContext, "这是乐购同城自营的商品");
            } else {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                intent.putExtra("StoreId", storeId);
                intent.putExtra("TypeClass", 1);
                startActivity(intent);
            }
        } else if (v == shoucangLL) {//收藏该商品
            // Sends userId, GoodId and type to the presenter; in this class the favourite icon
            // changes only in setCollect and loadGoodsInfo.
            presenter.requestCollectGood(mContext, userId, GoodId, type);
        } else if (v == mLegouTwxqLl) {//图文详情
            // Tab taps only move the pager; the label colours follow through onPageSelected.
            mViewPager.setCurrentItem(0);
        } else if (v == mLegouCsjsLl) {//参数介绍
            mViewPager.setCurrentItem(1);
        } else if (v == mLegouCommLl) {//评论
            mViewPager.setCurrentItem(2);
        }
    }

    //当前位置
    int currentItem = 0;
}
