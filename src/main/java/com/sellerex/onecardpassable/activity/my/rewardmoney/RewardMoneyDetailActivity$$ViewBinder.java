/*
 * Binds the four view fields of RewardMoneyDetailActivity to their layout ids and clears them
 * again. bind builds an InnerUnbinder, whose constructor looks each view up in the source and
 * casts it to the field's type, and unbind sets the fields back to null.
 */
package com.sellerex.onecardpassable.activity.my.rewardmoney;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.R;

public class RewardMoneyDetailActivity$$ViewBinder<T extends RewardMoneyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RewardMoneyDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout that lacks one of these ids or has a different view
      // type fails here instead of leaving a null field.
      target.orderStl = finder.findRequiredViewAsType(source, R.id.order_stl, "field 'orderStl'", SlidingTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_part, "field 'mViewPager'", ViewPager.class);
      target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
      target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderStl = null;
      target.mViewPager = null;
      target.textView = null;
      target.textView2 = null;

      this.target = null;
    }
  }
}
