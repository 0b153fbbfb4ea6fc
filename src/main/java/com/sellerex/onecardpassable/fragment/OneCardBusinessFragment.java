/*
 * Lists one-card stores for a parent class, with class and area drop-down filters placed by
 * DropDownMenu above a pull-to-refresh list. init reads the parent class id and the saved
 * location. initData asks the presenter for the filter lists and starts the first refresh. Each
 * refresh or load-more goes through request with the current classId, area and location. The
 * presenter fills the filters through getClassArray and getAreaArray and the stores through
 * onResult, then ends the spinner through onLoadComplete. Nothing is requested while location is
 * null.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.OneCardBusinessPresenter;
import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardBussinessI;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.adapter.FindStoreAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.AreaBean;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.event.OneCardBackEventBus;
import com.sellerex.onecardpassable.view.OneCardListView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 一卡通商家：按分类、区域筛选的商家列表（参数 oc_classid）
 */
public class OneCardBusinessFragment extends BaseFragment implements OneCardListView, XRecyclerView.LoadingListener {
    /**
     * The class passed in the arguments; choosing the first class row sets classId back to this
     * value.
     */
    private String parentClassId;
    private String classId;
    /**
     * An empty string means all areas.
     */
    private String area = "";
    private int pageNum = 1;
    private PointLocationBean location;
    private DropDownMenu dropDownMenu;
    private XRecyclerView reView;
    private FindStoreAdapter mAdapter;
    private List<FindStoreBean.StoreArrayBean> storeList = new ArrayList<>();
    private List<ClassBean> classList = new ArrayList<>();
    private List<AreaBean> areaList = new ArrayList<>();
    private ArrayAdapter<String> classAdapter, areaAdapter;

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_card_business, container, false);
    }

    @Override
    public void init() {
        // Falls back to "0" both when there are no arguments and when the key is missing.
        parentClassId = getArguments() == null ? "0" : getArguments().getString("oc_classid", "0");
        classId = parentClassId;
        // Read only once, so a location saved later does not reach this fragment.
        location = MainApp.getInstance().getLocation();
        LogicProxy.getInstance().init(OneCardBussinessI.class);
        // mPresenter is later cast to OneCardBusinessPresenter, so getLogicImpl must return that
        // class.
        mPresenter = (BasePresenter) getLogicImpl(OneCardBussinessI.class, this);
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OneCardBackEventBus(true));
            }
        });
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu_business);
        // Built in code rather than found in the layout, because DropDownMenu takes it as its
        // content view in setDropDownMenu.
        reView = new XRecyclerView(mContext);
        XRecyclerViewHelper.init().setLinearLayout(mContext, reView);
        mAdapter = new FindStoreAdapter(mContext, R.layout.item_adapter_storelist2, storeList, null, null);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // Reads the id from the clicked item o, which must be a
                // FindStoreBean.StoreArrayBean or the cast throws.
                intent.putExtra("StoreId", ((FindStoreBean.StoreArrayBean) o).getStoreid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        reView.setAdapter(mAdapter);
        reView.setLoadingListener(this);

        // Both adapters start empty. getClassArray and getAreaArray fill them, each with an all
        // row at index 0.
        classAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        areaAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView lvClass = new ListView(mContext);
        lvClass.setAdapter(classAdapter);
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the all row, so the list index is position - 1. Example: tapping row 3
                // picks classList.get(2), while tapping row 0 goes back to parentClassId. Picking
                // a class also clears the area filter.
                classId = position == 0 ? parentClassId : String.valueOf(classList.get(position - 1).getClassId());
                area = "";
                dropDownMenu.closeMenu();
                // Starts a refresh, which calls request with the new filters.
                reView.setRefreshing(true);
            }
        });
        ListView lvArea = new ListView(mContext);
        lvArea.setAdapter(areaAdapter);
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same offset as the class list: row 0 clears the area, and row n picks
                // areaList.get(n - 1).
                area = position == 0 ? "" : areaList.get(position - 1).getArea();
                dropDownMenu.closeMenu();
                reView.setRefreshing(true);
            }
        });
        // Titles, popup views and content are matched by position: the first title to lvClass and
        // the second to lvArea.
        dropDownMenu.setDropDownMenu(Arrays.asList("全部分类", "全部区域"), Arrays.<View>asList(lvClass, lvArea), reView);
    }

    @Override
    public void initData() {
        // With no location, neither the filters nor the stores are requested, and the list stays
        // empty.
        if (location != null) {
            ((OneCardBusinessPresenter) mPresenter).oneCardConditionList(parentClassId, location.getCity(), 1, false);
            // Loads page 1 of stores alongside the filter lists for parentClassId in the current
            // city.
            reView.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request(false);
    }

    @Override
    public void onLoadMore() {
        request(true);
    }

    /**
     * The page is pageNum for a refresh and pageNum + 1 for load-more; pageNum itself changes only
     * in onResult. Example: after two filled pages pageNum is 2, so load-more asks for page 3. The
     * fixed arguments 1, 0 and 0 go unchanged with every call.
     */
    private void request(boolean isMore) {
        if (location != null) {
            ((OneCardBusinessPresenter) mPresenter).requestContentByCondi(classId, 1, location.getLatitude(), location.getLongitude(), 0, 0, area, isMore ? pageNum + 1 : pageNum, isMore);
        }
    }

    @Override
    public void getClassArray(List<ClassBean> list) {
        // The adapter rows are rebuilt in step with classList, so row n + 1 matches
        // classList.get(n) for the click handler.
        classList.clear();
        classAdapter.clear();
        classAdapter.add("全部分类");
        if (list != null) {
            classList.addAll(list);
            for (ClassBean bean : list) {
                classAdapter.add(bean.getClassname());
            }
        }
    }

    @Override
    public void getAreaArray(List<AreaBean> list) {
        // Same rebuild as the class list, so the area rows keep the one-row offset.
        areaList.clear();
        areaAdapter.clear();
        areaAdapter.add("全部区域");
        if (list != null) {
            areaList.addAll(list);
            for (AreaBean bean : list) {
                areaAdapter.add(bean.getArea());
            }
        }
    }

    @Override
    public void onResult(List<FindStoreBean.StoreArrayBean> list, boolean isMore) {
        if (!isMore) {
            storeList.clear();
        }
        if (list == null || list.size() == 0) {
            reView.setNoMore(true);
        } else {
            storeList.addAll(list);
            if (isMore) {
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            reView.loadMoreComplete();
        } else {
            reView.refreshComplete();
        }
    }

    @Override
    public void onFailure(String msg) {
        // The presenter's msg is not shown; the toast text is fixed.
        ToastUtil.show(mContext, "网络访问异常");
    }
}
