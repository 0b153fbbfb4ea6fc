/*
 * Shows one category's stores as a paged list under a header that holds eight sub-category tiles,
 * an ad strip and a filter bar, with a floating copy of that filter bar that appears once the
 * header scrolls away. onCreate reads the shared location and the category id, builds the views,
 * and then fires the first presenter requests. Results arrive back through callbacks:
 * loadClassData fills the tiles, loadAdList fills the ad strip, and onResult and onLoadComplete
 * drive the list. The pageNum field is shared between the refresh and load-more requests and
 * onResult. The move and mIndex fields are shared between moveToPosition and the scroll listener,
 * which finishes aligning a row to the top on the next scroll callback.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.sellerex.Util.LogY;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.impl.OnConditionListItemClickImpl;
import com.sellerex.onecardpassable.Presenter.model.impl.OnRequestListResultImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.activity.homeother.WebViewActivity;
import com.sellerex.onecardpassable.adapter.StoreListAdapter;
import com.sellerex.onecardpassable.base.BaseConditionActivity;
import com.sellerex.onecardpassable.bean.AdBean;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.ConditionItemBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.util.GlideUitl;
import com.sellerex.onecardpassable.util.PointLocationUtil;
import com.sellerex.onecardpassable.view.RoundImageView;
import com.sellerex.onecardpassable.view.RoundRectImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler, as the listener for condition-item choices, as the receiver of
 * store-list results and as the pull-to-refresh and load-more listener of the XRecyclerView.
 */
public class CateOCardActivity3 extends BaseConditionActivity implements OnConditionListItemClickImpl, OnRequestListResultImpl<StoreInfoBean>, XRecyclerView.LoadingListener{
    /**
     * Category id taken from the "ClassId" intent extra, or 0 when the extra is absent. It is sent
     * with every presenter request this activity makes.
     */
    int ClassId;
    LinearLayout layoutMenuAd;
    Button btnSearch;
    TextView tvlocation;
    private DropDownMenu dropDownMenu;
    private View headview;
    private LinearLayout layout_condition_select;
    LinearLayout layout_condition_select2;
    private TextView tv_condition_select_all2;
    private TextView tv_condition_select_nearby2;
    private TextView tv_condition_select_sort2;
    private TextView tv_condition_select_filtrate2;
    RoundImageView ivGangyue;
    RoundImageView ivZhizu;
    RoundImageView ivHuoGuo;
    RoundImageView ivChuanX;
    RoundImageView ivTiandian;
    RoundImageView ivShaokao;
    RoundImageView ivLiaoli;
    RoundImageView ivXiCan;
    ImageView imgAd;
    LinearLayout lvGangyue;
    LinearLayout lvZhizu;
    LinearLayout lvHuoGuo;
    LinearLayout lvChuanX;
    LinearLayout lvTiandian;
    LinearLayout lvShaokao;
    LinearLayout lvLiaoli;
    LinearLayout lvXiCan;
    TextView tvGangyue;
    TextView tvZhizu;
    TextView tvHuoGuo;
    TextView tvChuanX;
    TextView tvTiandian;
    TextView tvShaokao;
    TextView tvLiaoli;
    TextView tvXiCan;

    /**
     * Sub-categories delivered by loadClassData. onClick reads them by index in tile order, so
     * index 0 belongs to the first tile and index 7 to the eighth.
     */
    List<ClassBean> classList=new ArrayList<>();
    private StoreListAdapter mAdapter;
    private XRecyclerView mOrderRv;

