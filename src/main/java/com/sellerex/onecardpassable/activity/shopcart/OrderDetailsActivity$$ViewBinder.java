/*
 * Wires an OrderDetailsActivity to its layout. bind returns an InnerUnbinder whose constructor
 * finds each required view by id, stores it in the matching activity field, and gives the three
 * buttons debouncing click listeners that forward to the activity's onClick. The unbinder keeps
 * its own references to the button views so that unbind can detach those listeners and then null
 * every field it set. The lookups search the inflated layout, so bind must run after the content
 * view is set.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside the constructor, so a missing view fails here, before any
    // unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * Set to null by unbind, and the null value marks the bindings as already released.
     */
    protected T target;

    /**
     * Kept apart from target.bt1 because unbind nulls the target fields first and still needs this
     * view to remove its listener.
     */
    private View viewBt1;

    private View viewBt2;

    private View viewBt3;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string is used only in the exception thrown when the id is absent or the
      // view is not a ListView.
      target.lv_order = finder.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
      target.scrollView1 = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_tel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.tv_consigner_address = finder.findRequiredViewAsType(source, R.id.tv_consigner_address, "field 'tv_consigner_address'", TextView.class);
      target.tv_consigner_time = finder.findRequiredViewAsType(source, R.id.tv_consigner_time, "field 'tv_consigner_time'", TextView.class);
      target.tv_order_number = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
      target.tv_order_state = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
      // The view is fetched untyped first because it serves both the bt1 field and the click
      // listener, and castView then checks that it is a Button.
      View view = finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onClick'");
      target.bt1 = (Button) finder.castView(view, R.id.bt1, "field 'bt1'");
      viewBt1 = view;
      // The debouncing listener ignores a repeat click that arrives in quick succession, so a
      // double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onClick'");
      target.bt2 = (Button) finder.castView(view, R.id.bt2, "field 'bt2'");
      viewBt2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onClick'");
      target.bt3 = (Button) finder.castView(view, R.id.bt3, "field 'bt3'");
      viewBt3 = view;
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
      // A second call to unbind fails here instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv_order = null;
      target.scrollView1 = null;
      target.tv_name = null;
      target.tv_tel = null;
      target.tv_address = null;
      target.tv_consigner_address = null;
      target.tv_consigner_time = null;
      target.tv_order_number = null;
      target.tv_order_state = null;
      target.bt1 = null;
      target.bt2 = null;
      target.bt3 = null;

      // Removing the listeners drops the anonymous classes' reference to target, which the views
      // would otherwise keep reachable.
      viewBt1.setOnClickListener(null);
      viewBt1 = null;
      viewBt2.setOnClickListener(null);
      viewBt2 = null;
      viewBt3.setOnClickListener(null);
      viewBt3 = null;

      this.target = null;
    }
  }
}
