/*
 * Connects the fields of ExchangeGoodDetailActivity to views in its layout, sends clicks on seven
 * of those views to the activity's one onClick method, and later undoes all of it. bind does
 * nothing except create an InnerUnbinder, whose constructor does the work. It looks up each view
 * by resource id through the Finder, casts it to the field's type and stores it on the target.
 * Each clickable view is also kept in a private field and given a DebouncingOnClickListener that
 * forwards to target.onClick. unbind may run once after binding: it nulls every bound field,
 * detaches the seven listeners and drops the target.
 */
package com.sellerex.onecardpassable.activity.exchange;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.MyScrollView;
import com.sellerex.onecardpassable.view.ScrollViewContainer;
import com.stx.xhb.xbanner.XBanner;

/**
 * Has no fields, so one instance can bind any number of targets, each through its own
 * InnerUnbinder.
 */
public class ExchangeGoodDetailActivity$$ViewBinder<T extends ExchangeGoodDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can release these bindings, so the caller must
    // keep it to call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * One binding session: it keeps the target and the clickable views so that unbind can reverse
   * exactly what the constructor set up.
   */
  protected static class InnerUnbinder<T extends ExchangeGoodDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
     * a second call.
     */
    protected T target;

    /**
     * This field and the six like it below keep the clickable views apart from the target's
     * fields, so their listeners can still be removed after unbind has nulled those fields.
     */
    private View view2131689489;

    private View view2131690859;

    private View view2131689838;

    private View view2131689829;

    private View view2131689846;

    private View view2131689848;

    private View view2131689850;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView raises an error instead of returning null when the id is missing from the
      // layout; the description string names the field and method in that error.
      view = finder.findRequiredView(source, R.id.img_title_right, "field 'mKefu' and method 'onClick'");
      target.mKefu = finder.castView(view, R.id.img_title_right, "field 'mKefu'");
      view2131689489 = view;
      // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
      // tap reaches onClick once; every listener passes the clicked view, and onClick tells the
      // views apart by comparing it with the fields.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.collection, "field 'mCollection' and method 'onClick'");
      target.mCollection = finder.castView(view, R.id.collection, "field 'mCollection'");
      view2131690859 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler are found and cast in one call, so no view is kept for them
      // here and unbind only nulls their field.
      target.mXBanner = finder.findRequiredViewAsType(source, R.id.banner_ad, "field 'mXBanner'", XBanner.class);
      target.mTvGoodname = finder.findRequiredViewAsType(source, R.id.tv_gooddetail_goodname, "field 'mTvGoodname'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_gooddetail_share, "field 'mTvShare' and method 'onClick'");
      target.mTvShare = finder.castView(view, R.id.tv_gooddetail_share, "field 'mTvShare'");
      view2131689838 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTextView = finder.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
      target.mTvSalePrice = finder.findRequiredViewAsType(source, R.id.tv_gooddetail_sale_price, "field 'mTvSalePrice'", TextView.class);
      target.mSalecount = finder.findRequiredViewAsType(source, R.id.tv_gooddetail_salecount, "field 'mSalecount'", TextView.class);
      target.mDetailInfo = finder.findRequiredViewAsType(source, R.id.detail_info, "field 'mDetailInfo'", TextView.class);
      target.mTvProductTag = finder.findRequiredViewAsType(source, R.id.tv_product_tag, "field 'mTvProductTag'", TextView.class);
      target.mTopView = finder.findRequiredViewAsType(source, R.id.topView, "field 'mTopView'", ScrollView.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_product_detail, "field 'mViewPager'", ViewPager.class);
      target.mSecondScrollSv = finder.findRequiredViewAsType(source, R.id.second_scroll_sv, "field 'mSecondScrollSv'", MyScrollView.class);
      target.mScrollViewContainer = finder.findRequiredViewAsType(source, R.id.scrollViewContainer, "field 'mScrollViewContainer'", ScrollViewContainer.class);
      // Bound like the other clickable views; onClick identifies this one by the buttonNow field,
      // not by its id.
      view = finder.findRequiredView(source, R.id.button, "field 'buttonNow' and method 'onClick'");
      target.buttonNow = finder.castView(view, R.id.button, "field 'buttonNow'");
      view2131689829 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mExchangeGoodDetail = finder.findRequiredViewAsType(source, R.id.activity_exchange_good_detail, "field 'mExchangeGoodDetail'", LinearLayout.class);
      target.mTwxqTv = finder.findRequiredViewAsType(source, R.id.twxq_tv, "field 'mTwxqTv'", TextView.class);
      target.mCsjsTv = finder.findRequiredViewAsType(source, R.id.csjs_tv, "field 'mCsjsTv'", TextView.class);
      target.mCommTv = finder.findRequiredViewAsType(source, R.id.comm_tv, "field 'mCommTv'", TextView.class);
      target.mGoodsScore = finder.findRequiredViewAsType(source, R.id.goods_score, "field 'mGoodsScore'", RatingBar.class);
      target.mTvGoodsLevel = finder.findRequiredViewAsType(source, R.id.tv_goods_level, "field 'mTvGoodsLevel'", TextView.class);
      view = finder.findRequiredView(source, R.id.twxq_ll, "field 'mTwxqLl' and method 'onClick'");
      target.mTwxqLl = finder.castView(view, R.id.twxq_ll, "field 'mTwxqLl'");
      view2131689846 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.csjs_ll, "field 'mCsjsLl' and method 'onClick'");
      target.mCsjsLl = finder.castView(view, R.id.csjs_ll, "field 'mCsjsLl'");
      view2131689848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.comm_ll, "field 'mCommLl' and method 'onClick'");
      target.mCommLl = finder.castView(view, R.id.comm_ll, "field 'mCommLl'");
      view2131689850 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind leaves target null, so a repeated call fails here with a clear message
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the views be freed even while the activity object itself is still
      // referenced.
      target.mKefu = null;
      target.mCollection = null;
      target.mXBanner = null;
      target.mTvGoodname = null;
      target.mTvShare = null;
      target.mTextView = null;
      target.mTvSalePrice = null;
      target.mSalecount = null;
      target.mDetailInfo = null;
      target.mTvProductTag = null;
      target.mTopView = null;
      target.mViewPager = null;
      target.mSecondScrollSv = null;
      target.mScrollViewContainer = null;
      target.buttonNow = null;
      target.mExchangeGoodDetail = null;
      target.mTwxqTv = null;
      target.mCsjsTv = null;
      target.mCommTv = null;
      target.mGoodsScore = null;
      target.mTvGoodsLevel = null;
      target.mTwxqLl = null;
      target.mCsjsLl = null;
      target.mCommLl = null;

      // Listeners are removed through the saved view fields because the target's matching fields
      // were already nulled above; each saved field is then cleared too.
      view2131689489.setOnClickListener(null);
      view2131689489 = null;
      view2131690859.setOnClickListener(null);
      view2131690859 = null;
      view2131689838.setOnClickListener(null);
      view2131689838 = null;
      view2131689829.setOnClickListener(null);
      view2131689829 = null;
      view2131689846.setOnClickListener(null);
      view2131689846 = null;
      view2131689848.setOnClickListener(null);
      view2131689848 = null;
      view2131689850.setOnClickListener(null);
      view2131689850 = null;

      // Cleared last; any later unbind call then hits the guard at the top.
      this.target = null;
    }
  }
}
