/*
 * Builds the exchange-area screen: a banner of ads, the user's points, five header buttons and two
 * swipeable tab pages, all inside a sticky navigation layout. onCreate binds the views and pages
 * through initView, then either sends a user with no id to login or asks ExchangePresenter for the
 * first page of data. Results come back through the ExchangeImpl callbacks it implements;
 * loadAdData fills the banner and loadExchangeIntegral shows the points. The header buttons route
 * through onClick to other screens.
 */
package com.sellerex.onecardpassable.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.gxz.library.StickyNavLayout;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.ExchangePresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.ExchangeImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.activity.my.RuleDetailActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.RewardMoneyDetailActivity;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.fragment.exchange.ExchangePageFragment;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换专区页面
 */
public class ExchangeAreaActivity extends BaseActivity implements ExchangeImpl, XBanner.XBannerAdapter {
	/**
	 * The presenter is handed this activity so that it can deliver results to the ExchangeImpl
	 * callbacks below.
	 */
	ExchangePresenter mPresenter = new ExchangePresenter(this);
	private RelativeLayout rlExchange;
	private XBanner mXBanner;//广告列表

	private ViewPager mViewPager;
	private SlidingTabLayout mStab;

	private StickyNavLayout mSticky;

	private LinearLayout mTop;


	private TextView mEarnTicket;//赚积分
	private TextView mExchangeRule;//兑换规则
	private TextView mExchangeRank;//排行榜


	private TextView mExchangeCategory;//分类

	private TextView tv_integral;
	private PreferenceOpenHelper mHelper;
	private int userId;

	/**
	 * The request asks for page 1.
	 */
	private int pageNum = 1;//page从1开始
	/**
	 * Holds one image URL per ad, in ad order, because loadBanner reads it by banner position.
	 */
	private List<String> imgesUrl;
	private boolean lastIsTopHidden;//保证不会重复触发

	/**
	 * Stays 0 when the launching intent carries no ClassId extra; the same value goes to the tab
	 * fragments and to the category screen.
	 */
	private int ClassId;//一级分类id


