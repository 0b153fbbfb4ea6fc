/*
 * Connects LeGouMallActivity's view fields to its layout: bind returns an InnerUnbinder whose
 * constructor looks up six views by resource id and assigns them to the target, and unbind nulls
 * those same fields and drops its reference to the target. Each lookup goes through a findRequired
 * call, so the binding depends on every id being present in the inflated layout. unbind works
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.sellerex.onecardpassable.activity.LegouCity;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.NoScrollGridView;

public class LeGouMallActivity$$ViewBinder<T extends LeGouMallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LeGouMallActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.orderStl = finder.findRequiredViewAsType(source, R.id.order_stl, "field 'orderStl'", SlidingTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_part, "field 'mViewPager'", ViewPager.class);
      target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
      target.mShow = finder.findRequiredViewAsType(source, R.id.show, "field 'mShow'", NoScrollGridView.class);
      // mParentview is stored as a plain View, so unlike the other five lookups no view type is
      // requested.
      target.mParentview = finder.findRequiredView(source, R.id.parentview, "field 'mParentview'");
      target.mMenu = finder.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields are nulled in the order they were assigned, so the activity stops holding these
      // views after unbinding.
      target.orderStl = null;
      target.mViewPager = null;
      target.mIvMore = null;
      target.mShow = null;
      target.mParentview = null;
      target.mMenu = null;

      this.target = null;
    }
  }
}
