/*
 * Shows one of three kinds of list, chosen by TypeClass, as swipeable pages under a sliding tab
 * strip, with one page per entry of the time string array. onCreate binds the views, reads
 * TypeClass and cardId from the intent and then calls initView. initView picks the title, column
 * labels and fragment factory and hands the factory to addFragment, which builds the pages and
 * wires the adapter and the tabs.
 */
package com.sellerex.onecardpassable.activity.my.rewardmoney;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;
import com.sellerex.onecardpassable.fragment.my.ExchangeDetailFragmentFactory;
import com.sellerex.onecardpassable.fragment.my.MyRewardMoneyFragmentFactory;
import com.sellerex.onecardpassable.fragment.my.MyRewardMoneyFragmentFactory2;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励金，消费会员详情
 */

public class RewardMoneyDetailActivity extends BaseActivity {
    @BindView(R.id.order_stl)
    SlidingTabLayout orderStl;
    @BindView(R.id.viewpager_part)
    ViewPager mViewPager;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Static, so it keeps its value between launches: an intent without TypeClass reuses the last
     * value set. Before any value is set it is 0, which matches no branch in initView and leaves
     * the pager with no adapter.
     */
    static int TypeClass = 0;

    public static final int Type_Shops = 1;//消费会员
    public static final int Type_ExchangeDetail = 2;//兑换详情
    public static final int Type_RewardDetail = 3;//奖励金额
    private String[] titles;
    private int flag = 0;
    int cardId;
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_money_detail);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("TypeClass")) {
            // The default of 3 applies only when the extra exists but is not an int; a missing
            // extra skips this line.
            TypeClass = getIntent().getIntExtra("TypeClass", Type_RewardDetail);
        }
        if (getIntent().hasExtra("cardId")) {
            // Left at 0 when absent; it is passed to the reward-amount factory and put into every
            // page's arguments.
            cardId = getIntent().getIntExtra("cardId", 0);
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        titles = getResources().getStringArray(R.array.time);//时间
        if (TypeClass == Type_Shops) {
            setTitleName(getString(R.string.reward_money_detail));
            textView.setText("金额");
            textView2.setText("消费会员");
            MyRewardMoneyFragmentFactory fragmentFactory = new MyRewardMoneyFragmentFactory(mContext);
            addFragment(fragmentFactory);
        } else if (TypeClass == Type_ExchangeDetail) {
            setTitleName(getString(R.string.exchange_detail));
            ExchangeDetailFragmentFactory fragmentFactory = new ExchangeDetailFragmentFactory(mContext);
            addFragment(fragmentFactory);
        } else if (TypeClass == Type_RewardDetail) {
            setTitleName("奖励金额");
            textView.setText("奖励金额");
            MyRewardMoneyFragmentFactory2 fragmentFactory = new MyRewardMoneyFragmentFactory2(mContext,cardId);
            addFragment(fragmentFactory);
        }
    }

    /**
     * 添加滑动页面
     */
    private void addFragment(BaseFragmentFactory fragmentFactory) {
        // Page i is the factory's fragment for index i, so the number of pages always equals
        // titles.length; with three titles, for example, fragments 0 to 2 are all created up
        // front.
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(fragmentFactory.createFragment(i));
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                android.support.v4.app.Fragment fragment = mFragments.get(position);
                Bundle bundle = new Bundle();


                Log.v("yan", position + "");
                // Each page gets its own index as id plus the shared cardId; the second tab, for
                // example, receives id 1.
                bundle.putInt("id", position);
                bundle.putInt("cardId", cardId);

                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are shown when instantiated and only hidden when destroyed.
                // super.destroyItem is not called, so pages that scroll out of range stay attached
                // to the fragment manager and come back through show.
                Fragment fragment = (Fragment) super.instantiateItem(container,
                        position);
                getSupportFragmentManager().beginTransaction().show(fragment)
                        .commit();
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                Fragment fragment = mFragments.get(position);
                getSupportFragmentManager().beginTransaction().hide(fragment)
                        .commit();
            }
        });
        // Tabs are tied to the pager after the adapter is set, using the same titles array for
        // their labels.
        orderStl.setViewPager(mViewPager, titles);//将SlidingTabLayout与ViewPager绑定
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the index of the page that is now selected.
                flag = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
