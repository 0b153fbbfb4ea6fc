/*
 * Shows a store home page: a header of eight category tiles and an ad image sits above a
 * pull-to-refresh, load-more list of stores. init reads the category id from the host activity,
 * and initView builds the list and header and asks the presenter for header data. The presenter
 * answers through the OneCardHomePageImpl callbacks: loadClassData labels the tiles,
 * loadAdImageStr shows the ad, loadRecomeStoreData fills goodList and onLoadComplete stops the
 * list's spinner. Store pages are fetched with the coordinates held in MainApp, and pageNum tracks
 * the last page received so load-more asks for the next one. Tapping a store opens its detail
 * screen, and tapping a tile routes by that tile's class id.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.OneCardHomePagePresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.OneCardHomePageImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.activity.onecard.CateOCardActivity3;
import com.sellerex.onecardpassable.activity.onecard.LiRenActivity3;
import com.sellerex.onecardpassable.activity.onecard.OneCardActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreListActivity;
import com.sellerex.onecardpassable.adapter.RecyOneCardHomeAdapter;
import com.sellerex.onecardpassable.base.BaseAd;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.event.OneCardBackEventBus;
import com.sellerex.onecardpassable.util.PointLocationUtil;
import com.sellerex.onecardpassable.view.RoundImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own presenter callback and as the list's refresh and load-more listener.
 */
public class OneCardFragment extends BaseFragment implements OneCardHomePageImpl, XRecyclerView.LoadingListener {

