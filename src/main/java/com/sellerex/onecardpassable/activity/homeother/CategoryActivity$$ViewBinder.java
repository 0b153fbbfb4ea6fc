/*
 * Binds CategoryActivity's six view fields by resource id and clears them again. bind creates an
 * InnerUnbinder whose constructor finds each required view in source and casts it to the field's
 * type; the quoted field name is used in the error when a view is missing. unbind nulls the same
 * six fields and drops the target, so the target is released once its views are gone.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.NoScrollGridView;

public class CategoryActivity$$ViewBinder<T extends com.sellerex.onecardpassable.activity.homeother.CategoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.sellerex.onecardpassable.activity.homeother.CategoryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_part, "field 'mViewPager'", ViewPager.class);
      target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
      target.mShow = finder.findRequiredViewAsType(source, R.id.show, "field 'mShow'", NoScrollGridView.class);
      target.mMenu = finder.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", FrameLayout.class);
      // mParentview is a plain View, so it is looked up without a type cast.
      target.mParentview = finder.findRequiredView(source, R.id.parentview, "field 'mParentview'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once; calling it a second time throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTablayout = null;
      target.mViewPager = null;
      target.mIvMore = null;
      target.mShow = null;
      target.mMenu = null;
      target.mParentview = null;

      this.target = null;
    }
  }
}
