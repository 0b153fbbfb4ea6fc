/*
 * Exchange category screen with a grid of subcategories on top and a two-column list of exchange
 * goods for the selected subcategory below. onCreate asks the presenter for the subcategories of
 * the ClassId extra. onResponseLData fills the grid and selects the first entry. Setting cateId
 * and then starting a refresh makes onRefresh load page 1 for that subcategory. pageNum grows only
 * after a non-empty load-more page, and onLoadMore always asks for the page after it.
 */
package com.sellerex.onecardpassable.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.ExchangeCategoryPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ExchangeCateGoodsAdapter;
import com.sellerex.onecardpassable.adapter.ShowAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;
import com.sellerex.onecardpassable.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换分类："ClassId"为兑换区一级分类，上方选分类，下方为该分类的兑换商品
 */
public class ExchangeCategoryActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    ExchangeCategoryPresenter mPresenter = new ExchangeCategoryPresenter(this);
    private NoScrollGridView gvClass;
    private XRecyclerView recyclerView;
    private ExchangeCateGoodsAdapter mAdapter;
    private List<ExchangeItemBean> goodList = new ArrayList<>();
    private List<ClassBean> classList = new ArrayList<>();
    /**
     * classId is the top-level class from the intent. cateId is the selected subcategory sent with
     * each goods request, and it stays 0 until one is chosen.
     */
    private int classId, cateId;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_category);
        classId = getIntent().getIntExtra("ClassId", 0);
        initView();
        // Runs after initView so the grid and list exist when the category result arrives.
        mPresenter.getCateGoodData(mContext, classId, false);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("分类");
        gvClass = (NoScrollGridView) findViewById(R.id.gv_exchange_class);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_exchange_goods);
        gvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // cateId is changed before the refresh, so onRefresh fetches the newly tapped
                // subcategory from page 1.
                cateId = classList.get(position).getClassId();
                recyclerView.setRefreshing(true);
            }
        });
        XRecyclerViewHelper.init().setGridLayout(mContext, recyclerView, 2);
        // This screen has no header, so null is passed for the header view.
        mAdapter = new ExchangeCateGoodsAdapter(mContext, R.layout.item_adapter_exchange_goods, goodList, null);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, ExchangeGoodDetailActivity.class);
                intent.putExtra("GoodId", goodList.get(position).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
        // No setRefreshing call here; the first goods load waits until the category list arrives.
        recyclerView.setLoadingListener(this);
    }

    public void onResponseLData(List<ClassBean> list, boolean isMore) {
        classList = list;
        // Titles are copied in list order, so grid position i matches classList.get(i) in the
        // click listener.
        String[] titles = new String[list.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = list.get(i).getClassname();
        }
        gvClass.setAdapter(new ShowAdapter(titles, mContext));
        // With an empty category list nothing is selected and no goods are loaded.
        if (titles.length > 0) {
            cateId = list.get(0).getClassId();
            recyclerView.setRefreshing(true);
        }
    }

    public void onCategoryData(List<ExchangeItemBean> list, boolean isMore) {
        if (!isMore) {
            goodList.clear();
        }
        // A null or empty result stops further load-more, on a refresh as well.
        if (list == null || list.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            goodList.addAll(list);
            if (isMore) {
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.getExCateData(mContext, pageNum, cateId, 1, false);
    }

    @Override
    public void onLoadMore() {
        // pageNum is only increased in onCategoryData when goods arrive, so a failed or empty page
        // is requested again.
        mPresenter.getExCateData(mContext, pageNum + 1, cateId, 1, true);
    }
}
