/*
 * Activity with a three-tab header over the base view pager. Clicking the all, three-month or
 * last-month text view jumps the pager to page 0, 1 or 2. viewPagerSelect recolors the header so
 * that only the selected tab is green and the previous one turns gray again. tvOld tracks the last
 * highlighted view.
 */
package com.sellerex.onecardpassable.base;

import android.view.View;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;

/**
 *
 * 表头为全部，近三月，上月
 */
public class BaseLastMonthActivity extends BaseViewPagerActivity {

    public TextView tvAll;
    public TextView tvThreeMonth;
    public TextView tvLastMonth;
    public TextView tvOld;

    @Override
    public void initView() {
        super.initView();
        tvAll= (TextView) findViewById(R.id.tv_month_all);
        tvThreeMonth = (TextView) findViewById(R.id.tv_month_three_month);
        tvLastMonth= (TextView) findViewById(R.id.tv_month_last_month);
        tvAll.setOnClickListener(this);
        tvThreeMonth.setOnClickListener(this);
        tvLastMonth.setOnClickListener(this);
        // Starting tvOld at tvAll assumes page 0 is highlighted first; the next selection turns it
        // gray.
        tvOld=tvAll;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==tvAll){
            viewPager.setCurrentItem(0);
        }else if(v==tvThreeMonth){
            viewPager.setCurrentItem(1);
        }else if(v==tvLastMonth){
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void viewPagerSelect(int position) {
        // A position outside 0 to 2 grays the old tab but highlights nothing, so tvOld keeps
        // pointing at the grayed view.
        if (tvOld!=null){
            tvOld.setTextColor(getResources().getColor(R.color.gray_content));
        }
        if (position==0){
            tvAll.setTextColor(getResources().getColor(R.color.green_tag));
            tvOld=tvAll;
        }else if (position==1){
            tvThreeMonth.setTextColor(getResources().getColor(R.color.green_tag));
            tvOld=tvThreeMonth;
        }else if (position==2){
            tvLastMonth.setTextColor(getResources().getColor(R.color.green_tag));
            tvOld=tvLastMonth;
        }
    }
}