	/**
	 * The order of these labels fixes the tab indices: the first label is tab 0 and the second is
	 * tab 1. The loop in addFragment makes one page per label.
	 */
	private String[] titles = {"推荐", "热门"};
	private ArrayList<BaseFragment> mFragments = new ArrayList<>();
	private StickyNavLayout.onStickStateChangeListener onStickStateChangeListener = new StickyNavLayout.onStickStateChangeListener() {
		@Override
		public void scrollPercent(float percent) {
		}

		@Override
		public void isStick(boolean topHidden) {
			// Writes only when the sticky state changes, so a run of callbacks with the same value
			// changes nothing.
			if (lastIsTopHidden != topHidden) {
				lastIsTopHidden = topHidden;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_home);
		ButterKnife.bind(this);
		mHelper = new PreferenceOpenHelper(mContext, "user");
		// A user id of 0 is the case this screen treats as not logged in.
		userId = MainApp.getInstance().getUser_2().getUserId();
		if (getIntent().hasExtra("ClassId")) {
			ClassId = getIntent().getIntExtra("ClassId", 0);
		}

		// Views and tab pages are set up before the login check, so they exist before the
		// presenter can call back into tv_integral or mXBanner.
		initView();
		//判断是否有用户id
		if (userId == 0) {
			startActivity(new Intent(mContext, LoginActivity.class));
			finish();
		} else {

			//user 0用户,1,商家,2平台', '1:兑换专区，2:中动专属
			mPresenter.requestExchangeData(mContext, pageNum, ClassId, 1, userId, false);
		}


	}

	@Override
	public void initView() {
		super.initView();
		setTitleName(getString(R.string.exchange_exclusive));
		mSticky = (StickyNavLayout) findViewById(R.id.id_stick);
		mTop = (LinearLayout) findViewById(R.id.id_stickynavlayout_topview);
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		LinearLayout head = (LinearLayout) mTop.findViewById(R.id.layout_head_exchange);
		mXBanner = (XBanner) head.findViewById(R.id.banner_ad);
		rlExchange = (RelativeLayout) head.findViewById(R.id.my_exchange_ticket);
		mXBanner = (XBanner) head.findViewById(R.id.banner_ad);
		tv_integral = (TextView) head.findViewById(R.id.tv_integral);
		mEarnTicket = (TextView) head.findViewById(R.id.tv_exchange_ticket);
		mExchangeRule = (TextView) head.findViewById(R.id.tv_exchange_rule);
		mExchangeRank = (TextView) head.findViewById(R.id.tv_ranking_list);


		mExchangeCategory = (TextView) head.findViewById(R.id.tv_category);
		mStab = (SlidingTabLayout) findViewById(R.id.id_stickynavlayout_indicator);
		rlExchange.setOnClickListener(this);
		//赚积分的点击事件
		mEarnTicket.setOnClickListener(this);

		//兑换规则点击事件
		mExchangeRule.setOnClickListener(this);
		//排行榜点击事件
		mExchangeRank.setOnClickListener(this);

		//分类点击事件
		mExchangeCategory.setOnClickListener(this);

		// The header and tabs are set up here to start in their non-stuck state. The listener
		// below only records whether the top is hidden.
		mSticky.setIsStickNav(false);

		ExchangePageFragment exchangePageFragment = new ExchangePageFragment();


		mSticky.setOnStickStateChangeListener(onStickStateChangeListener);



		//添加多个Fragment
		addFragment(exchangePageFragment, ClassId, userId);


	}

	/**
	 * Builds a new URL list on each call, so a second load replaces the earlier images instead of
	 * adding to them. For example, three ads give URLs at positions 0 to 2, and tapping position 1
	 * shows the link of the second ad in a toast.
	 */
	@Override
	public void loadAdData(final List<LegouAdBean> adList) {
		imgesUrl = new ArrayList<>();
		for (int i = 0; i < adList.size(); i++
				) {
			imgesUrl.add(adList.get(i).getImg());
		}
		mXBanner.setData(imgesUrl, null);
		mXBanner.setmAdapter(this);

		mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, int position) {
				ToastUtil.show(mContext, adList.get(position).getUrl());
			}
		});
	}

	@Override
	public void onLoadComplete(boolean isRef) {

	}

	@Override
	public void onResponseLData(Object data, boolean isRef) {

	}

	@Override
	public void loadExchangeData(final List<ExchangeItemBean> exchangeList, boolean isMore) {

	}

	@Override
	public void loadExchangeIntegral(int integral) {

		// Appending an empty string makes the int a String. TextView.setText(int) would treat a
		// bare int as a string resource id.
		tv_integral.setText(integral + "");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Autoplay starts on each resume and is stopped only in onDestroy.
		mXBanner.startAutoPlay();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mXBanner.stopAutoPlay();
	}

	@Override
	public void loadBanner(XBanner banner, Object model, View view, int position) {
		// Loads the URL stored at the same position. Glide shows the placeholder until the image
		// arrives and keeps it in the disk cache.
		Glide.with(this).load(imgesUrl.get(position)).
				placeholder(R.mipmap.loading_rectangle).
				diskCacheStrategy(DiskCacheStrategy.ALL).
				fitCenter().crossFade().
				into((ImageView) view);
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the id of one of the five views registered in initView; any other id falls
		// to default and does nothing.
		switch (view.getId()) {
			case R.id.my_exchange_ticket:
				Intent intent = new Intent(mContext, RewardMoneyDetailActivity.class);
				//TypeClass : 列表数据类型：1:票券交易，2票券兑换
				intent.putExtra("TypeClass", RewardMoneyDetailActivity.Type_ExchangeDetail);
				startActivity(intent);
				break;
			//赚积分按钮的点击事件
			case R.id.tv_exchange_ticket:

				ToastUtil.show(mContext, getString(R.string.please_wait));
				break;
			//兑换规则按钮的点击事件
			case R.id.tv_exchange_rule:
				Intent rintent = new Intent(mContext, RuleDetailActivity.class);
				//TypeClass : 列表数据类型：1平台服务协议，2运营中心服务协议，3商家服务协议，4用户使用协议，5平台使用说明，6运营中心使用说明，7商家使用说明，8兑换专区规则,9生活专区规则，10积分规则，11等级说明，12平台使用协议
				rintent.putExtra("TypeClass", 8);
				//String TypeId : 规则类型id,此字段作用是在用户的不同级别单独展示规则信息
				rintent.putExtra("TypeId", "Dhgz");
				rintent.putExtra("Title", getString(R.string.exchange_ticket_rule));
				startActivity(rintent);
				break;
			//排行榜按钮的点击事件
			case R.id.tv_ranking_list:
				startActivity(new Intent(mContext, ExchangeRankingActivity.class));
				break;

			//分类按钮的点击事件
			case R.id.tv_category:
				Intent cintent = new Intent(mContext, ExchangeCategoryActivity.class);
				// Passes on the category id this screen was opened with, or 0 if it had none.
				cintent.putExtra("ClassId", ClassId);
				startActivity(cintent);
				break;
			default:
				break;
		}
	}

	/**
	 * The position argument carries the category id, not a page index. Each page gets its own tab
	 * index, so with two titles it builds pages 0 and 1 for the same category and user.
	 */
	private void addFragment(ExchangePageFragment exchangePageFragment, int position, int userId) {
		for (int i = 0; i < titles.length; i++) {
			mFragments.add(ExchangePageFragment.newInstance(i, position, userId));
		}

		FragmentsViewPagerAdapter adapter = new FragmentsViewPagerAdapter(getSupportFragmentManager(), mFragments);
		mViewPager.setAdapter(adapter);
		//关联viewPager
		mStab.setViewPager(mViewPager, titles);

	}


}
