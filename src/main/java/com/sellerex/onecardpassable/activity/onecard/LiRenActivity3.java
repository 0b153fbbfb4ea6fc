/*
 * Shows a paged list of stores under a header that holds an ad strip, eight category slots and a
 * condition bar, plus a floating copy of that bar that appears once the header scrolls away.
 * onCreate reads a category id from the intent and the shared location, then asks the inherited
 * presenters for conditions and first data; the presenters call back into loadAdImageStr,
 * loadAdList, loadClassData, onResult and onLoadComplete. Refresh and load-more both go through
 * requestContentByCondi with the inherited type, screen, all and area filters, while pageNum
 * tracks the last page loaded. A tap on the header bar scrolls the list through move and
 * moveToPosition, and onScrolled finishes any jump that needs a second step, using the shared move
 * and mIndex state.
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

public class LiRenActivity3 extends BaseConditionActivity implements OnConditionListItemClickImpl,
        OnRequestListResultImpl<StoreInfoBean>, XRecyclerView.LoadingListener {

    private XRecyclerView mOrderRv;// 列表
    private View headview; // 列表头部
    /**
     * Container inside headview; addMenuAd appends one inflated tile per AdBean to it and nothing
     * here removes them, so each loadAdList call adds more tiles.
     */
    LinearLayout layoutMenuAd;
    private ImageView imgAd; // 广告
    /**
     * Text slots filled by setupMenu from classList entries 0 to 7, in the order they are declared
     * here.
     */
    TextView tvMeifa, tvMeirong, tvMeijia, tvYujia, tvShoushen, tvDingzhuan,
            tvQudou, tvWenshen;
    Button btnSearch;
    // 分类
    LinearLayout lvMeifa, lvMeirong, lvMeijia, lvYujia, lvShoushen, lvDingzhuan, lvQudou,
            lvWenshen;
    /**
     * Image slots that setupMenu fills through Glide from the classimg of entries 0 to 7, in the
     * same order as the text slots.
     */
    RoundImageView ivMeifa, ivMeirong, ivMeijia, ivYujia, ivShoushen, ivDingzhuan,
            ivQudou, ivWenshen;

    private DropDownMenu dropDownMenu;

    /**
     * Floating condition bar from the activity layout, outside the list, so it stays put while the
     * list scrolls; onScrolled toggles it and its four tabs open menus 1 to 4.
     */
    private LinearLayout layout_condition_select2;
    private TextView tv_condition_select_all2;
    private TextView tv_condition_select_nearby2;
    private TextView tv_condition_select_sort2;
    private TextView tv_condition_select_filtrate2;

    private TextView tvlocation;
    /**
     * Condition bar inside the header; tapping it jumps the list to index 2 and then opens menu 3
     * on the floating bar.
     */
    private LinearLayout layout_condition_select;

    private Button btSearch;
    private StoreListAdapter mAdapter; // 适配器
    /**
     * Row list shared with mAdapter, which gets this same instance, so onResult changes it in
     * place and then calls notifyDataSetChanged.
     */
    private List<StoreInfoBean> FindStoreList = new ArrayList<>();

    /**
     * Last page loaded: onRefresh sets it back to 1 and onResult raises it by one only when a
     * load-more page brings rows.
     */
    private int pageNum = 1;
    /**
     * Categories from loadClassData; onClick reads entry i for slot i after checking the size.
     */
    List<ClassBean> classList = new ArrayList<>();
    /**
     * Category id from the "ClassId" extra, 0 when the extra is absent; every condition and
     * content request sends it.
     */
    private int ClassId;

    /**
     * Replaced in onCreate by MainApp's location; while it is null, onCreate, onRefresh and
     * onLoadMore send no request.
     */
    private PointLocationBean location = new PointLocationBean();
    private PointLocationUtil mUtil;

    /**
     * Set when a jump could not put its target at the top in one step; onScrolled clears it on its
     * next call and scrolls by the target child's top offset.
     */
    private boolean move = false;
    /**
     * Becomes true when move accepts an index or when onScrolled sees the header scrolled past,
     * and false only when move rejects an index; onClick opens the sort menu only while it is
     * true.
     */
    private boolean movewhat = false;
    /**
     * Adapter position of the last target passed to move; onScrolled subtracts the first visible
     * position from it to find that target's child.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_li_ren3);
        activityLayout = findViewById(R.id.activity_li_ren);
        // Without the extra, 0 is sent as the category id in every request.
        ClassId = getIntent().getIntExtra("ClassId", 0);
        // Must come before initView, which shows this location's city in tvlocation.
        location = MainApp.getInstance().getLocation();
        initView();
        if (location != null) {
            // Both requests go out only with a location, since they need its city or coordinates;
            // the content request asks for page 1 at that latitude and longitude.
            oneCardConditionPresenter.requestConditionData(ClassId, location.getCity());// 请求筛选条件
            oneCardFristProgramaPresenter.requestFirstProgramaData(this, ClassId, pageNum, location.getLatitude(),
                    location.getLongitude(), 2);
        }
    }

    @Override
    public void refresh() {
        // Lets the inherited refresh entry point reload from page 1 just like a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        // The floating bar and its tabs come from the activity layout, not headview, which is why
        // they stay visible when the header scrolls off.
        layout_condition_select2= (LinearLayout) findViewById(R.id.layout_condition_select2);
        tv_condition_select_all2= (TextView) findViewById(R.id.tv_condition_select_all2);
        tv_condition_select_nearby2= (TextView) findViewById(R.id.tv_condition_select_nearby2);
        tv_condition_select_sort2= (TextView) findViewById(R.id.tv_condition_select_sort2);
        tv_condition_select_filtrate2= (TextView) findViewById(R.id.tv_condition_select_filtrate2);
        tv_condition_select_all2.setOnClickListener(this);
        tv_condition_select_nearby2.setOnClickListener(this);
        tv_condition_select_sort2.setOnClickListener(this);
        tv_condition_select_filtrate2.setOnClickListener(this);

        mOrderRv = (XRecyclerView) findViewById(R.id.order_rv);
        mUtil = new PointLocationUtil(mContext);
        btnSearch = (Button) findViewById(R.id.tv_title_search);
        // Inflated without a parent; it only joins the screen through addHeaderView below.
        headview = LayoutInflater.from(mContext).inflate(R.layout.head_part_liren3, null);
        // Assigns an inherited field from the header, so the base class can use this view.
        layoutHeadHeight = (LinearLayout) headview.findViewById(R.id.layout_onecard_liren_head);
        layoutMenuAd = (LinearLayout) headview.findViewById(R.id.layout_onecard_liren_menu);

        tvMeifa = (TextView) headview.findViewById(R.id.tv_onecard_liren_meifa);
        tvMeirong = (TextView) headview.findViewById(R.id.tv_onecard_liren_meirong);
        tvMeijia = (TextView) headview.findViewById(R.id.tv_onecard_liren_meijia);
        tvYujia = (TextView) headview.findViewById(R.id.tv_onecard_liren_yujia);
        tvShoushen = (TextView) headview.findViewById(R.id.tv_onecard_liren_shoushen);
        tvDingzhuan = (TextView) headview.findViewById(R.id.tv_onecard_liren_hanshidingzhuan);
        tvQudou = (TextView) headview.findViewById(R.id.tv_onecard_liren_qudou);
        tvWenshen = (TextView) headview.findViewById(R.id.tv_onecard_liren_wenshen);

        ivMeifa = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_meifa);
        ivMeirong = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_meirong);
        ivMeijia = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_meijia);
        ivYujia = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_yujia);
        ivShoushen = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_shoushen);
        ivDingzhuan = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_hanshidingzhuan);
        ivQudou = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_qudou);
        ivWenshen = (RoundImageView) headview.findViewById(R.id.iv_onecard_liren_wenshen);

        lvMeifa = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_meifa);
        lvMeirong = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_meirong);
        lvMeijia = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_meijia);
        lvYujia = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_yujia);
        lvShoushen = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_shoushen);
        lvDingzhuan = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_hanshidingzhuan);
        lvQudou = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_qudou);
        lvWenshen = (LinearLayout) headview.findViewById(R.id.ll_onecard_liren_wenshen);

        layout_condition_select = (LinearLayout) headview.findViewById(R.id.layout_condition_select);
        // The city label lives in the activity layout; its text is only set when a location
        // exists.
        tvlocation = (TextView) findViewById(R.id.location);
        if (location != null) {
            tvlocation.setText(location.getCity());
        }

        XRecyclerViewHelper.init().setLinearLayout(this, mOrderRv);
        // The adapter gets the same row list and header view, so later changes to FindStoreList
        // show after notifyDataSetChanged.
        mAdapter = new StoreListAdapter(this, R.layout.item_adapter_storelist2, FindStoreList, headview);
        // Header rows count among the positions that onScrolled and move work with, so index 2 and
        // the threshold above 1 are measured including them.
        mOrderRv.addHeaderView(headview); // 添加头部

        mOrderRv.setAdapter(mAdapter);
        mOrderRv.setLoadingListener(this);
        // Runs after setLoadingListener, so the refresh it starts can reach this activity's
        // onRefresh.
        mOrderRv.setRefreshing(true);

        lvMeifa.setOnClickListener(this);
        lvMeirong.setOnClickListener(this);
        lvMeijia.setOnClickListener(this);
        lvYujia.setOnClickListener(this);
        lvShoushen.setOnClickListener(this);
        lvDingzhuan.setOnClickListener(this);
        lvQudou.setOnClickListener(this);
        lvWenshen.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvlocation.setOnClickListener(this);
        layout_condition_select.setOnClickListener(this);
        // Shows or hides the floating bar on every scroll and finishes a pending jump started by
        // moveToPosition or smoothMoveToPosition.
        mOrderRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                    linearManager.findLastVisibleItemPosition();
                    // The first visible position drives both the floating bar and the jump fix-up
                    // below.
                    position = linearManager.findFirstVisibleItemPosition();

                    // 滚过头部后显示悬浮的筛选栏
                    if(position>1){
                        movewhat=true;
                        layout_condition_select2.setVisibility(View.VISIBLE);
                    }else
                    {
                        layout_condition_select2.setVisibility(View.INVISIBLE);
                    }

                    // Fix-up for a pending jump: with mIndex 5 and first visible position 3, n is
                    // 2, so child 2's top, say 300 px, is scrolled by to bring it to the top; n
                    // outside the attached children skips the step.
                    if (move) {
                        move = false;

                        int n = mIndex - position;//获取第一可见和最后可见之间的位置 计算需要滑动的距离
                        if (0 <= n && n < mOrderRv.getChildCount()) {
                            int top = mOrderRv.getChildAt(n).getTop();
                            mOrderRv.scrollBy(0, top);
                        }
                    }
                }

            }

        });
    }
    /**
     * Jumps to index only if it lies within the adapter's item count; otherwise it shows a toast
     * and sets movewhat false, which stops onClick from opening the sort menu.
     */
    private void move(int index) {

        if (0 <= index && index < mAdapter.getItemCount()){
            mIndex = index;
            moveToPosition(index);
            movewhat=true;
        } else {
            // 超出范围时提示
            Toast.makeText(this, "超出范围了", Toast.LENGTH_SHORT).show();
            movewhat=false;
        }
    }

    /**
     * Puts position n at the top without animation; which case runs depends on where n sits
     * against the first and last visible positions.
     */
    private void moveToPosition(int n) {
        RecyclerView.LayoutManager layoutManager = mOrderRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            //一次性滚动

            //获取第一与最后一个显示的 view 的position
            int firstItem = linearManager.findFirstVisibleItemPosition();
            int lastItem = linearManager.findLastVisibleItemPosition();
            if (n <= firstItem){
                //如果跳转位置在 firstItem 之前
                //利用 recylerView的 scrollToPosition可以直接定位到指定位置
                mOrderRv.scrollToPosition(n);
            } else if ( n <= lastItem ){
                //跳转位置在 firstItem 之后，lastItem 之间(显示在当前屏幕)
                //n- firstItem = 相对于 recyclerView 最顶部的 child 位置。
                //利用RecyclerView的 scrollToPosition不会滚动
                //可以用 getChildAt(i).getTop 获取 n 相对于 top 的像素，再用 scrollBy 移动
                int top = mOrderRv.getChildAt(n - firstItem).getTop();
                // A top of 0 means the target is already at the top; scrollToPosition runs and
                // move is set so onScrolled can check its position again.
                if(top == 0){
                    mOrderRv.scrollToPosition(n);
                    move = true;
                }
                mOrderRv.scrollBy(0, top);
            } else {
                // n 位置在 lastItem 之后(不可见区域)
                // 先用 scrollToPosition，滚动结束后在 onScrolled 中再修正
                mOrderRv.scrollToPosition(n);
                move = true;
            }
        }
    }

    /**
     * Animated version of moveToPosition with the same three cases based on the first and last
     * visible positions.
     */
    private void smoothMoveToPosition(int n) {
        RecyclerView.LayoutManager layoutManager = mOrderRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

            //获取第一与最后一个显示的 view 的position
            int firstItem = linearManager.findFirstVisibleItemPosition();
            int lastItem = linearManager.findLastVisibleItemPosition();

            if (n <= firstItem){
                //如果跳转位置在 firstItem 之前
                //利用 recylerView的 smoothScrollToPosition定位到指定位置
                mOrderRv.smoothScrollToPosition(n);
            } else if ( n <= lastItem ){
                //跳转位置在 firstItem 之后，lastItem 之间(显示在当前屏幕)
                //n- firstItem = 相对于 recyclerView 最顶部的 child 位置。
                //利用RecyclerView的 scrollToPosition不会滚动
                //可以用 getChildAt(i).getTop 获取 n 相对于 top 的像素，再用 scrollBy 移动
                int top = mOrderRv.getChildAt(n - firstItem).getTop();
                // Animates by the target child's top offset, as moveToPosition does without
                // animation.
                mOrderRv.smoothScrollBy(0, top);
            } else {
                // n 位置在 lastItem 之后(不可见区域)
                // 暂时用 smoothScrollToPosition
                mOrderRv.smoothScrollToPosition(n);
                // A smooth scroll to a later item stops once it is visible, so move lets
                // onScrolled move it up to the top.
                move = true;
            }
        }
    }

    /**
     * 添加广告栏
     *
     * @param adList
     */
    private void addMenuAd(final List<AdBean> adList) {
        LogY.i("-addMenuAd---");
        // A null or empty list adds no tiles.
        if (adList == null || adList.isEmpty()) {
            return;
        }
        int size = adList.size();
        for (int i = 0; i < size; i++) {
            // Copy of the loop index that the click listener below uses to find its own AdBean.
            final int finalI = i;
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.part_horizontal_recom, null);
            RoundRectImageView img = (RoundRectImageView) layout.findViewById(R.id.img_hrecom_bg);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_hrecom_title);
            TextView tvTag = (TextView) layout.findViewById(R.id.tv_hrecom_tag);
            GlideUitl.loadImgToRectangle(this, adList.get(i).getImgUrl(), img);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // urlorid 1 opens WebViewActivity with linkUrl as "result"; 2 opens
                    // LegouGoodDetailActivity with linkUrl parsed as the int "GoodId", so linkUrl
                    // must be a decimal integer there; any other value does nothing.
                    if (adList.get(finalI).getUrlorid() == 1) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("result", adList.get(finalI).getLinkUrl());
                        startActivity(intent);
                    } else if (adList.get(finalI).getUrlorid() == 2) {
                        Intent intent = new Intent(mContext, LegouGoodDetailActivity.class);
                        intent.putExtra("GoodId", Integer.parseInt(adList.get(finalI).getLinkUrl()));
                        startActivity(intent);
                    }
                }
            });
            // Tiles are added in list order after any that are already in the container.
            layoutMenuAd.addView(layout);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the checks below then run for every click,
        // including views the base already handled.
        super.onClick(v);
        try {
            // Matched by reference, as the header bar's id is not checked.
            if (v==layout_condition_select) {
                // Index 2 scrolls the header bar to the top; when move accepts it, movewhat is
                // true and the sort menu opens on the floating bar.
                move(2);
                if(movewhat){
                    clearState();
                    tv_condition_select_sort2.setTextColor(getResources().getColor(R.color.green_tag));
                    showMenu(3,layout_condition_select2);

                }
            }else if (v.getId() == R.id.tv_condition_select_all2) {
                clearState();
                tv_condition_select_all2.setTextColor(getResources().getColor(R.color.green_tag));
                showMenu(1,layout_condition_select2);
            } else if (v.getId() == R.id.tv_condition_select_nearby2) {
                clearState();
                tv_condition_select_nearby2.setTextColor(getResources().getColor(R.color.green_tag));
                showMenu(2,layout_condition_select2);
            } else if (v.getId() == R.id.tv_condition_select_sort2) {
                clearState();
                tv_condition_select_sort2.setTextColor(getResources().getColor(R.color.green_tag));
                showMenu(3,layout_condition_select2);

            } else if (v.getId() == R.id.tv_condition_select_filtrate2) {
                clearState();
                tv_condition_select_filtrate2.setTextColor(getResources().getColor(R.color.green_tag));
                showMenu(4,layout_condition_select2);
            }else if (v == btnSearch) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The search screen receives TypeClass 1.
                intent.putExtra("TypeClass", 1);
                startActivity(intent);
            } else if (v == tvlocation) {
                // Only registers a location handler; the label changes when its success callback
                // runs.
                setLocation(); // 获取定位信息
            } else {
                // Every click not matched above opens the store list; category slot i adds
                // classList entry i's id only when the list has more than i entries, otherwise the
                // intent carries no ClassId.
                Intent intent = new Intent(mContext, StoreListActivity.class);
                if (v == lvMeifa) {
                    if (classList.size() > 0) {
                        intent.putExtra("ClassId", classList.get(0).getClassId());
                    }
                } else if (v == lvMeirong) {
                    if (classList.size() > 1) {
                        intent.putExtra("ClassId", classList.get(1).getClassId());
                    }
                } else if (v == lvMeijia) {
                    if (classList.size() > 2) {
                        intent.putExtra("ClassId", classList.get(2).getClassId());
                    }
                } else if (v == lvYujia) {
                    if (classList.size() > 3) {
                        intent.putExtra("ClassId", classList.get(3).getClassId());
                    }
                } else if (v == lvShoushen) {
                    if (classList.size() > 4) {
                        intent.putExtra("ClassId", classList.get(4).getClassId());
                    }
                } else if (v == lvDingzhuan) {
                    if (classList.size() > 5) {
                        intent.putExtra("ClassId", classList.get(5).getClassId());
                    }
                } else if (v == lvQudou) {
                    if (classList.size() > 6) {
                        intent.putExtra("ClassId", classList.get(6).getClassId());
                    }
                } else if (v == lvWenshen) {
                    if (classList.size() > 7) {
                        intent.putExtra("ClassId", classList.get(7).getClassId());
                    }
                }
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets all four floating tabs back to black so only the tab highlighted after this call is
     * green.
     */
    private void clearState() {
        tv_condition_select_all2.setTextColor(getResources().getColor(R.color.black_txt));
        tv_condition_select_nearby2.setTextColor(getResources().getColor(R.color.black_txt));
        tv_condition_select_sort2.setTextColor(getResources().getColor(R.color.black_txt));
        tv_condition_select_filtrate2.setTextColor(getResources().getColor(R.color.black_txt));
    }

    @Override
    public void loadAdImageStr(String adImg) {
        super.loadAdImageStr(adImg);
        // The ad image view is looked up again on each call; an empty string leaves it as it is.
        imgAd = (ImageView) findViewById(R.id.img_onecard_cate_ad);
        if (!StringUtil.isEmpty(adImg)) {
            mImageLoader.displayImage(imgAd, "", adImg);
        }
    }

    @Override
    public void loadAdList(List<AdBean> adList) {
        super.loadAdList(adList);
        // The base class handles the list first, then the tiles are added to the header.
        addMenuAd(adList);
    }

    @Override
    public void loadClassData(List<ClassBean> classList) {
        super.loadClassData(classList);
        // Keeps this list reference for onClick, which reads entry i for slot i.
        this.classList = classList;
        setupMenu(classList);
    }

    /**
     * Needs at least eight entries. Index i fills fixed slot i. A null or shorter list leaves the
     * menu unchanged.
     */
    private void setupMenu(List<ClassBean> classList) {
        if (classList != null && classList.size() >= 8) {
            tvMeifa.setText(classList.get(0).getClassname());
            tvMeirong.setText(classList.get(1).getClassname());
            tvMeijia.setText(classList.get(2).getClassname());
            tvYujia.setText(classList.get(3).getClassname());
            tvShoushen.setText(classList.get(4).getClassname());
            tvDingzhuan.setText(classList.get(5).getClassname());
            tvQudou.setText(classList.get(6).getClassname());
            tvWenshen.setText(classList.get(7).getClassname());

            // Each slot loads its image as a bitmap, scaled with fitCenter; DiskCacheStrategy.ALL
            // stores both the source and the resized result on disk.
            Glide.with(mContext).load(classList.get(0).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivMeifa);
            Glide.with(mContext).load(classList.get(1).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivMeirong);
            Glide.with(mContext).load(classList.get(2).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivMeijia);
            Glide.with(mContext).load(classList.get(3).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivYujia);
            Glide.with(mContext).load(classList.get(4).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivShoushen);
            Glide.with(mContext).load(classList.get(5).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivDingzhuan);
            Glide.with(mContext).load(classList.get(6).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivQudou);
            Glide.with(mContext).load(classList.get(7).getClassimg()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(ivWenshen);
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 with false as the last argument, so onResult treats the reply as a refresh and
        // clears the old rows.
        pageNum = 1;
        if (location != null) {
            oneCardConditionPresenter.requestContentByCondi(ClassId, type, location.getLatitude(),
                    location.getLongitude(), screen, all, area, pageNum, this, false);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; pageNum advances in onResult only when that page brings rows.
        if (location != null) {
            // Asks for pageNum + 1 with true, so a reply with rows moves pageNum from 3 to 4, and
            // an empty reply leaves it at 3.
            oneCardConditionPresenter.requestContentByCondi(ClassId, type, location.getLatitude(),
                    location.getLongitude(), screen, all, area, pageNum + 1, this, true);
        }
    }

    @Override
    public void onConditionItemClick(ConditionItemBean bean, int type) {
    }

    @Override
    public void onResult(List<StoreInfoBean> list, boolean isMore) {
        // A refresh reply replaces the rows; a load-more reply appends to them.
        if (!isMore) {
            FindStoreList.clear();
        }
        // 如果没有数据
        if (list == null || list.size() == 0) {
            mOrderRv.setNoMore(true);
        } else if (isMore) {
            pageNum++;
        }
        if (list != null) {
            FindStoreList.addAll(list);
        }
        // Runs in every case, so a refresh with no rows still clears the list on screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // Ends the indicator that matches the request: the footer for load-more, the header for
        // refresh.
        if (isMore) {
            mOrderRv.loadMoreComplete();
        } else {
            mOrderRv.refreshComplete();
        }
    }

    private void setLocation(){
        // On success the label reads MainApp's location again instead of the AMapLocation passed
        // in; the location field stays as it was, so later requests keep using it.
        mUtil.setOnPointLocationLinstener(new PointLocationUtil.PointLocationHandler() {
            @Override
            public void onSuccess(AMapLocation amapLocation) {
                PointLocationBean bean=MainApp.getInstance().getLocation();
                tvlocation.setText(bean.getCity());
                ToastUtil.show(mContext, "定位成功!");
            }

            @Override
            public void onFaile(int errorCode) {
                // A failure only writes the error code to the log; the label keeps its text.
                Log.e("yan", "定位失败：code=" + errorCode);
            }
        });
    }
}
