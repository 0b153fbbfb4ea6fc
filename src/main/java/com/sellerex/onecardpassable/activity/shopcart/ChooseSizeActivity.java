/*
 * Shows a product's option groups in a list, lets the user pick one option per group and a
 * quantity, keeps the displayed price current, and opens CommitOrderActivity with the choice.
 * onCreate reads the goods id, base price and shipping flag from the intent and the entry type
 * from the "user" preferences, then initView wires the clicks and asks the presenter for the
 * options. setData, given a GoodsStyleBean, fills the list, and each option tap comes back through
 * toProductList. That callback updates the parallel StylePrice and StyleId lists, recomputes the
 * unit price and rebuilds the style id string. The confirm button passes count, unit price and
 * style on only when buyType is nonzero.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.onecardpassable.Presenter.ChooseSizePresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.GoodsStyleListAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.GoodsStyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:展示商品的规格
 */

public class ChooseSizeActivity extends BaseActivity implements View.OnClickListener, GoodsStyleListAdapter.ProductTypeCallBack {
    private ImageView ivClose, ivJian, ivJia;
    private TextView tvTotal, edCount;
    private Button llSure;
    private LinearLayout llYin;
    private LinearLayout llStyle;
    private ListView lvStyle;
    private ChooseSizePresenter mPresenter;
    private int goodId;//商品id
    private int buyType;//进入页面的入口
    private PreferenceOpenHelper mHelper;
    private List<GoodsStyleBean.GoodsArrayBean> goodsArray;
    private GoodsStyleListAdapter mLdapter;
    /**
     * saleprice is the unit price with option surcharges added, price keeps the base price from
     * the intent, and totalprice is saleprice times the count, used only for display.
     */
    private double saleprice = 0;
    private double price = 0.0;
    private double totalprice = 0.0;
    private int totalCount = 1;
    /**
     * StylePrice and StyleId stay parallel: one entry per option group, in the order each group
     * was first chosen, at the same index in both lists.
     */
    private List<Double> StylePrice = new ArrayList<>();
    private List<Integer> StyleId = new ArrayList<>();
    /**
     * Comma-joined ids of the chosen options; null until the first option is picked.
     */
    private String style;
    int isfahuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_goods_param);
        mPresenter = new ChooseSizePresenter(this);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        // With the default 0, the confirm button starts nothing.
        buyType = mHelper.getInt("buyType", 0);
        if (getIntent().hasExtra("GoodId")) {
            goodId = getIntent().getIntExtra("GoodId", 0);
        }
        if (getIntent().hasExtra("Saleprice")) {
            saleprice = getIntent().getDoubleExtra("Saleprice", 0.0);
            price = saleprice;
        }
        // When the extra is absent, isfahuo keeps its field default of 0.
        if (getIntent().hasExtra("isfahuo")) {
            isfahuo = getIntent().getIntExtra("isfahuo",1);
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        ivClose = (ImageView) findViewById(R.id.guanbi);
        ivJian = (ImageView) findViewById(R.id.jian_iv);
        ivJia = (ImageView) findViewById(R.id.jia_iv);
        tvTotal = (TextView) findViewById(R.id.tv_totalprice);
        edCount = (TextView) findViewById(R.id.count_et);
        llSure = (Button) findViewById(R.id.commit_ll);
        llYin = (LinearLayout) findViewById(R.id.yinying_ll);
        llStyle = (LinearLayout) findViewById(R.id.choose_style);
        lvStyle = (ListView) findViewById(R.id.style_lv);
        ivClose.setOnClickListener(this);
        ivJian.setOnClickListener(this);
        ivJia.setOnClickListener(this);
        llSure.setOnClickListener(this);
        llYin.setOnClickListener(this);
        tvTotal.setText("¥ " + saleprice);
        // The base price is shown first, and the options request is sent only after every listener
        // is set.
        mPresenter.requestGoodsSize(mContext, goodId);
    }

    public void setData(Object data) {
        if (data != null) {
            GoodsStyleBean goodsStyleBean = (GoodsStyleBean) data;
            goodsArray = goodsStyleBean.getGoodsArray();
            // An empty group list hides the list and builds no adapter, so toProductList is never
            // called.
            if (goodsArray.size() == 0) {
                lvStyle.setVisibility(View.GONE);
            } else {
                lvStyle.setVisibility(View.VISIBLE);
                mLdapter = new GoodsStyleListAdapter(mContext, goodsArray, R.layout.item_style);
                mLdapter.setCallBack(this);
                lvStyle.setAdapter(mLdapter);
            }
        }
    }

    /**
     * 商品属性 加金额
     */
    public void setupTotalPrice(List<Double> list) {
        // Resetting to the base price before adding surcharges stops repeated calls from adding
        // up. For example, base 10 with options 2 and 3 gives 15; swapping 3 for 5 resets to 10
        // and then gives 17. The per-unit price is shown here, whatever the count.
        if (saleprice != price) {
            saleprice = price;
        }
        for (int i = 0; i < list.size(); i++) {
            saleprice += list.get(i);
        }
        tvTotal.setText("¥ " + saleprice);

    }

    /**
     * 拼接商品属性id 一键提交时用
     */
    private void setupStyleId(List<Integer> idList) {
        // For ids [3, 7, 12] this gives "3,7,12"; an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            if (i > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(idList.get(i));
        }
        style = stringBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose || v == llYin) {
            ChooseSizeActivity.this.finish();
        } else if (v == ivJian) {
            totalCount = 0;
            // The quantity is read back from the shown text, so that text is the source of the
            // count.
            totalCount = Integer.valueOf(edCount.getText().toString().trim());
            // The count never drops below 1; at 1 the tap changes nothing. At 3 with saleprice 15,
            // the count becomes 2 and the total 30.
            if (totalCount >= 2) {
                edCount.setText(String.valueOf(totalCount - 1));
                totalCount --;
                totalprice =  saleprice*totalCount;
                tvTotal.setText("¥ " + totalprice);
            }
        } else if (v == ivJia) {
            totalCount = 0;
            totalCount = Integer.valueOf(edCount.getText().toString().trim());
            // Increment has no upper bound.
            edCount.setText(""+(totalCount +1));
            totalCount++;
            totalprice =  saleprice*totalCount;
            tvTotal.setText("¥ " + totalprice);
        } else if (v == llSure) {
            if (style == null) {
                // Sent when no option has been chosen.
                style = "默认";
            }
            Intent intent = new Intent();
            intent.setClass(mContext, CommitOrderActivity.class);
            // buyType 2 maps to TypeClass 2 and 1 maps to 3; any other nonzero value starts the
            // order page without TypeClass.
            if (buyType != 0) {
                if (buyType == 2) {
                    intent.putExtra("TypeClass", 2);
                } else if (buyType == 1) {
                    intent.putExtra("TypeClass", 3);
                }
                intent.putExtra("GoodId", goodId);
                intent.putExtra("totalCount", totalCount);
                intent.putExtra("isfahuo",isfahuo);
                // The unit price with options is sent, not totalprice.
                intent.putExtra("saleprice", saleprice);
                intent.putExtra("style", style);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void toProductList(int i, int j) {
        // goodsArray is null until setData has run.
        if (goodsArray != null) {
            // Clears every option in group i first, so each group keeps a single checked option,
            // and finds where the group's earlier choice stands in the lists.
            int old = -1;
            for (int k = 0; k < goodsArray.get(i).getStyleArray().size(); k++) {
                GoodsStyleBean.GoodsArrayBean.StyleArrayBean styleArrayBean = goodsArray.get(i).getStyleArray().get(k);
                if (styleArrayBean.isCheck()) {
                    // The group's earlier choice is found by its id in StyleId, which gives the
                    // slot to overwrite below.
                    old = StyleId.indexOf(styleArrayBean.getId());
                }
                styleArrayBean.setCheck(false);
            }
            Log.v("yan", "pos = " + i);
            Log.v("yan", "item = " + j);
            GoodsStyleBean.GoodsArrayBean.StyleArrayBean styleArrayBean = goodsArray.get(i).getStyleArray().get(j);
            styleArrayBean.setCheck(true);
            // A group's first choice appends a new entry; choosing again in a group overwrites
            // that group's entry.
            if (old == -1) {
                StylePrice.add(goodsArray.get(i).getStyleArray().get(j).getPrice());
                StyleId.add(goodsArray.get(i).getStyleArray().get(j).getId());
            } else {
                StylePrice.set(old, goodsArray.get(i).getStyleArray().get(j).getPrice());
                StyleId.set(old, goodsArray.get(i).getStyleArray().get(j).getId());
            }
            setupTotalPrice(StylePrice);
            setupStyleId(StyleId);
            // Redraws the list so the checked flags show.
            mLdapter.notifyDataSetChanged();
        }

    }
}
