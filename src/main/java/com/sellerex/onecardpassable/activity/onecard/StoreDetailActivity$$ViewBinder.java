/*
 * Connects StoreDetailActivity's annotated fields and its onClick handler to views in a layout.
 * bind creates an InnerUnbinder, and its constructor does all the work. It looks up each required
 * view by id from the source, casts it to the field's type and stores it on the target. Three of
 * those views also get a click listener that forwards to target.onClick. The caller keeps the
 * returned unbinder, and a later unbind nulls those fields and detaches those listeners. So
 * binding must come first, and unbind may run only once.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gxz.library.StickyNavLayout;
import com.sellerex.onecardpassable.R;
import com.stx.xhb.xbanner.XBanner;

public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a view that is missing or of the
    // wrong type fails here, at bind time. The quoted field descriptions only feed the Finder's
    // error messages.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StoreDetailActivity> implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields. unbind sets it to null at the end, which is
     * how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each of these three fields keeps one clickable view, so unbind can later detach the listener
     * it was given.
     */
    private View view2131690384;

    private View view2131689489;

    private View view2131690380;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rbarGrade = finder.findRequiredViewAsType(source, R.id.rbar_storedetail_bar, "field 'rbarGrade'", RatingBar.class);
      target.tvGradeCount = finder.findRequiredViewAsType(source, R.id.tv_storedetail_grade_count, "field 'tvGradeCount'", TextView.class);
      target.tvDistance = finder.findRequiredViewAsType(source, R.id.txt_onecard_stored_addr_distance, "field 'tvDistance'", TextView.class);
      target.tvAddr = finder.findRequiredViewAsType(source, R.id.tv_onecard_storedetail_addr, "field 'tvAddr'", TextView.class);
      // For a view that is both a field and a click target, the raw View is found once. It is then
      // cast for the field and kept in a holder field, so the listener goes on that same instance.
      view = finder.findRequiredView(source, R.id.img_onecard_stored_call_phone, "field 'imgCallPhone' and method 'onClick'");
      target.imgCallPhone = finder.castView(view, R.id.img_onecard_stored_call_phone, "field 'imgCallPhone'");
      view2131690384 = view;
      // The debouncing listener drops repeat clicks that arrive before the previous one is
      // handled. It passes the view to the activity's single onClick, which tells the three click
      // sources apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_title_right, "field 'mImgMore' and method 'onClick'");
      target.mImgMore = finder.castView(view, R.id.img_title_right, "field 'mImgMore'");
      view2131689489 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLayoutHeadStore = finder.findRequiredViewAsType(source, R.id.layout_head_store, "field 'mLayoutHeadStore'", LinearLayout.class);
      target.mTopview = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mTopview'", LinearLayout.class);
      target.mIndicator = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", SlidingTabLayout.class);
      target.mViewpager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mViewpager'", ViewPager.class);
      target.mStick = finder.findRequiredViewAsType(source, R.id.id_stick, "field 'mStick'", StickyNavLayout.class);
      target.mStoreDetail = finder.findRequiredViewAsType(source, R.id.activity_store_detail, "field 'mStoreDetail'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.naviRl, "field 'naviRl' and method 'onClick'");
      target.naviRl = finder.castView(view, R.id.naviRl, "field 'naviRl'");
      view2131690380 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mXBanner = finder.findRequiredViewAsType(source, R.id.banner_ad, "field 'mXBanner'", XBanner.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails at once instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbarGrade = null;
      target.tvGradeCount = null;
      target.tvDistance = null;
      target.tvAddr = null;
      target.imgCallPhone = null;
      target.mImgMore = null;
      target.mLayoutHeadStore = null;
      target.mTopview = null;
      target.mIndicator = null;
      target.mViewpager = null;
      target.mStick = null;
      target.mStoreDetail = null;
      target.naviRl = null;
      target.mXBanner = null;

      // Listeners are removed too, because each anonymous listener captures target and would
      // otherwise keep the activity reachable from its views.
      view2131690384.setOnClickListener(null);
      view2131690384 = null;
      view2131689489.setOnClickListener(null);
      view2131689489 = null;
      view2131690380.setOnClickListener(null);
      view2131690380 = null;

      this.target = null;
    }
  }
}
