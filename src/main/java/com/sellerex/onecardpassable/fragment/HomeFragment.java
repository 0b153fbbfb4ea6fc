/*
 * Drives the home screen: it builds a header with a banner, eight menu entries and four image
 * groups above a two-column paged list of recommended goods, and routes taps to other screens.
 * Data flows from HomeMainPresenter back through the HomePageDataImpl callbacks, which fill the
 * header views and the shared mRecomGoodsBeanList that the adapter renders. Pull-to-refresh and
 * load-more come from XRecyclerView and are paged through pageNum. Location and camera access go
 * through EasyPermissions, and the location result sets isSuccess, which gates two menu entries.
 * On resume, when a user id is set, a QR code of that id is encoded off the main thread into
 * mBitmap for the pay-code popup, and scanner results are dispatched in onActivityResult.
 */
package com.sellerex.onecardpassable.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.yoojia.zxing.qrcode.Encoder;
import com.sellerex.sellerex.Util.LogY;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.HomeMainPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.HomePageDataImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.exchange.ExchangeAreaActivity;
import com.sellerex.onecardpassable.activity.homeother.NewsRecomActivity;
import com.sellerex.onecardpassable.activity.homeother.PointToPointActivity;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.activity.homeother.WebViewActivity;
import com.sellerex.onecardpassable.activity.my.ChargeOneCardActivity;
import com.sellerex.onecardpassable.activity.onecard.CateOCardActivity3;
import com.sellerex.onecardpassable.activity.onecard.EntertainmentActivity;
import com.sellerex.onecardpassable.activity.onecard.LiRenActivity3;
import com.sellerex.onecardpassable.activity.onecard.OneCardActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreListActivity;
import com.sellerex.onecardpassable.adapter.RecyHomeAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.AdImg;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.util.GlideUitl;
import com.sellerex.onecardpassable.util.PointLocationUtil;
import com.sellerex.onecardpassable.view.RoundImageView;
import com.sellerex.onecardpassable.window.invitationWindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.stx.xhb.xbanner.XBanner;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页--Fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks, HomePageDataImpl<List<RecomGoodsBean>>,
        XBanner.XBannerAdapter,XRecyclerView.LoadingListener{

    /**
     * Request code for the camera permission; it is also reused as the AppSettingsDialog request
     * code when that permission is permanently denied.
     */
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Request code for the coarse-location permission, used the same way for its settings dialog.
     */
    public static final int LOCATION = 100;
    /**
     * Result code for the scanner activity; onActivityResult only handles results that carry this
     * value.
     */
    public static final int REQUEST_CODE = 1;

    LinearLayout fragmentHome;

    LinearLayout search;


    private XBanner mXBanner;
    RoundImageView ivLeGouCity,ivOneCard,ivExchange,ivRecharge,ivNewsRecom,ivPublishCity,ivShequLife,ivClassify;
    TextView tvLeGouCity,tvOneCard,tvExchange,tvRecharge,tvNewsRecom,tvPublishCity,tvShequLife,tvClassify;
    LinearLayout llLeGouCity,llOneCard,llNewsRecom,llExchange,llRecharge,llPublishCity,llShequLife,llClassify;
    ImageView imgScan, imgFkm;
    XRecyclerView recyclerView;
    PointLocationUtil mUtil;
    /**
     * Built with this fragment as its HomePageDataImpl listener, so every result the presenter
     * delivers lands in the load and onResponse callbacks below.
     */
    HomeMainPresenter homeMainPresenter = new HomeMainPresenter(this);
    RecyHomeAdapter recyHomeAdapter;
    /**
     * Shared with the adapter, which receives this same list in initView; it is only changed in
     * place (clear/addAll), so notifyDataSetChanged is enough for the adapter to see new items.
     */
    List<RecomGoodsBean> mRecomGoodsBeanList = new ArrayList<>();
    private invitationWindow mWindow;
    private TextView location;
    /**
     * Last page that has been loaded. onLoadMore asks for pageNum+1 and pageNum only moves when a
     * non-empty load-more page arrives; for example, after a refresh pageNum is 1, load-more
     * requests 2, and pageNum becomes 2 only if page 2 has items.
     */
    private int pageNum=1;

    /**
     * Kept from loadClassData because onClick reads class ids from it by fixed index (1 to 4).
     */
    List<ClassBean> classList;
    private Encoder mEncoder;
    /**
     * QR bitmap produced by DecodeTask; showWindow displays whatever value it holds when tapped.
     */
    private Bitmap mBitmap;
    private PopupWindow fkmWindow;
    ImageView ad_img1,ad_img2,ad_img3,ad_img4;
    ImageView msrt_img,msrt_img1,msrt_img2,msrt_img3;
    ImageView thjd_img,thjd_img1,thjd_img2;
    ImageView qcfsh_img,qcfsh_img1,qcfsh_img2,qcfsh_img3;
    ImageView lrzb_img,lrzb_img1,lrzb_img2,lrzb_img3;
    LinearLayout ll_msrt,ll_thjd,ll_qcfsh,ll_lrzb;
    /**
     * Starts true, so the location-gated menu entries work before any location callback; the
     * locator listener in setLocation sets it true on success and false on failure.
     */
    private boolean isSuccess=true;


    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    /**
     * Runs before the views exist; it only prepares the QR encoder whose output size depends on
     * the screen.
     */
    @Override
    public void init() {
        //获取设备的宽高
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // The QR code is square and sized from the shorter screen side minus 200 px; for a
        // 1080x1920 screen, widthPixels is 1080 and the bitmap is 880x880.
        int widthPixels = width >= height ? height : width; //取宽高中较小的值
        // Built once here and reused by every DecodeTask, with no padding around the code.
        mEncoder = new Encoder.Builder()
                .setBackgroundColor(Color.WHITE)
                .setCodeColor(Color.BLACK)
                .setOutputBitmapPadding(0)
                .setOutputBitmapWidth(widthPixels - 200)
                .setOutputBitmapHeight(widthPixels - 200)
                .build();
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_main_home);
        search=view.findViewById(R.id.search);
        fragmentHome=view.findViewById(R.id.fragment_home);
        location=view.findViewById(R.id.location);
        imgFkm = view.findViewById(R.id.img_home_fkm);

        // The header is inflated without a parent and later attached through addHeaderView; all
        // header widgets are looked up on headView, while the search bar, location label, scan and
        // pay-code buttons come from the fragment's own view.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_home, null);
        imgScan = view.findViewById(R.id.img_home_scan);
        mXBanner = headView.findViewById(R.id.banner_ad);
        tvLeGouCity = headView.findViewById(R.id.tv_home_tesco_city);
        tvOneCard = headView.findViewById(R.id.tv_home_onecard_pass);
        tvExchange = headView.findViewById(R.id.tv_home_exchange);
        tvRecharge = headView.findViewById(R.id.tv_home_onecard_recharge);
        tvNewsRecom = headView.findViewById(R.id.tv_home_newp_recom);
        tvPublishCity = headView.findViewById(R.id.tv_home_publish_local);
        tvShequLife = headView.findViewById(R.id.tv_home_community_life);
        tvClassify  = headView.findViewById(R.id.tv_home_classify);

        ivLeGouCity = headView.findViewById(R.id.iv_tesco_city);
        ivOneCard = headView.findViewById(R.id.iv_onecard_pass);
        ivExchange = headView.findViewById(R.id.iv_home_exchange);
        ivRecharge = headView.findViewById(R.id.iv_onecard_charge);
        ivNewsRecom = headView.findViewById(R.id.iv_new_recom);
        ivPublishCity = headView.findViewById(R.id.iv_publish_local);
        ivShequLife = headView.findViewById(R.id.iv_com_life);
        ivClassify = headView.findViewById(R.id.iv_classify);

        llLeGouCity = headView.findViewById(R.id.ll_tesco_city);
        llOneCard = headView.findViewById(R.id.ll_onecard_pass);
        llExchange = headView.findViewById(R.id.ll_home_exchange);
        llRecharge = headView.findViewById(R.id.ll_onecard_charge);
        llNewsRecom = headView.findViewById(R.id.ll_new_recom);
        llPublishCity = headView.findViewById(R.id.ll_publish_local);
        llShequLife = headView.findViewById(R.id.ll_com_life);
        llClassify = headView.findViewById(R.id.ll_classify);

        /**广告图片*/
        ad_img1=headView.findViewById(R.id.ad_img1);
        ad_img2=headView.findViewById(R.id.ad_img2);
        ad_img3=headView.findViewById(R.id.ad_img3);
        ad_img4=headView.findViewById(R.id.ad_img4);

        msrt_img=headView.findViewById(R.id.msrt_img);
        msrt_img1=headView.findViewById(R.id.msrt_img1);
        msrt_img2=headView.findViewById(R.id.msrt_img2);
        msrt_img3=headView.findViewById(R.id.msrt_img3);

        thjd_img=headView.findViewById(R.id.thjd_img);
        thjd_img1=headView.findViewById(R.id.thjd_img1);
        thjd_img2=headView.findViewById(R.id.thjd_img2);

        qcfsh_img=headView.findViewById(R.id.qcfsh_img);
        qcfsh_img1=headView.findViewById(R.id.qcfsh_img1);
        qcfsh_img2=headView.findViewById(R.id.qcfsh_img2);
        qcfsh_img3=headView.findViewById(R.id.qcfsh_img3);

        lrzb_img=headView.findViewById(R.id.lrzb_img);
        lrzb_img1=headView.findViewById(R.id.lrzb_img1);
        lrzb_img2=headView.findViewById(R.id.lrzb_img2);
        lrzb_img3=headView.findViewById(R.id.lrzb_img3);

        ll_msrt=headView.findViewById(R.id.ll_msrt);
        ll_thjd=headView.findViewById(R.id.ll_thjd);
        ll_qcfsh=headView.findViewById(R.id.ll_qcfsh);
        ll_lrzb=headView.findViewById(R.id.ll_lrzb);

        // Every tappable view uses this fragment as listener, so all taps are dispatched by
        // onClick.
        ll_msrt.setOnClickListener(this);
        ll_thjd.setOnClickListener(this);
        ll_qcfsh.setOnClickListener(this);
        ll_lrzb.setOnClickListener(this);
        location.setOnClickListener(this);
        imgFkm.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        search.setOnClickListener(this);
        llLeGouCity.setOnClickListener(this);
        llOneCard.setOnClickListener(this);
        llExchange.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        llNewsRecom.setOnClickListener(this);
        llPublishCity.setOnClickListener(this);
        llShequLife.setOnClickListener(this);
        llClassify.setOnClickListener(this);

        //获取定位
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)){
            setLocation();
        }else {//系统权限请求
            EasyPermissions.requestPermissions(this,getString(R.string.location_permissions), LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // The adapter gets the header view and the shared goods list; items are laid out two per
        // row by the grid set up next.
        recyHomeAdapter = new RecyHomeAdapter(getActivity(), R.layout.item_adapter_recom_good, mRecomGoodsBeanList, headView);
        XRecyclerViewHelper.init().setGridLayout(getActivity(),recyclerView,2);
        recyclerView.addHeaderView(headView);
        recyHomeAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The bean is taken from the shared list by the clicked position; the GoodId extra
                // is added only when the list is non-empty, and the detail screen is started
                // either way.
                RecomGoodsBean recomGoodsBean = mRecomGoodsBeanList.get(position);
                Intent intent=new Intent(getActivity(), LegouGoodDetailActivity.class);
                if(mRecomGoodsBeanList!=null&&mRecomGoodsBeanList.size()!=0)
                    intent.putExtra("GoodId",recomGoodsBean.getGoodsId());
                startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(recyHomeAdapter);
        recyclerView.setLoadingListener(this);
        // Triggering a refresh here goes through onRefresh, which resets pageNum to 1 and requests
        // the first page.
        recyclerView.setRefreshing(true);   //Xrecyclerview设置下拉刷新，第一次进入自动加载数据
    }

    /**设置定位信息*/
    private void setLocation() {
        // Releases the previous locator before creating a new one, so repeated calls do not keep
        // older locators and listeners alive.
        if (mUtil != null)
            mUtil.destroyLocation();
        mUtil=new PointLocationUtil(getActivity());
        mUtil.setOnPointLocationLinstener(new PointLocationUtil.PointLocationHandler() {
            @Override
            public void onSuccess(AMapLocation amapLocation) {
                // The displayed city is read from the location stored on MainApp, not from the
                // amapLocation argument passed to this callback.
                PointLocationBean location2 = MainApp.getInstance().getLocation();
                location.setText(location2.getCity());
                ToastUtil.show(getActivity(),"定位成功!");
                isSuccess=true;
            }

            @Override
            public void onFaile(int code) {
                // A failure only logs the code, shows a toast and clears isSuccess; the label
                // keeps its previous text.
                Log.e("yan","定位失败：code="+code);
                ToastUtil.show(getActivity(),"定位失败，请检查您的手机设置");
                isSuccess=false;
            }
        });

    }

    /**
     * Banner image URLs in ad order; loadBanner indexes it by banner position, so loadAdData fills
     * it before attaching this fragment as the banner adapter.
     */
    private List<String> imgesUrl;

    /**加载广告数据*/
    @Override
    public void loadAdData(final List<LegouAdBean> adList) {
        // A new list is built on each call, so a second delivery replaces the banner content
        // instead of appending to it.
        imgesUrl = new ArrayList<>();
        for (int i=0;i<adList.size();i++){
            imgesUrl.add(adList.get(i).getImg());
        }
        mXBanner.setData(imgesUrl, null);
        mXBanner.setmAdapter(HomeFragment.this);

        //添加广告条目点击事件
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // getUrlorid selects the target: 1 opens getUrl in WebViewActivity under the
                // "result" key; 2 parses getUrl as an integer goods id, so a url of "123" opens
                // the detail screen with GoodId 123; any other value does nothing.
                if(adList.get(position).getUrlorid()==1){
                    Intent intent =new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("result",adList.get(position).getUrl());
                    startActivity(intent);
                }else if(adList.get(position).getUrlorid()==2){
                    Intent intent =new Intent(mContext, LegouGoodDetailActivity.class);
                    intent.putExtra("GoodId",Integer.parseInt(adList.get(position).getUrl()));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the menu classes and fills the eight header menu slots from them.
     */
    @Override
    public void loadClassData(List<ClassBean> classList) {
        this.classList =classList;
        initHeaderMenu(this.classList);
    }

    /**加载广告界面数据*/
    @Override
    public void loadAdhdData(List<AdImg> adimg, List<String> msrtImages, List<String> thjdImages, List<String> qcfshImages, List<String> lrzbImages) {
        // Each group is filled only when its list has exactly the expected count (4, 3, 2, 3, 3);
        // with any other count those views keep their previous images.
        if(adimg.size()==4) {
            GlideUitl.loadImgToRectangle(mContext,adimg.get(0).getImg(),ad_img1);
            GlideUitl.loadImgToRectangle(mContext,adimg.get(1).getImg(),ad_img2);
            GlideUitl.loadImgToRectangle(mContext,adimg.get(2).getImg(),ad_img3);
            GlideUitl.loadImgToRectangle(mContext,adimg.get(3).getImg(),ad_img4);
        }

        if(msrtImages.size()==3){
            GlideUitl.loadImgToRectangle(mContext,msrtImages.get(0),msrt_img1);
            GlideUitl.loadImgToRectangle(mContext,msrtImages.get(1),msrt_img2);
            GlideUitl.loadImgToRectangle(mContext,msrtImages.get(2),msrt_img3);
        }

        if(thjdImages.size()==2){
            GlideUitl.loadImgToRectangle(mContext,thjdImages.get(0),thjd_img1);
            GlideUitl.loadImgToRectangle(mContext,thjdImages.get(1),thjd_img2);
        }

        if(qcfshImages.size()==3){
            GlideUitl.loadImgToRectangle(mContext,qcfshImages.get(0),qcfsh_img1);
            GlideUitl.loadImgToRectangle(mContext,qcfshImages.get(1),qcfsh_img2);
            GlideUitl.loadImgToRectangle(mContext,qcfshImages.get(2),qcfsh_img3);
        }

        if(lrzbImages.size()==3){
            GlideUitl.loadImgToRectangle(mContext,lrzbImages.get(0),lrzb_img1);
            GlideUitl.loadImgToRectangle(mContext,lrzbImages.get(1),lrzb_img2);
            GlideUitl.loadImgToRectangle(mContext,lrzbImages.get(2),lrzb_img3);
        }
    }

    /**
     * Fills the lead image of each of the four groups, while loadAdhdData fills their smaller
     * images.
     */
    @Override
    public void loadAdSimData(String msrtUrl, String thjdUrl, String qcfshUrl, String lrzbUrl) {
        //更新广告
        GlideUitl.loadImgToRectangle(mContext,msrtUrl,msrt_img);
        GlideUitl.loadImgToRectangle(mContext,thjdUrl,thjd_img);
        GlideUitl.loadImgToRectangle(mContext,qcfshUrl,qcfsh_img);
        GlideUitl.loadImgToRectangle(mContext,lrzbUrl,lrzb_img);
    }


    /**初始化首页菜单信息*/
    private void initHeaderMenu(List<ClassBean> classList) {
        // At least eight entries are needed and index i always maps to the same menu slot (0 to
        // 7); with fewer the slots keep their layout text and icons, and entries past index 7 are
        // ignored.
        if(classList!=null && classList.size()>=8){
            tvLeGouCity.setText(classList.get(0).getClassname());
            tvOneCard.setText(classList.get(1).getClassname());
            tvExchange.setText(classList.get(2).getClassname());
            tvRecharge.setText(classList.get(3).getClassname());
            tvNewsRecom.setText(classList.get(4).getClassname());
            tvPublishCity.setText(classList.get(5).getClassname());
            tvShequLife.setText(classList.get(6).getClassname());
            tvClassify.setText(classList.get(7).getClassname());

            // Icons are cached on disk and fall back to the legou mipmap if loading fails.
            Glide.with(mContext).load(classList.get(0).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivLeGouCity);
            Glide.with(mContext).load(classList.get(1).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivOneCard);
            Glide.with(mContext).load(classList.get(2).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivExchange);
            Glide.with(mContext).load(classList.get(3).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivRecharge);
            Glide.with(mContext).load(classList.get(4).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivNewsRecom);
            Glide.with(mContext).load(classList.get(5).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivPublishCity);
            Glide.with(mContext).load(classList.get(6).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivShequLife);
            Glide.with(mContext).load(classList.get(7).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).fitCenter().into(ivClassify);
        }

    }

    @Override
    public void onClick(View v) {
        // Every branch runs inside this try, so an exception thrown by any of them, such as
        // indexing classList before it is loaded, ends up in the catch below and the tap does
        // nothing further.
        try{
            // The search bar and the other views are matched by identity, while the scan button is
            // matched by its id.
            if (v == search) {

                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("TypeClass",0);
                startActivity(intent);
            }else if (v.getId() == R.id.img_home_scan) {
                //判断相机使用权限
                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                    // Clearing mWindow before each scan makes onActivityResult build a fresh
                    // invitation window holding the new result, because it only calls setupResult
                    // when mWindow is null.
                    if (mWindow != null) {
                        mWindow = null;
                    }
                    startActivityForResult(new Intent(mContext, CaptureActivity.class),REQUEST_CODE);
                } else {
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.requestPermissions_camera),
                            REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
                }

            }else if(v==location){
                if(EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)){
                    ToastUtil.show(getActivity(),"开始定位中....");
                    setLocation();
                }else {//系统权限请求
                    EasyPermissions.requestPermissions(this,getString(R.string.location_permissions), LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else if(v==llLeGouCity){
                // LeGouCity and OneCard both require the location permission and a last location
                // attempt that did not fail; without the permission they request it instead of
                // acting.
                if(EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)){
                    if(isSuccess){
                        // Posts the string "5" on the default EventBus; whatever reacts to it
                        // subscribes elsewhere.
                        EventBus.getDefault().post("5");
                        LogY.i("onLeGouCityClick------------");
                    }else{
                        ToastUtil.show(getActivity(),"获取当前位置失败，请重新定位");
                    }
                }else {//系统权限请求
                    EasyPermissions.requestPermissions(this,getString(R.string.location_permissions), LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }else if(v==llOneCard){
                if(EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)){
                    if(isSuccess){
                        // Index 1 matches the OneCard slot filled from classList in
                        // initHeaderMenu.
                        LogY.i("bean.getClassId()=="+classList.get(1).getClassId());
                        Intent intent =new Intent(mContext,OneCardActivity.class);
                        intent.putExtra("ClassId",classList.get(1).getClassId());
                        startActivity(intent);
                    }else{
                        ToastUtil.show(getActivity(),"获取当前位置失败，请重新定位");
                    }
                }else {//系统权限请求
                    EasyPermissions.requestPermissions(this,getString(R.string.location_permissions), LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }else if(v==llRecharge){
                // Recharge, Exchange and NewsRecom skip the location check and pass the class id
                // at their matching slot index (3, 2 and 4).
                Intent intent=new Intent();
                intent.setClass(mContext, ChargeOneCardActivity.class);
                intent.putExtra("ClassId",classList.get(3).getClassId());
                startActivity(intent);
                Log.i("yan","click "+classList.get(3).getClassId());
            }else if(v==llExchange){

                Intent intent=new Intent();
                intent.setClass(mContext, ExchangeAreaActivity.class);
                intent.putExtra("ClassId",classList.get(2).getClassId());
                startActivity(intent);
                Log.i("yan","click "+classList.get(2).getClassId());

            }else if(v==llNewsRecom){
                Intent intent=new Intent();
                intent.setClass(mContext, NewsRecomActivity.class);
                intent.putExtra("ClassId",classList.get(4).getClassId());
                intent.putExtra("TypeClass",1);
                startActivity(intent);
            }else if(v==llPublishCity){
                // The PublishCity, ShequLife and Classify entries only show a please-wait toast.
                ToastUtil.show(getActivity(),getString(R.string.please_wait));

            }else if(v==llShequLife){
                ToastUtil.show(getActivity(),getString(R.string.please_wait));

            }else if(v==llClassify){
                ToastUtil.show(getActivity(),getString(R.string.please_wait));
            }else if(v==imgFkm){
                showWindow(v);
            }else if(v==ll_msrt){
                // The four image groups open screens with fixed ClassId values rather than ids
                // from classList, and are launched through mContext.
                Intent intent1 = new Intent(mContext, CateOCardActivity3.class);
                intent1.putExtra("ClassId", 41);
                mContext.startActivity(intent1);
            }else if(v==ll_thjd){
                Intent intent2 = new Intent(mContext, StoreListActivity.class);
                intent2.putExtra("ClassId", 42);
                mContext.startActivity(intent2);
            }else if(v==ll_qcfsh){
                Intent intent3 = new Intent(mContext, EntertainmentActivity.class);
                intent3.putExtra("ClassId", 43);
                mContext.startActivity(intent3);
            }else if(v==ll_lrzb) {
                Intent intent4 = new Intent(mContext, LiRenActivity3.class);
                intent4.putExtra("ClassId", 47);
                mContext.startActivity(intent4);
            }
        }catch (Exception e){

        }
    }

    //广告图片加载器
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Loads the URL at the banner position from imgesUrl, with a placeholder while loading and
        // a cross-fade when it arrives.
        Glide.with(this).load(imgesUrl.get(position)).placeholder(R.mipmap.loading_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().crossFade().into((ImageView) view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay starts on every resume and is stopped in onDestroy.
        mXBanner.startAutoPlay();
        // A user id of 0 hides the pay-code button; otherwise the id is wrapped as JSON, so id 25
        // becomes {"payCode":25}, the same key that onActivityResult looks for in scanned text.
        int userId = MainApp.getInstance().getUser_2().getUserId();
        if (userId != 0) {
            imgFkm.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("payCode", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A new task is started on each resume, and mBitmap is only replaced when it finishes,
            // so the popup shows the previous bitmap (or none) until then.
            mDecodeTask = new DecodeTask();
            mDecodeTask.execute(jsonObject.toString());
        } else {
            imgFkm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mXBanner.stopAutoPlay();
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // isMore tells which XRecyclerView indicator to end: the load-more footer or the
        // pull-to-refresh header.
        if(isMore){
            recyclerView.loadMoreComplete();
        }else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onResponseLData(List<RecomGoodsBean> response, boolean isMore) {
        // A refresh (isMore false) clears the list before adding; a null or empty response sets
        // no-more on either path, and pageNum advances only on a non-empty load-more. For example,
        // load-more at pageNum 2 returning 10 items makes pageNum 3 and the list grows by 10.
        if(!isMore){
            mRecomGoodsBeanList.clear();
        }
        if (response==null||response.size()==0){
            recyclerView.setNoMore(true);
        }else if(isMore){
            pageNum++;
        }
        if (response != null) {
            mRecomGoodsBeanList.addAll(response);
        }
        recyHomeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner results are dispatched as follows: a link to a fixed register page that also
        // contains "phone" opens the invitation window, any other http or https link opens
        // WebViewActivity, non-link text containing "payCode" is parsed as JSON to open
        // PointToPointActivity, and anything else goes to the invitation window.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("result");//解析得到的结果
                    if (result.contains("http://") || result.contains("https://")) {
                        if (result.contains("http://203.0.113.10/appuser/register.html") && result.contains("phone")) {//邀请码链接，弹出邀请窗口
                            Log.i("aaa", result);
                            // The window is built and given the result only when none exists;
                            // since a scan tap clears mWindow first, each scan normally gets a
                            // window holding its own result.
                            if (mWindow == null) {
                                mWindow = new invitationWindow(mContext, R.layout.share_dialog);
                                mWindow.setupResult(result);
                            }
                            // The invitation window is shown at the top, anchored on the search
                            // bar.
                            mWindow.showLocation(search, Gravity.TOP, 0, 0);
                        } else {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("result", result);
                            startActivity(intent);
                        }

                    } else {
                        if (result.contains("payCode")) {
                            try {
                                // A missing payCode key or text that is not valid JSON throws
                                // JSONException, which is only printed; getString turns a numeric
                                // value such as 25 into "25".
                                JSONObject jsonObject = new JSONObject(result);
                                String payCode = jsonObject.getString("payCode");
                                if (payCode != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, PointToPointActivity.class);
                                    intent.putExtra("theuserid", payCode);
                                    mContext.startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            Log.i("aaa", result);
                            if (mWindow == null) {
                                mWindow = new invitationWindow(mContext, R.layout.share_dialog);
                                mWindow.setupResult(result);
                            }
                            mWindow.showLocation(search, Gravity.TOP, 0, 0);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and passes isMore false, so onResponseLData clears
        // the list first.
        pageNum=1;
        homeMainPresenter.requestHomePageData(getActivity(),pageNum,false);   //加载商品列表数据
    }

    @Override
    public void onLoadMore() {
        // pageNum is not changed here; it advances only when the response for pageNum+1 arrives
        // with items.
        homeMainPresenter.requestHomePageData(getActivity(),pageNum+1,true);       //加载更多
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }
//授权成功处理
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Acts only when none of the permissions is permanently denied: the camera code opens the
        // scanner, the location code starts setLocation.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == REQUEST_CAMERA_PERM){
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class),REQUEST_CODE);
            }else if (requestCode==LOCATION){
                setLocation();
            }

        }

    }

    //权限被拒绝处理
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows a dialog leading to the app settings, with that
        // permission's own request code; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == REQUEST_CAMERA_PERM) {
                new AppSettingsDialog.Builder(this, getResources().getString(R.string.requestPermissions_camera_dialog_content))
                        .setTitle(getResources().getString(R.string.requestPermissions_dialog_title))
                        .setPositiveButton(getResources().getString(R.string.camera_submit))
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setRequestCode(REQUEST_CAMERA_PERM)
                        .build()
                        .show();
            }else if (requestCode == LOCATION){
                new AppSettingsDialog.Builder(this, getResources().getString(R.string.requestPermissions_location_dialog_content))
                        .setTitle(getResources().getString(R.string.requestPermissions_dialog_title))
                        .setPositiveButton(getResources().getString(R.string.camera_submit))
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setRequestCode(LOCATION)
                        .build()
                        .show();

            }
        }
    }

    /**
     * Shows the pay-code popup below parentView, full screen, with the current QR bitmap.
     */
    public void showWindow(View parentView) {
        // The popup is created once and reused; tapping its fkm_scan area dismisses it.
        if (fkmWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_fkm_scan, null);
            fkmWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView text = (TextView) view.findViewById(R.id.text);
            RelativeLayout fkmScan = (RelativeLayout) view.findViewById(R.id.fkm_scan);
            text.setText("我的收款二维码");
            fkmScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fkmWindow.dismiss();
                }
            });
        }
        ((ImageView) fkmWindow.getContentView().findViewById(R.id.fkm_code)).setImageBitmap(mBitmap);
        fkmWindow.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets a tap outside the content
        // close the popup.
        fkmWindow.setBackgroundDrawable(new BitmapDrawable());
        fkmWindow.setOutsideTouchable(true);
        fkmWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        fkmWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        fkmWindow.showAsDropDown(parentView);

    }

    /**
     * 后台生成收款二维码
     */
    private class DecodeTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Encodes the JSON string off the main thread with the shared encoder; onPostExecute runs
         * on the main thread and only stores the bitmap in mBitmap without touching any view.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            return mEncoder.encode(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            mBitmap = bitmap;
        }
    }

    /**
     * Holds the most recent encoding task; onResume replaces it each time a user id is present.
     */
    private DecodeTask mDecodeTask;
}
