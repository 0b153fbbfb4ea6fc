/*
 * Shows one mall category as a two-column pull-to-refresh goods grid fed by LegouMallPresenter.
 * onRefresh and onLoadMore request a page. The presenter fills goodList through
 * loadRecomeGoodsData and ends the spinner through onLoadComplete. The ad, class, middle-ad and
 * generic data callbacks of LegouMallData have empty bodies, so this tab ignores such data.
 */
package com.sellerex.onecardpassable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.model.LegouMallData;
import com.sellerex.onecardpassable.Presenter.model.LegouMallPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.LegouMallAdapter2;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐购商城的一个标签：参数"id"为分类id，列出该分类的商品（点击进入商品详情）
 */
public class LegouMallFragment extends BaseFragment implements LegouMallData, XRecyclerView.LoadingListener {
    private XRecyclerView recyclerView;
    private LegouMallAdapter2 mAdapter;
    private List<RecomGoodsBean> goodList = new ArrayList<>();
    private LegouMallPresenter mMallPresenter;
    private int classId;
    private int pageNum = 1;

    public static LegouMallFragment newInstance(int position) {
        LegouMallFragment fragment = new LegouMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_legou_mall, container, false);
    }

    @Override
    public void init() {
        // getInt gives 0 if "id" is missing, and that value is sent as the class id on every
        // request.
        classId = getArguments().getInt("id");
        mMallPresenter = new LegouMallPresenter(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_legou_mall);
        XRecyclerViewHelper.init().setGridLayout(mContext, recyclerView, 2);
        mAdapter = new LegouMallAdapter2(mContext, R.layout.item_adapter_recom_good, goodList, null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(this);
        // Placed after setLoadingListener, so the refresh it starts reaches onRefresh and loads
        // page 1.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void loadRecomeGoodsData(List<RecomGoodsBean> models, boolean isMore) {
        if (!isMore) {
            goodList.clear();
        }
        if (models == null || models.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            goodList.addAll(models);
            if (isMore) {
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadAdData(List<LegouAdBean> models) {
    }

    @Override
    public void loadClassData(List<ClassBean> classList) {
    }

    @Override
    public void loadMiddleAd(TecsoBean tecsoBean) {
    }

    @Override
    public void onResponseLData(Object o, boolean loadmore) {
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Reset, so the next load-more asks for page 2.
        pageNum = 1;
        mMallPresenter.requestTescoMallData(mContext, pageNum, classId, false);
    }

    @Override
    public void onLoadMore() {
        // pageNum is not changed here. loadRecomeGoodsData bumps it after a page with rows, so an
        // empty reply leaves it at the last filled page.
        mMallPresenter.requestTescoMallData(mContext, pageNum + 1, classId, true);
    }
}
