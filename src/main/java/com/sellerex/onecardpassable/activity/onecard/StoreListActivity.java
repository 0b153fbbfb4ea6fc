/*
 * Shows a paged, filterable list of stores for one class id near the user's stored location.
 * onCreate reads the saved location and the ClassId extra, builds the list inside the inherited
 * condition drop-down, and asks the inherited presenter for the filter data. Refreshes and
 * load-mores call requestContentByCondi with the inherited filter fields. The presenter answers
 * through onResult, which fills the shared list and tracks pageNum, and then through
 * onLoadComplete, which stops the matching spinner. A separate location listener updates the city
 * label.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.impl.OnConditionListItemClickImpl;
import com.sellerex.onecardpassable.Presenter.model.impl.OnRequestListResultImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.adapter.StoreListAdapter;
import com.sellerex.onecardpassable.base.BaseConditionActivity;
import com.sellerex.onecardpassable.bean.ConditionItemBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.util.PointLocationUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseConditionActivity implements OnConditionListItemClickImpl,OnRequestListResultImpl<StoreInfoBean>,XRecyclerView.LoadingListener {

    private TextView location;
    private PointLocationUtil mUtil;
    private DropDownMenu dropDownMenu;
    /**
     * Last page number whose results were accepted; onRefresh resets it to 1 and onResult raises
     * it only for a non-empty load-more.
     */
    private int pageNum;

    private Button btSearch;

    private XRecyclerView mOrderRv;
    private StoreListAdapter mAdapter;
    /**
     * Backing list for mAdapter; onResult changes it in place and then notifies the adapter.
     */
    private List<StoreInfoBean> FindStoreList = new ArrayList<>();
    /**
     * Replaced in onCreate by the app-wide location, whose city and coordinates go into every
     * request.
     */
    private PointLocationBean loca = new PointLocationBean();
    int ClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list2);
        // Must run before initData, which reads the city from this object.
        loca = MainApp.getInstance().getLocation();
        ClassId = getIntent().getIntExtra("ClassId", 0);
        mUtil = new PointLocationUtil(mContext);
        activityLayout = findViewById(R.id.activity_store_list);
        location = (TextView) findViewById(R.id.location);
        btSearch = (Button) findViewById(R.id.tv_title_search);
        setLocation();
        initView();
        initData();
    }

    @Override
    public void refresh() {
        // Goes through onRefresh so the page number is reset before reloading.
        onRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        // The list view is built in code and handed, with the drop-down menu, to the inherited
        // initConditionView2.
        mOrderRv = new XRecyclerView(this);
        XRecyclerViewHelper.init().setLinearLayout(this,mOrderRv);
        mAdapter = new StoreListAdapter(this,R.layout.item_adapter_storelist2, FindStoreList, null);
        mOrderRv.setAdapter(mAdapter);
        // The listener is attached before refreshing is turned on, so the list's pull and load
        // events reach this activity.
        mOrderRv.setLoadingListener(this);
        mOrderRv.setRefreshing(true);

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SearchActivity.class);
                intent.putExtra("TypeClass",1);
                startActivity(intent);
            }
        });

        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        initConditionView2(dropDownMenu, mOrderRv);
    }

    @Override
    public void initData() {
        super.initData();
        oneCardConditionPresenter.requestConditionData(ClassId,loca.getCity());
    }

    @Override
    public void onConditionItemClick(ConditionItemBean bean, int type) {

    }

    /**
     * A refresh result (isMore false) replaces the list, and a load-more result is appended. For
     * example, after a refresh pageNum is 1; a load-more returning ten stores raises it to 2, so
     * the next load-more asks for page 3. An empty or null result leaves pageNum alone and marks
     * the list as having no more data.
     */
    @Override
    public void onResult(List<StoreInfoBean> storeInfoList, boolean isMore) {
        if (!isMore) {
            FindStoreList.clear();
        }

        if (storeInfoList == null || storeInfoList.size() == 0) {
            mOrderRv.setNoMore(true);
        } else if (isMore) {
            pageNum++;
        }

        if (storeInfoList != null) {
            FindStoreList.addAll(storeInfoList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // Ends whichever spinner matches the kind of request that just finished.
        if(isMore){
            mOrderRv.loadMoreComplete();
        }
        else{
            mOrderRv.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // The request passes isMore false, so onResult clears the list before adding page 1.
        pageNum = 1;
        oneCardConditionPresenter.requestContentByCondi(ClassId,type, loca.getLatitude(), loca.getLongitude(),screen,all,area, pageNum,this, false);

    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one delivered. For example, after a refresh, the first
        // load-more asks for page 2.
        oneCardConditionPresenter.requestContentByCondi(ClassId,type, loca.getLatitude(), loca.getLongitude(),screen, all,area,pageNum + 1,this, true);
    }

    private void setLocation() {
        mUtil.setOnPointLocationLinstener(new PointLocationUtil.PointLocationHandler() {
            @Override
            public void onSuccess(AMapLocation amapLocation) {
                // The city shown comes from the app-wide location rather than from the
                // amapLocation argument.
                PointLocationBean bean = MainApp.getInstance().getLocation();
                location.setText(bean.getCity());
                ToastUtil.show(mContext, "定位成功!");
            }

            @Override
            public void onFaile(int errorCode) {
                Log.e("yan", "定位失败：code=" + errorCode);
                ToastUtil.show(mContext, "定位失败，请检查您的手机设置");
            }
        });

    }


}