    XRecyclerView recyclerView;
    ImageView imgAd,imgBack;
    Button mSearch;
    TextView tvLocation,tvCate,tvHotel,tvGame,tvKtv,tvBuffet,tvMove,tvBeauty,tvTravel;
    RoundImageView ivCate,ivHotel,ivGame,ivKtv,ivBuffet,ivMove,ivBeauty,ivTravel;
    LinearLayout lvCate,lvHotel,lvGame,lvKtv,lvBuffet,lvMove,lvBeauty,lvTravel;
    BaseAd baseAd;
    RecyOneCardHomeAdapter recyOneCardHomeAdapter;
    /**
     * Category entries in tile order, where indexes 0 to 7 match the eight tiles read by
     * onHeadClick and setupMenu; loadClassData replaces it whole.
     */
    List<ClassBean> classList = new ArrayList<>();
    /**
     * Store rows shown by the adapter, which is given this same list object, so results are
     * cleared and appended in place rather than assigned anew.
     */
    List<StoreInfoBean> goodList = new ArrayList<>();
    /**
     * Last page applied to goodList: onRefresh sets it back to 1, and it rises only when a
     * load-more brings rows.
     */
    int pageNum = 1;
    /**
     * Read from the host activity in init and sent with the header-data request in initHeadView.
     */
    int ClassId;
    /**
     * Built at field initialisation with this fragment as the target of its callbacks.
     */
    OneCardHomePagePresenter oneCardHomePagePresenter = new OneCardHomePagePresenter(this);
    SyncImageLoader mImageLoader;
    /**
     * Current locator; setLocation destroys the previous one before making a new one, so only one
     * is live.
     */
    private PointLocationUtil mUtil;

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false); the returned view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_home_page_ocard, container, false);
        return view;
    }

    /**
     * initView uses baseAd, ClassId and mImageLoader set here, so this has to run before it.
     */
    @Override
    public void init() {
        baseAd = new BaseAd(mContext);
        // The cast requires the host to be a OneCardActivity and throws ClassCastException
        // otherwise.
        ClassId=((OneCardActivity)getActivity()).getClassId();
        mImageLoader = ImageUtil.getInstance(mContext);
    }

    @Override
    public void initView(View view) {
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recy_onecard);
        tvLocation = (TextView) view.findViewById(R.id.location);
        mSearch = (Button) view.findViewById(R.id.search);
        // Called after tvLocation is found, because the success callback writes the city into it.
        setLocation();

        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_fragment_home_onecard, null);
        imgAd = (ImageView) headView.findViewById(R.id.img_onecard_one_ad);
        // Ad views inside the header are handled by baseAd; imgAd is filled separately by
        // loadAdImageStr.
        baseAd.initAdView(headView);
        // Besides binding the tiles, this sends the header-data request, so ClassId must already
        // be set.
        initHeadView(headView);

        // The adapter shares goodList and also receives the header view.
        recyOneCardHomeAdapter = new RecyOneCardHomeAdapter(mContext, R.layout.item_adapter_storelist2, goodList,headView);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), recyclerView);

        recyclerView.addHeaderView(headView);
        recyOneCardHomeAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the detail screen for the store at this position in goodList and passes
                // its id as the StoreId extra.
                int temp = position;

                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                intent.putExtra("StoreId", goodList.get(temp).getStoreId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(recyOneCardHomeAdapter);
        recyclerView.setLoadingListener(this);

        // Runs after setLoadingListener, so the refresh started here has a listener to call for
        // the first page of stores.
        recyclerView.setRefreshing(true);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a back event on the default bus with true; whoever subscribes decides what
                // going back means.
                EventBus.getDefault().post(new OneCardBackEventBus(true));
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,SearchActivity.class);
                // Opens search with TypeClass set to 1.
                intent.putExtra("TypeClass",1);
                startActivity(intent);
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the city label restarts the location lookup from scratch.
                setLocation();
            }
        });
    }

    /**
     * Finds the eight tiles, gives every tile the same click listener, then requests header data
     * with ClassId and pageNum, which is still 1 at this point.
     */
    private void initHeadView(View itemView) {
        tvCate = (TextView) itemView.findViewById(R.id.tv_onecard_cate);
        tvHotel = (TextView) itemView.findViewById(R.id.tv_onecard_hotel);
        tvGame = (TextView) itemView.findViewById(R.id.tv_onecard_game);
        tvKtv = (TextView) itemView.findViewById(R.id.tv_onecard_ktv);
        tvBuffet = (TextView) itemView.findViewById(R.id.tv_onecard_buffet);
        tvMove = (TextView) itemView.findViewById(R.id.tv_onecard_move);
        tvBeauty = (TextView) itemView.findViewById(R.id.tv_onecard_beauty);
        tvTravel = (TextView) itemView.findViewById(R.id.tv_onecard_travel);
        
        ivCate = (RoundImageView) itemView.findViewById(R.id.iv_onecard_cate);
        ivHotel = (RoundImageView) itemView.findViewById(R.id.iv_onecard_hotel);
        ivGame = (RoundImageView) itemView.findViewById(R.id.iv_onecard_game);
        ivKtv = (RoundImageView) itemView.findViewById(R.id.iv_onecard_ktv);
        ivBuffet = (RoundImageView) itemView.findViewById(R.id.iv_onecard_buffet);
        ivMove = (RoundImageView) itemView.findViewById(R.id.iv_onecard_move);
        ivBeauty = (RoundImageView) itemView.findViewById(R.id.iv_onecard_beauty);
        ivTravel = (RoundImageView) itemView.findViewById(R.id.iv_onecard_travel);

        lvCate = (LinearLayout) itemView.findViewById(R.id.ll_onecard_cate);
        lvHotel = (LinearLayout) itemView.findViewById(R.id.ll_onecard_hotel);
        lvGame = (LinearLayout) itemView.findViewById(R.id.ll_onecard_game);
        lvKtv = (LinearLayout) itemView.findViewById(R.id.ll_onecard_ktv);
        lvBuffet = (LinearLayout) itemView.findViewById(R.id.ll_onecard_buffet);
        lvMove = (LinearLayout) itemView.findViewById(R.id.ll_onecard_move);
        lvBeauty = (LinearLayout) itemView.findViewById(R.id.ll_onecard_beauty);
        lvTravel = (LinearLayout) itemView.findViewById(R.id.ll_onecard_travel);

        // All eight tiles share onHeadClick, which tells them apart by comparing the clicked view
        // with each field.
        lvCate.setOnClickListener(onHeadClick);
        lvHotel.setOnClickListener(onHeadClick);
        lvGame.setOnClickListener(onHeadClick);
        lvKtv.setOnClickListener(onHeadClick);
        lvBuffet.setOnClickListener(onHeadClick);
        lvMove.setOnClickListener(onHeadClick);
        lvBeauty.setOnClickListener(onHeadClick);
        lvTravel.setOnClickListener(onHeadClick);

        //初始化classs
        oneCardHomePagePresenter.requestOneCardHomePageData(mContext,ClassId,pageNum);
    }

    /**
     * Adds nothing to the base class's own step.
     */
    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Maps each tile to the classList entry at the same index (cate 0 through travel 7) and routes
     * by that entry's class id.
     */
    View.OnClickListener onHeadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any exception, such as an index out of range before eight entries have arrived or a
            // null classList, is caught and the click does nothing.
            try {
                if (v == lvCate) {
                    ClassBean bean = classList.get(0);
                    initIntent(bean.getClassId());
                } else if (v == lvHotel) {
                    ClassBean bean = classList.get(1);
                    initIntent(bean.getClassId());
                } else if (v == lvGame) {
                    ClassBean bean = classList.get(2);
                    initIntent(bean.getClassId());
                } else if (v == lvKtv) {
                    ClassBean bean = classList.get(3);
                    initIntent(bean.getClassId());
                } else if (v == lvBuffet) {
                    ClassBean bean = classList.get(4);
                    initIntent(bean.getClassId());
                } else if (v == lvMove) {
                    ClassBean bean = classList.get(5);
                    initIntent(bean.getClassId());
                } else if (v == lvBeauty) {
                    ClassBean bean = classList.get(6);
                    initIntent(bean.getClassId());
                } else if (v == lvTravel) {
                    ClassBean bean = classList.get(7);
                    initIntent(bean.getClassId());
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Picks the screen for a category id; an id outside 41 to 48 falls through every case and
     * nothing happens.
     */
    private void initIntent(int classId) {
        Intent intent1;
        switch (classId) {
            // Id 41 opens CateOCardActivity3 with the id as the ClassId extra.
            case 41:
                intent1 = new Intent(mContext, CateOCardActivity3.class);
                intent1.putExtra("ClassId",classId);
                mContext.startActivity(intent1);
                break;
            // Ids 42 to 45 share the store list screen, which gets the id as ClassId.
            case 42:
            case 43:
            case 44:
            case 45:
                Intent intent3=new Intent(mContext, StoreListActivity.class);
                intent3.putExtra("ClassId",classId);
                mContext.startActivity(intent3);
                break;
            // Ids 46 and 48 open no screen and only show the please_wait text.
            case 46:
                ToastUtil.show(mContext, getString(R.string.please_wait));
                break;
            // Id 47 opens LiRenActivity3 with the id as ClassId.
            case 47:
                Intent intent2 = new Intent(mContext, LiRenActivity3.class);
                intent2.putExtra("ClassId",classId);
                mContext.startActivity(intent2);
                break;
            case 48:
                ToastUtil.show(mContext, getString(R.string.please_wait));
                break;
        }
    }

    /**
     * Left empty; store data arrives through loadRecomeStoreData instead.
     */
    @Override
    public void onResponseLData(Object response, boolean isMore) {
    }

    @Override
    public void loadAdImageStr(String adImg) {
        // Passes the ad image address to the shared image loader to draw into imgAd.
        mImageLoader.displayImage(imgAd, "", adImg);
    }

    /**
     * A refresh (isMore false) replaces the rows and a load-more appends them. For example, after
     * a refresh pageNum is 1, a load-more asks for page 2, and a non-empty answer appends its rows
     * and moves pageNum to 2.
     */
    @Override
    public void loadRecomeStoreData(ArrayList<StoreInfoBean> goodsList, boolean isMore) {
        if (!isMore) {
            goodList.clear();
        }
        // A null or empty answer marks the list as having no more pages and leaves pageNum
        // unchanged, so the next load-more asks for the same page again.
        if (goodsList == null || goodsList.size() == 0) {
            recyclerView.setNoMore(true);
        } else if (isMore) {
            // Only a non-empty load-more moves pageNum; a refresh keeps the 1 that onRefresh set.
            pageNum++;
        }
        // Guards addAll, since a null answer still reaches this point after the no-more branch.
        if (goodsList != null) {
            goodList.addAll(goodsList);
        }
        // Notifies even when nothing was added, so a cleared list is redrawn empty.
        recyOneCardHomeAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadClassData(List<ClassBean> classList) {
        // Keeps the list so that later tile clicks index the same entries whose names and images
        // are shown.
        this.classList=classList;
        setupMenu(classList);
    }

    private void setupMenu(List<ClassBean> classList) {
        // Null or fewer than eight entries leaves the tiles as they are, because indexes 0 to 7
        // are read.
        if (classList != null && classList.size() >= 8) {

            tvCate.setText(classList.get(0).getClassname());
            tvHotel.setText(classList.get(1).getClassname());
            tvGame.setText(classList.get(2).getClassname());
            tvKtv.setText(classList.get(3).getClassname());
            tvBuffet.setText(classList.get(4).getClassname());
            tvMove.setText(classList.get(5).getClassname());
            tvBeauty.setText(classList.get(6).getClassname());
            tvTravel.setText(classList.get(7).getClassname());

            // Each tile falls back to its own bundled icon if its image fails to load;
            // DiskCacheStrategy.ALL keeps both the source and the resized bitmap on disk.
            Glide.with(mContext).load(classList.get(0).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_cate_onecard).fitCenter().into(ivCate);
            Glide.with(mContext).load(classList.get(1).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_hotel_onecard).fitCenter().into(ivHotel);
            Glide.with(mContext).load(classList.get(2).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_game_onecard).fitCenter().into(ivGame);
            Glide.with(mContext).load(classList.get(3).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_ktv_onecard).fitCenter().into(ivKtv);
            Glide.with(mContext).load(classList.get(4).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_buffet_onecard).fitCenter().into(ivBuffet);
            Glide.with(mContext).load(classList.get(5).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_move_onecard).fitCenter().into(ivMove);
            Glide.with(mContext).load(classList.get(6).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_beauty_onecard).fitCenter().into(ivBeauty);
            Glide.with(mContext).load(classList.get(7).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_travel_onecard).fitCenter().into(ivTravel);
        }
    }

    private void setLocation() {
        // Stops the old locator first so repeated taps on the city label don't leave several
        // running.
        if (mUtil != null)
            mUtil.destroyLocation();
        mUtil = new PointLocationUtil(getActivity());
        mUtil.setOnPointLocationLinstener(new PointLocationUtil.PointLocationHandler() {
            @Override
            public void onSuccess(AMapLocation amapLocation) {
                // The city comes from the location stored in MainApp, not from the amapLocation
                // argument, so it shows whatever MainApp holds when this runs.
                PointLocationBean bean = MainApp.getInstance().getLocation();
                tvLocation.setText(bean.getCity());
                ToastUtil.show(getActivity(), "定位成功!");
            }

            @Override
            public void onFaile(int errorCode) {
                // Failures are logged with their error code and reported to the user, and
                // tvLocation keeps its previous text.
                Log.e("devlog","定位失败：code="+errorCode);
                ToastUtil.show(getActivity(), "定位失败，请检查您的手机设置");

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before the request means a refresh always starts the paging over; false
        // tells loadRecomeStoreData to replace the rows.
        pageNum = 1;
        oneCardHomePagePresenter.requestOneCardHomeStoreData(getActivity(), 1, MainApp.getInstance().getLocation().getLatitude(), MainApp.getInstance().getLocation().getLongitude(), pageNum, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one delivered. For example, after a refresh (page 1),
        // two load-mores ask for pages 2 and 3.
        oneCardHomePagePresenter.requestOneCardHomeStoreData(getActivity(), 1, MainApp.getInstance().getLocation().getLatitude(), MainApp.getInstance().getLocation().getLongitude(), pageNum + 1, true);
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

}
