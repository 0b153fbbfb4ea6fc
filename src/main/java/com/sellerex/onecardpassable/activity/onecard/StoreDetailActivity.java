/*
 * Shows one store's details: a banner of store images, the name, rating, address and distance, and
 * two tabs for the store's goods and its reviews. onCreate binds views and reads the store id from
 * the launching intent. It then takes the user and the location from the application and asks
 * StoreDetailPresenter for the store. The success callback fills the header and only then builds
 * the tab fragments. The call and navigation actions read StoreBean, which that callback sets, so
 * before it arrives they do nothing. All clicks funnel into onClick, and the call button goes
 * through a runtime permission round trip that ends in onPermissionsGranted or
 * onPermissionsDenied.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gxz.library.StickyNavLayout;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.ShareWindowPresenter;
import com.sellerex.onecardpassable.Presenter.model.StoreDetailPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.StoreDetailImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.onecard.fragment.CommentListViewFragment2;
import com.sellerex.onecardpassable.activity.onecard.fragment.RecyPurchaseFragment;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.bean.EvaluateBean2;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.StoreDetailBean;
import com.sellerex.onecardpassable.util.AMapUtil;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoreDetailActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, XBanner.XBannerAdapter {

    /**
     * Request code for the call-phone permission. The same value is passed when requesting, when
     * building the settings dialog, and is checked in both permission callbacks.
     */
    public static final int CALLPHONE = 200;
    /**
     * Store to show; it stays 0 when the intent carries no StoreId extra. The share presenter, the
     * data request, both fragments and the collect request all read it.
     */
    int StoreId;
    private boolean lastIsTopHidden;
    /**
     * Title shown until the response supplies the real store name.
     */
    private String StoreName = "店铺详情";

    @BindView(R.id.rbar_storedetail_bar)
    RatingBar rbarGrade;
    @BindView(R.id.tv_storedetail_grade_count)
    TextView tvGradeCount;
    @BindView(R.id.txt_onecard_stored_addr_distance)
    TextView tvDistance;
    @BindView(R.id.tv_onecard_storedetail_addr)
    TextView tvAddr;
    @BindView(R.id.img_onecard_stored_call_phone)
    ImageView imgCallPhone;
    @BindView(R.id.img_title_right)
    ImageView mImgMore;

    @BindView(R.id.layout_head_store)
    LinearLayout mLayoutHeadStore;
    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout mTopview;
    @BindView(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout mIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.id_stick)
    StickyNavLayout mStick;
    @BindView(R.id.activity_store_detail)
    LinearLayout mStoreDetail;
    @BindView(R.id.naviRl)
    RelativeLayout naviRl;
    private PopupWindow mWindow;

    /**
     * Null until the request succeeds with a body, and the call and navigation paths guard on it.
     */
    StoreDetailBean StoreBean;
    RecyPurchaseFragment recyPurchaseFragment;
    private PreferenceOpenHelper mHelper;
    private int userId;
    CommentListViewFragment2 commentListViewFragment;
    public static final int REQUEST_CODE = 2;


    /**
     * Tab titles, whose order must match the order in which addFragment adds fragments: index 0 is
     * goods, index 1 is reviews.
     */
    private String[] titles = {"商品", "评价",};
    private List<BaseFragment> mFragments = new ArrayList<>();

    StoreDetailPresenter presenter;
    TextView mStoreName;
    private ShareWindowPresenter mShareWindowPresenter;

    //广告位
    @BindView(R.id.banner_ad)
    XBanner mXBanner;
    /**
     * Copy of the store image urls. loadBanner indexes it with the banner's position.
     */
    private List<String> imgesUrl;
    /**
     * Set from the server's collection flag, and set to true after a collect request. No path here
     * sets it back to false.
     */
    private boolean isCollect;
    public static final int TypeLegouGood = 1;
    /**
     * Static, so a value read from one launch's intent stays set for later instances whose intent
     * lacks the extra.
     */
    static int TypeClass = 0;//切换页面的item

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        // Binding must happen before initView, which dereferences mLayoutHeadStore and mStick.
        ButterKnife.bind(this);

        mHelper = new PreferenceOpenHelper(mContext, "user");
        // The user id is needed by initView, which builds the share presenter with it.
        userId = MainApp.getInstance().getUser_2().getUserId();
        initView();
        // location is assigned after initView but before initAdData, which reads its latitude and
        // longitude for the request. presenter is created just before initAdData for the same
        // reason.
        location = MainApp.getInstance().getLocation();

        presenter = new StoreDetailPresenter();
        initAdData();

    }

    @Override
    public void initView() {
        super.initView();
        mStoreName = (TextView) mLayoutHeadStore.findViewById(R.id.txt_onecard_storedetail_storename);
        // The id is read before the share presenter is built, so that presenter receives the real
        // id rather than 0.
        if (getIntent().hasExtra("StoreId")) {
            StoreId = getIntent().getIntExtra("StoreId", 0);
        }
        if (getIntent().hasExtra("TypeClass")) {
            TypeClass = getIntent().getIntExtra("TypeClass", 0);
        }
        setTitleName(StoreName);
        mShareWindowPresenter = new ShareWindowPresenter(mContext, StoreId, 2, userId);
        mStick.setIsStickNav(false);
        lastIsTopHidden = false;
    }


    private void initAdData() {
        // onComplete or onFailure dismisses the dialog. Each checks isShowing first, so a second
        // dismissal is skipped.
        mDialogLoading.show();
        presenter.requestData(mContext, StoreId, 1, location.getLatitude(), location.getLongitude(), userId,
                new StoreDetailImpl() {
                    @Override
                    public void onComplete() {
                        if (mDialogLoading.isShowing()) {
                            mDialogLoading.dismiss();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (mDialogLoading.isShowing()) {
                            mDialogLoading.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(StoreDetailBean storeDetailBean) {
                        // Assigned before the null check, so a null response leaves StoreBean null
                        // and the guarded actions stay inert.
                        StoreBean = storeDetailBean;
                        if (storeDetailBean != null) {
                            /**
                             * 广告位
                             */
                            List<String> imgList = storeDetailBean.getStoreImgArray();
                            if (imgList != null && !imgList.isEmpty()) {
                                // A fresh list is filled from the response, so loadBanner's
                                // positions line up with exactly the urls passed to setData.
                                imgesUrl = new ArrayList<>();
                                imgesUrl.addAll(imgList);
                                mXBanner.setData(imgesUrl, null);
                                mXBanner.setmAdapter(StoreDetailActivity.this);
                                mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(XBanner banner, int position) {
                                    }
                                });
                            }

                            /**
                             * 商品
                             */
                            List<RecomGoodsBean> goodsList = storeDetailBean.getGoodsArray();
                            /**
                             * 评价
                             */
                            List<EvaluateBean2> evaluateList = storeDetailBean.getEvaluateArray();

                            mStoreName.setText(storeDetailBean.getStorename());
                            rbarGrade.setRating(storeDetailBean.getScore());
                            tvGradeCount.setText(storeDetailBean.getPersoncount());
                            tvAddr.setText(storeDetailBean.getAddress());
                            tvDistance.setText(storeDetailBean.getJuli());
                            setTitleName(storeDetailBean.getStorename());
                            // Any nonzero flag counts as collected: 0 gives false, while 1 or 2
                            // gives true.
                            if (storeDetailBean.getIscollection() == 0) {
                                isCollect = false;
                            } else {
                                isCollect = true;
                            }
                            // The fragments are created only after the data arrives, because the
                            // goods and review lists from the response are passed into them.
                            setupView(goodsList, evaluateList);
                        }
                    }

                }
        );

    }


    private void setupView(List<RecomGoodsBean> goodsList, List<EvaluateBean2> evaluateList) {
        recyPurchaseFragment = RecyPurchaseFragment.newInstance(0, StoreId, goodsList, 1);
        commentListViewFragment = CommentListViewFragment2.newInstance(1, StoreId, evaluateList);

        addFragment(recyPurchaseFragment, commentListViewFragment);

    }


    private void addFragment(RecyPurchaseFragment recyPurchaseFragment, CommentListViewFragment2 commentListViewFragment) {

        // The loop walks the titles and adds one fragment per tab: i = 0 adds goods, i = 1 adds
        // reviews. A title beyond index 1 would get no fragment.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                mFragments.add(recyPurchaseFragment);
            } else if (i == 1) {
                mFragments.add(commentListViewFragment);
            }

        }
        FragmentsViewPagerAdapter adapter = new FragmentsViewPagerAdapter(getSupportFragmentManager(), mFragments);
        // The adapter must be on the pager before setViewPager, which pairs the pager's pages with
        // the titles.
        mViewpager.setAdapter(adapter);
        mIndicator.setViewPager(mViewpager, titles);

        mIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    private PointLocationBean location;

    @Override
    @OnClick({R.id.img_onecard_stored_call_phone, R.id.img_title_right, R.id.naviRl})
    public void onClick(final View view) {
        // The three branches match the three views wired in the binder. The menu branch compares
        // the instance itself, which is the same object bound to mImgMore.
        if (view.getId() == R.id.img_onecard_stored_call_phone) {//拨打电话
            // With the permission held, the call starts directly. Without it, a request goes out
            // under CALLPHONE, and the call is retried in onPermissionsGranted.
            if (EasyPermissions.hasPermissions(this.mContext, Manifest.permission.CALL_PHONE)) {
                //拨打电话
                // 判断 厂家电话号码是否为空，如果不为空，拨打电话
                if (StoreBean != null && !StringUtil.isBlank(StoreBean.getPhone())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    // ACTION_CALL dials immediately, which is why CALL_PHONE is required. The
                    // phone value is used as returned, prefixed with the tel scheme.
                    intent.setData(Uri.parse("tel:" + StoreBean.getPhone()));
                    startActivity(intent);
                }
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_call), CALLPHONE, Manifest.permission.CALL_PHONE);
            }
        } else if (view == mImgMore) { //右上角三个点
            showMenu(view);
        } else if (view.getId() == R.id.naviRl) { //导航
            aMap();
        }
    }

    /**
     * 导航
     */
    public void aMap() {
        // Navigation needs the app with this package installed; otherwise a toast asks the user to
        // install it first.
        if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
            if (location != null && StoreBean != null) {
                // Builds a route uri from the user's current location and address as the start to
                // the store's coordinates and name as the end, labelled with the app name.
                String uri = AMapUtil.getGdMapUri(getResources().getString(R.string.app_name),
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        location.getAddr(),
                        StoreBean.getLatitude(),
                        StoreBean.getLongitude(),
                        StoreBean.getStorename());
                AMapUtil.goToNaviActivity(this, uri);
            }


        } else {
            ToastUtil.show(this, "检测到您的手机没有高德地图，请先下载高德地图后再导航");
        }
    }


    private void showMenu(final View parentView) {
        // The popup and its listeners are built once and reused. The collect icon is set from
        // isCollect only on this first build; later changes come from the collect listener itself.
        if (mWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_news_menu, null);
            mWindow = new PopupWindow(view,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout dianzanLayout = (LinearLayout) view.findViewById(R.id.dianzan_layout);
            dianzanLayout.setVisibility(View.GONE);

            LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
            LinearLayout shoucangLayout = (LinearLayout) view.findViewById(R.id.shoucang_layout);
            final ImageView shoucangIv = (ImageView) view.findViewById(R.id.shoucang_iv);
            final TextView shoucangTv = (TextView) view.findViewById(R.id.shoucang_tv);

            if (isCollect) {
                shoucangIv.setImageResource(R.mipmap.shoucang_lv_faxian);
                shoucangTv.setTextColor(getResources().getColor(R.color.green_tag));
            } else {
                shoucangIv.setImageResource(R.mipmap.shoucang_bai_faxian);
                shoucangTv.setTextColor(getResources().getColor(R.color.white));
            }


            //分享
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindow.dismiss();
                    // The menu closes before the share window opens from the same anchor view.
                    mShareWindowPresenter.displayShareWindow(parentView);
                }
            });
            //收藏
            shoucangLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an uncollected store sends a request. The icon and isCollect switch at
                    // once, without waiting for the presenter's result, and repeat taps only show
                    // a toast.
                    if (!isCollect) {
                        shoucangIv.setImageResource(R.mipmap.shoucang_lv_faxian);
                        shoucangTv.setTextColor(getResources().getColor(R.color.green_tag));
                        presenter.requestCollectStore(mContext, userId, StoreId, 2);
                        isCollect = true;
                    } else {
                        ToastUtil.show(mContext, "你已经收藏过了哦");
                    }
                    mWindow.dismiss();
                }
            });
        }
        // These settings run on every show. Making the popup focusable and outside-touchable with
        // a background set lets a tap outside close it. showAsDropDown anchors it under the menu
        // button.
        mWindow.setFocusable(true);
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mWindow.showAsDropDown(parentView);

    }


    //为XBanner 设置广告数据
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // position indexes imgesUrl, the same list given to setData, so the two match in size.
        // Glide caches the image on disk and fits it inside the banner's ImageView.
        Glide.with(this)
                .load(imgesUrl.get(position))
                .placeholder(R.mipmap.loading_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into((ImageView) view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始自动轮播
        mXBanner.startAutoPlay();
    }


    @Override
    protected void onStop() {
        super.onStop();
        //结束自动轮播
        mXBanner.stopAutoPlay();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions routes it to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats onClick's call path once CALLPHONE is granted. If StoreBean or the phone number
        // is missing, nothing happens.
        if (requestCode == CALLPHONE) {
            if (StoreBean != null && !StringUtil.isBlank(StoreBean.getPhone())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + StoreBean.getPhone()));
                startActivity(intent);
                return;
            }

        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when the refusal is permanent. An ordinary denial
        // leaves the call undone with no message.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && requestCode == CALLPHONE) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.requestPermissions_gain_call)).setTitle(getResources().getString(R.string.requestPermissions_dialog_title)).setPositiveButton(getResources().getString(R.string.camera_submit)).setNegativeButton(getResources().getString(R.string.cancel), null).setRequestCode(CALLPHONE).build().show();
        }
    }

}
