/*
 * Shows the text of a rule or agreement. The "Title" extra sets the page title, and the "TypeId"
 * extra tells RuleDetailPresenter which text to fetch. onResult renders the returned content as
 * HTML.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.sellerex.onecardpassable.Presenter.RuleDetailPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.RuleDetailBean;

/**
 * 规则、协议详情：TypeId为规则类型，Title为标题
 */
public class RuleDetailActivity extends BaseActivity {
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_detail);
        initView();
        // initView runs before the request so the text view exists when the result arrives.
        new RuleDetailPresenter(this).requestRuleData(mContext, getIntent().getStringExtra("TypeId"));
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getIntent().getStringExtra("Title"));
        tvContent = (TextView) findViewById(R.id.tv_rule_detail_content);
    }

    /**
     * HTML tags in the content are turned into styled text. If the bean or its content is null,
     * the view is left as it was.
     */
    public void onResult(RuleDetailBean bean) {
        if (bean != null && bean.getContent() != null) {
            tvContent.setText(Html.fromHtml(bean.getContent()));
        }
    }
}