    /**
     * Backing list handed to StoreListAdapter. onResult clears it on a refresh and appends to it
     * on a load-more, then notifies the adapter.
     */
    private List<StoreInfoBean> FindStoreList = new ArrayList<>();
    /**
     * Pages start at 1. onRefresh resets to 1 and a delivered load-more page increments.
     */
    private int pageNum = 1;
    private PointLocationUtil mUtil;
    /**
     * Replaced in onCreate by the app-wide location, which can be null. When it is null, initData,
     * refresh, onRefresh and onLoadMore send no request at all.
     */
    private PointLocationBean location=new PointLocationBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_ocard3);
        activityLayout = findViewById(R.id.activity_cate_ocard);
        // The location must be read before initView and initData, because both use it to show the
        // city and to build requests.
        location= MainApp.getInstance().getLocation();
        if(getIntent().hasExtra("ClassId")){
            ClassId = getIntent().getIntExtra("ClassId",0);
        }

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        layout_condition_select2 = (LinearLayout) findViewById(R.id.layout_condition_select2);
        tv_condition_select_all2 = (TextView) findViewById(R.id.tv_condition_select_all2);
        tv_condition_select_nearby2 = (TextView) findViewById(R.id.tv_condition_select_nearby2);
        tv_condition_select_sort2 = (TextView) findViewById(R.id.tv_condition_select_sort2);
        tv_condition_select_filtrate2 = (TextView) findViewById(R.id.tv_condition_select_filtrate2);

        tv_condition_select_all2.setOnClickListener(this);
        tv_condition_select_nearby2.setOnClickListener(this);
        tv_condition_select_sort2.setOnClickListener(this);
        tv_condition_select_filtrate2.setOnClickListener(this);


        mOrderRv = (XRecyclerView) findViewById(R.id.order_rv);
        mUtil = new PointLocationUtil(mContext);
        btnSearch = (Button) findViewById(R.id.tv_title_search);
        tvlocation=(TextView)findViewById(R.id.location);

        headview = LayoutInflater.from(mContext).inflate(R.layout.head_onecard_menu_cate3,null);
        layoutMenuAd = (LinearLayout) headview.findViewById(R.id.layout_onecard_cate_menu);
        // layoutHeadHeight is not declared in this class, so it is a field inherited from
        // BaseConditionActivity and is filled from the inflated header.
        layoutHeadHeight = (LinearLayout) headview.findViewById(R.id.layout_onecard_cate_head);

        tvGangyue=(TextView) headview.findViewById(R.id.tv_onecard_cate_yuegang);
        tvZhizu=(TextView) headview.findViewById(R.id.tv_onecard_cate_zizhucan);
        tvHuoGuo=(TextView) headview.findViewById(R.id.tv_onecard_cate_huoguo);
        tvChuanX=(TextView) headview.findViewById(R.id.tv_onecard_cate_chuanxiang);
        tvTiandian=(TextView) headview.findViewById(R.id.tv_onecard_cate_tiandian);
        tvShaokao=(TextView)headview.findViewById(R.id.tv_onecard_cate_shaokao);
        tvLiaoli=(TextView) headview.findViewById(R.id.tv_onecard_cate_liaoli);
        tvXiCan=(TextView) headview.findViewById(R.id.tv_onecard_cate_xican);

        ivGangyue=(RoundImageView) headview.findViewById(R.id.iv_onecard_cate_yuegang);
        ivZhizu=(RoundImageView) headview.findViewById(R.id.iv_onecard_cate_zizhucan);
        ivHuoGuo=(RoundImageView) headview.findViewById(R.id.iv_onecard_cate_huoguo);
        ivChuanX=(RoundImageView) headview.findViewById(R.id.iv_onecard_cate_chuanxiang);
        ivTiandian=(RoundImageView) headview.findViewById(R.id.iv_onecard_cate_tiandian);
        ivShaokao=(RoundImageView)headview.findViewById(R.id.iv_onecard_cate_shaokao);
        ivLiaoli=(RoundImageView) headview.findViewById(R.id.iv_onecard_cate_liaoli);
        ivXiCan=(RoundImageView) headview.findViewById(R.id.iv_onecard_cate_xican);

        lvGangyue=(LinearLayout) headview.findViewById(R.id.ll_onecard_cate_yuegang);
        lvZhizu=(LinearLayout) headview.findViewById(R.id.ll_onecard_cate_zizhucan);
        lvHuoGuo=(LinearLayout) headview.findViewById(R.id.ll_onecard_cate_huoguo);
        lvChuanX=(LinearLayout) headview.findViewById(R.id.ll_onecard_cate_chuanxiang);
        lvTiandian=(LinearLayout) headview.findViewById(R.id.ll_onecard_cate_tiandian);
        lvShaokao=(LinearLayout)headview.findViewById(R.id.ll_onecard_cate_shaokao);
        lvLiaoli=(LinearLayout) headview.findViewById(R.id.ll_onecard_cate_liaoli);
        lvXiCan=(LinearLayout) headview.findViewById(R.id.ll_onecard_cate_xican);
        // This is the filter bar inside the scrolling header. layout_condition_select2 is the
        // floating copy outside the list, and only the copy carries the four tab listeners.
        layout_condition_select = (LinearLayout) headview.findViewById(R.id.layout_condition_select);
        if(location!=null){
            tvlocation.setText(location.getCity());
        }
        XRecyclerViewHelper.init().setLinearLayout(CateOCardActivity3.this, mOrderRv);
        // The adapter gets the same FindStoreList instance that onResult mutates, so
        // notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new StoreListAdapter(this,R.layout.item_adapter_storelist2, FindStoreList, headview);
        mOrderRv.addHeaderView(headview);
        mOrderRv.setAdapter(mAdapter);
        mOrderRv.setLoadingListener(this);
        mOrderRv.setRefreshing(true);

        lvGangyue.setOnClickListener(this);
        lvZhizu.setOnClickListener(this);
        lvHuoGuo.setOnClickListener(this);
        lvChuanX.setOnClickListener(this);
        lvTiandian.setOnClickListener(this);
        lvShaokao.setOnClickListener(this);
        lvLiaoli.setOnClickListener(this);
        lvXiCan.setOnClickListener(this);

        btnSearch.setOnClickListener(this);
        tvlocation.setOnClickListener(this);
        layout_condition_select.setOnClickListener(this);
        // Shows the floating filter bar while the header is off screen, and completes a pending
        // move started by moveToPosition.
        mOrderRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItem = linearManager.findLastVisibleItemPosition();
                    int firstItem = linearManager.findFirstVisibleItemPosition();
                    // movewhat is also set here, so once the list is scrolled past the header a
                    // later tap on the in-header bar can open the menu even if an earlier move
                    // failed.
                    if(firstItem>1){//头部已滑出屏幕时显示悬浮的筛选栏
                        movewhat=true;
                        layout_condition_select2.setVisibility(View.VISIBLE);
                    }else{
                        // INVISIBLE rather than GONE keeps the floating bar's space reserved, so
                        // the layout does not shift as it toggles.
                        layout_condition_select2.setVisibility(View.INVISIBLE);

                    }
                    // The move flag is set when scrollToPosition could only bring the target row
                    // into view. This callback, which runs after that scroll, then aligns the row
                    // to the top.
                    if (move) {
                        move = false;
                        //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                        int n = mIndex - firstItem;
                        // For example, with mIndex 2 and firstItem 0, n is 2, and the list scrolls
                        // by child 2's top offset so that its top edge meets the list's top. If n
                        // falls outside the attached children, nothing happens.
                        if (0 <= n && n < mOrderRv.getChildCount()) {
                            //获取要置顶的项顶部离RecyclerView顶部的距离
                            int top = mOrderRv.getChildAt(n).getTop();
                            //最后的移动
                            mOrderRv.scrollBy(0, top);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if(location!=null){
            // Three requests are sent together: the first-section data for page pageNum, the
            // filter options for this category and city, and page 1 of the filtered store list
            // with isMore false, so that result replaces the list.
            oneCardFristProgramaPresenter.requestFirstProgramaData(this,ClassId,pageNum,location.getLatitude(),location.getLongitude(),1);
            oneCardConditionPresenter.requestConditionData(ClassId,location.getCity());
            oneCardConditionPresenter.requestContentByCondi(ClassId,type,location.getLatitude(), location.getLongitude(),screen,all,area, 1, this,false);
        }
    }
    /**
     * move marks a pending alignment for the scroll listener. movewhat records whether the last
     * move request was in range. mIndex holds the adapter position being aligned.
     */
    private boolean move = false;
    private boolean movewhat = false;
    private int mIndex = 0;

    /**
     * Scrolls adapter position what to the top when it lies in 0 to getItemCount() - 1. For
     * example, move(2) with five items sets mIndex to 2. Out of range, it shows a toast and clears
     * movewhat, and onClick then skips opening the menu.
     */
    private void move(int what) {
        int n = what;
        if (0 <= n && n < mAdapter.getItemCount()) {
            mIndex = n;
            moveToPosition(n);
            movewhat = true;
        }else {
            Toast.makeText(this,"超出范围了",Toast.LENGTH_SHORT).show();
            movewhat=false;
        }
    }

    /**
     * Picks a strategy by where n sits relative to the visible range. At or before the first
     * visible row, scrollToPosition already puts it on top. When n is on screen, the list scrolls
     * by its child's top offset. Below the last visible row, scrollToPosition only brings it in at
     * the bottom, so move is set for the scroll listener to finish.
     */
    private void moveToPosition(int n) {
        //首先获取第一个可见项和当前要置顶的项在RecyclerView项中的位置
        RecyclerView.LayoutManager layoutManager = mOrderRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearManager.findFirstVisibleItemPosition();
            int lastItem = linearManager.findLastVisibleItemPosition();
            if (n <= firstItem) {
                //如果要置顶的项在当前显示的第一个项的前面
                mOrderRv.scrollToPosition(n);
            } else if (n <= lastItem) {
                //如果要置顶的项已经在屏幕上显示
                int top = mOrderRv.getChildAt(n - firstItem).getTop();
                // A top of 0 gives scrollBy nothing to do, so this branch instead scrolls to the
                // position and leaves move set for the listener.
                if(top==0){
                    mOrderRv.scrollToPosition(n);
                    move=true;}
                mOrderRv.scrollBy(0, top);
            } else {
                //如果要置顶的项在当前显示的最后一项的后面
                mOrderRv.scrollToPosition(n);
                move = true;
            }
        }
    }

    /**
     * Same three cases as moveToPosition, but animated. Only the below-the-screen case defers
     * alignment to the scroll listener through move.
     */
    private void smoothMoveToPosition(final int n) {
        //首先获取第一个可见项和当前要置顶的项在RecyclerView项中的位置
        RecyclerView.LayoutManager layoutManager = mOrderRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearManager.findFirstVisibleItemPosition();
            int lastItem = linearManager.findLastVisibleItemPosition();
            if (n <= firstItem) {
                mOrderRv.smoothScrollToPosition(n);
            } else if (n <= lastItem) {
                int top = mOrderRv.getChildAt(n - firstItem).getTop();
                mOrderRv.smoothScrollBy(0, top);
            } else {
                mOrderRv.smoothScrollToPosition(n);
                move = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. Then the whole body runs inside a try whose catch
        // ignores any exception, so a failing branch just does nothing.
        super.onClick(v);
        try{

        // A tap on the in-header filter bar first scrolls adapter position 2 to the top. It opens
        // the sort menu (type 3) on the floating bar only when that position was in range.
        if(v==layout_condition_select){
            move(2);
            if(movewhat) {
                clearState();
                tv_condition_select_sort2.setTextColor(getResources().getColor(R.color.green_tag));
                showMenu(3, layout_condition_select2);
            }
        }else if(v.getId()==R.id.tv_condition_select_all2){
            clearState();
            tv_condition_select_all2.setTextColor(getResources().getColor(R.color.green_tag));
            showMenu(1, layout_condition_select2);
        }else if(v.getId()==R.id.tv_condition_select_nearby2){
            clearState();
            tv_condition_select_nearby2.setTextColor(getResources().getColor(R.color.green_tag));
            showMenu(2, layout_condition_select2);
        }else if(v.getId()==R.id.tv_condition_select_sort2){
            clearState();
            tv_condition_select_sort2.setTextColor(getResources().getColor(R.color.green_tag));
            showMenu(3, layout_condition_select2);
        }else if(v.getId()==R.id.tv_condition_select_filtrate2){
            clearState();
            tv_condition_select_filtrate2.setTextColor(getResources().getColor(R.color.green_tag));
            showMenu(4, layout_condition_select2);
        }else if(v==btnSearch){
            Intent intent=new Intent(mContext,SearchActivity.class);
            intent.putExtra("TypeClass",1);
            startActivity(intent);
        }else if(v==tvlocation){
            setLocation();
        }else {
            Intent it = new Intent(mContext, StoreListActivity.class);
            if(v==lvGangyue){
                if (classList.size()>0)
                    it.putExtra("ClassId",classList.get(0).getClassId());
            }else if(v==lvZhizu){
                if (classList.size()>1)
                    it.putExtra("ClassId",classList.get(1).getClassId());
            }else if(v==lvHuoGuo){
                if (classList.size()>2)
                    it.putExtra("ClassId",classList.get(2).getClassId());
            }else if(v==lvChuanX){
                if (classList.size()>3)
                    it.putExtra("ClassId",classList.get(3).getClassId());
            }else if(v==lvTiandian){
                if (classList.size()>4)
                    it.putExtra("ClassId",classList.get(4).getClassId());
            }else if(v==lvShaokao){
                if (classList.size()>5)
                    it.putExtra("ClassId",classList.get(5).getClassId());
            }else if(v==lvLiaoli){
                if (classList.size()>6)
                    it.putExtra("ClassId",classList.get(6).getClassId());
            }else if(v==lvXiCan){
                if (classList.size()>7)
                    it.putExtra("ClassId",classList.get(7).getClassId());
            }
            startActivity(it);
        }
        }catch (Exception e){

        }
    }
    /**
     * Puts all four floating tabs back to the default text color, so that only one is highlighted
     * after each tap.
     */
    private void  clearState(){
        tv_condition_select_all2.setTextColor(getResources().getColor(R.color.black_txt));
        tv_condition_select_nearby2.setTextColor(getResources().getColor(R.color.black_txt));
        tv_condition_select_sort2.setTextColor(getResources().getColor(R.color.black_txt));
        tv_condition_select_filtrate2.setTextColor(getResources().getColor(R.color.black_txt));
    }
    /**
     * Adds one inflated card per ad to layoutMenuAd. A null or empty list adds nothing, and
     * calling this again appends more cards rather than replacing the ones already there.
     */
    private void addMenuAd(final List<AdBean> adList) {
        LogY.i("-addMenuAd---");
        if(adList == null || adList.isEmpty()) return;
        final  int size = adList.size();
        LogY.i("-addMenuAd---"+size);
        for(int i=0;i<size; i++){
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.part_horizontal_recom,null);
            RoundRectImageView img = (RoundRectImageView)layout.findViewById(R.id.img_hrecom_bg);
            TextView view = (TextView) layout.findViewById(R.id.tv_hrecom_title);
            TextView view1 = (TextView) layout.findViewById(R.id.tv_hrecom_tag);
            GlideUitl.loadImgToRectangle(this, adList.get(i).getImgUrl(), img);
            // A copy of i is needed because the anonymous listener can only capture effectively
            // final locals. Each card then reads its own ad when tapped.
            final int finalI = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // urlorid 1 opens linkUrl in WebViewActivity. urlorid 2 treats linkUrl as a
                    // goods id, and Integer.parseInt throws NumberFormatException when it is not a
                    // decimal integer. Any other value makes the tap do nothing.
                    if (adList.get(finalI).getUrlorid()==1) {//链接
                        Intent intent=new Intent(mContext,WebViewActivity.class);
                        intent.putExtra("result",adList.get(finalI).getLinkUrl());
                        startActivity(intent);
                    }else if(adList.get(finalI).getUrlorid()==2){//商品
                        Intent intent=new Intent(mContext,LegouGoodDetailActivity.class);
                        intent.putExtra("GoodId",Integer.parseInt(adList.get(finalI).getLinkUrl()));
                        startActivity(intent);
                    }
                }
            });
            // The title and tag TextViews found above are never filled, so each card shows only
            // its image.
            layoutMenuAd.addView(layout);
        }
    }

    @Override
    public void onConditionItemClick(ConditionItemBean bean, int conditionType) {
        LogY.i("onConditionItemClick--------------cate");
        // A null choice is ignored. Otherwise the chosen style id becomes the current type, and
        // page 1 is requested with screen 0, all 0 and an empty area instead of the current
        // screen, all and area fields. The result replaces the list because isMore is false.
        if(bean!=null) {
            pageNum = 1;
            type = bean.getStyleId();
            oneCardConditionPresenter.requestContentByCondi(ClassId,bean.getStyleId(), location.getLatitude(), location.getLongitude(), 0, 0, "", 1, this,false);
        }
    }

    @Override
    public void onResult(List<StoreInfoBean> storeInfoList, boolean isMore) {
        LogY.i("--onResult----"+"条件筛选出来的结果-------" + (storeInfoList == null));
        // A refresh result (isMore false) replaces the list, and a load-more result is appended to
        // it.
        if(!isMore)
            FindStoreList.clear();
        // Null or empty marks the list as having no more pages. pageNum moves forward only when a
        // load-more brings rows: after page 1, a load-more that delivers page 2 with items sets
        // pageNum to 2.
        if(storeInfoList == null || storeInfoList.size() == 0){
            mOrderRv.setNoMore(true);
        }else if(isMore){
            pageNum++;
        }
        if(storeInfoList != null)
            FindStoreList.addAll(storeInfoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void displayConditionWindow(int type, List<ConditionItemBean> list) {
        super.displayConditionWindow(type, list);
        // Registering after super means a choice made in the window just shown is delivered to
        // onConditionItemClick.
        conditionSelectPresenter.setOnConditionItemClickListener(this);
    }

    @Override
    public void loadAdImageStr(String adImg) {
        // The ad image is looked up in the activity layout, not in the header. It is loaded only
        // when the string is non-empty.
        imgAd = (ImageView) findViewById(R.id.img_onecard_cate_ad);
        if(!StringUtil.isEmpty(adImg)){
            mImageLoader.displayImage(imgAd, "", adImg);
        }
    }

    @Override
    public void loadAdList(List<AdBean> adList) {
        super.loadAdList(adList);
        addMenuAd(adList);
    }

    @Override
    public void loadClassData(List<ClassBean> classList) {
        super.loadClassData(classList);
        // This keeps the given list itself, so the tiles in onClick read whatever this list holds.
        this.classList = classList;
        setupMenu(classList);
    }

    /**
     * Expects at least eight entries, one per tile in fixed order. A null or shorter list leaves
     * the default labels and images.
     */
    private void setupMenu(List<ClassBean> classList) {
        if (classList!=null && classList.size()>=8) {
            tvGangyue.setText(classList.get(0).getClassname());
            tvZhizu.setText(classList.get(1).getClassname());
            tvHuoGuo.setText(classList.get(2).getClassname());
            tvChuanX.setText(classList.get(3).getClassname());
            tvTiandian.setText(classList.get(4).getClassname());
            tvShaokao.setText(classList.get(5).getClassname());
            tvLiaoli.setText(classList.get(6).getClassname());
            tvXiCan.setText(classList.get(7).getClassname());

            // Each tile image is loaded as a bitmap, cached on disk by Glide in both original and
            // transformed form, and scaled with fitCenter into its RoundImageView.
            Glide.with(mContext).load(classList.get(0).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivGangyue);
            Glide.with(mContext).load(classList.get(1).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivZhizu);
            Glide.with(mContext).load(classList.get(2).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivHuoGuo);
            Glide.with(mContext).load(classList.get(3).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivChuanX);
            Glide.with(mContext).load(classList.get(4).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivTiandian);
            Glide.with(mContext).load(classList.get(5).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivShaokao);
            Glide.with(mContext).load(classList.get(6).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivLiaoli);
            Glide.with(mContext).load(classList.get(7).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivXiCan);
        }
    }

    @Override
    public void refresh() {
        // Same request as onRefresh. It restarts at page 1 with the current filters and replaces
        // the list.
        pageNum = 1;
        if(location!=null){
            oneCardConditionPresenter.requestContentByCondi(ClassId,type,location.getLatitude(), location.getLongitude(),screen,all,area, pageNum, this,false);}

    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // Stops whichever indicator matches the finished request: the footer for a load-more, the
        // header for a refresh.
        if(isMore){
            mOrderRv.loadMoreComplete();
        }else{
            mOrderRv.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging before asking for page 1, so that a following load-more asks for page 2.
        pageNum = 1;
        if(location!=null){
        oneCardConditionPresenter.requestContentByCondi(ClassId,type,location.getLatitude(), location.getLongitude(),screen,all,area, pageNum, this,false);}
    }
    @Override
    public void onLoadMore() {
        // Asks for the page after the last one delivered, so after two load-more calls page 3 is
        // requested and appended (isMore true).
        if(location!=null){
        // pageNum itself advances only in onResult, so a load-more that brings no rows leaves the
        // next request aimed at the same page.
        oneCardConditionPresenter.requestContentByCondi(ClassId,type,location.getLatitude(), location.getLongitude(),screen,all,area, pageNum + 1, this,true);}
    }
    /**
     * Registers a callback on the location helper. On success, the city is taken from the app-wide
     * location rather than from the AMapLocation argument. On failure, only the error code is
     * logged.
     */
    private void setLocation() {
        mUtil.setOnPointLocationLinstener(new PointLocationUtil.PointLocationHandler() {
            @Override
            public void onSuccess(AMapLocation amapLocation) {
                PointLocationBean bean = MainApp.getInstance().getLocation();
                // The activity's location field is not reassigned here, so later requests keep the
                // coordinates read in onCreate.
                tvlocation.setText(bean.getCity());
                ToastUtil.show(CateOCardActivity3.this.mContext, "定位成功!");
            }
            @Override
            public void onFaile(int errorCode) {
                Log.e("lbs", "定位失败：code=" + errorCode);
            }
        });
    }
}
