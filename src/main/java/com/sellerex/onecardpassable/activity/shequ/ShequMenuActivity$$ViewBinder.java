/*
 * Butter Knife binder for ShequMenuActivity. bind creates an InnerUnbinder whose constructor looks
 * up six views by id in the source and writes them into the activity's fields, and unbind clears
 * those fields again. The activity fields must not be private, because this class assigns them
 * directly.
 */
package com.sellerex.onecardpassable.activity.shequ;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.NoScrollGridView;

public class ShequMenuActivity$$ViewBinder<T extends ShequMenuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShequMenuActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.orderStl = finder.findRequiredViewAsType(source, R.id.order_stl, "field 'orderStl'", SlidingTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_part, "field 'mViewPager'", ViewPager.class);
      target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
      target.mShow = finder.findRequiredViewAsType(source, R.id.show, "field 'mShow'", NoScrollGridView.class);
      target.mParentview = finder.findRequiredView(source, R.id.parentview, "field 'mParentview'");
      target.mMenu = finder.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
