/*
 * Connects the product evaluation screen's layout to its activity. bind hands the work to
 * InnerUnbinder, whose constructor looks up eight views into the activity's fields and routes the
 * submit button's clicks to the activity's onClick(View). A later unbind reverses this by clearing
 * the fields and the button listener, and it may run only once.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

public class ProductEvaluationActivity$$ViewBinder<T extends ProductEvaluationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the submit button so that unbind can reach both after binding. A null
   * target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ProductEvaluationActivity> implements Unbinder {
    protected T target;

    private View btnSubmitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if source lacks the id or the view is not of the given class. The
      // quoted text names the field in that error.
      target.scrollView1 = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class); 
      target.gridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class); 
      target.lv_order = finder.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class); 
      target.tv_shop = finder.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class); 
      target.rb_grade_services = finder.findRequiredViewAsType(source, R.id.rb_grade_services, "field 'rb_grade_services'", RatingBar.class); 
      target.rb_grade_commodity = finder.findRequiredViewAsType(source, R.id.rb_grade_commodity, "field 'rb_grade_commodity'", RatingBar.class); 
      target.rb_grade_express = finder.findRequiredViewAsType(source, R.id.rb_grade_express, "field 'rb_grade_express'", RatingBar.class); 
      target.et_evaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class); 
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
      btnSubmitView = view;
      // The debouncing listener drops rapid repeat taps, so a burst of clicks reaches onClick only
      // once.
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
      // The target is checked first, so a second unbind fails here instead of reaching the button
      // reference that the first call cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.scrollView1 = null;
      target.gridView = null;
      target.lv_order = null;
      target.tv_shop = null;
      target.rb_grade_services = null;
      target.rb_grade_commodity = null;
      target.rb_grade_express = null;
      target.et_evaluate = null;

      btnSubmitView.setOnClickListener(null);
      btnSubmitView = null;

      this.target = null;
    }
  }
}
