/*
 * Binds the return-request screen's views to RequestReturnActivity's fields, routes five clickable
 * views to its onClick(View), and reverses both on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup against source through the Finder. Each lookup is required, so a
 * layout lacking a listed id fails at bind time instead of leaving a null field for later. The
 * unbinder keeps its own references to the five clicked views, since three of them have no field
 * on the activity. unbind uses those references to detach the listeners before it drops the
 * target.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

/**
 * Implements ButterKnife's ViewBinder for RequestReturnActivity and its subtypes; the type bound
 * lets the assignments below reach the activity's package-private fields from this same package.
 */
public class RequestReturnActivity$$ViewBinder<T extends RequestReturnActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the work happens in the InnerUnbinder constructor, so the returned object is both the
    // result of binding and the handle needed to undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RequestReturnActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and relies on that as its
     * already-unbound marker.
     */
    protected T target;

    /**
     * The five views below are kept only so unbind can clear their click listeners; rl_msbf, rl_sh
     * and rl_fc have no field on the activity, so this binder holds its own reference to each.
     */
    private View btTopView;

    private View btDownView;

    private View rlMsbfView;

    private View rlShView;

    private View rlFcView;

    /**
     * Each findRequired call throws if source has no view with that id, and puts the quoted
     * description in the message, so binding stops at the first missing id instead of leaving
     * later fields silently null.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType looks up and casts in one step, so a view of the wrong class fails
      // here rather than at first use in the activity.
      target.scrollView1 = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
      target.lv_order = finder.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.ll_main_state = finder.findRequiredViewAsType(source, R.id.ll_main_state, "field 'll_main_state'", LinearLayout.class);
      target.ll_address = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
      target.ll_shopping = finder.findRequiredViewAsType(source, R.id.ll_shopping, "field 'll_shopping'", LinearLayout.class);
      target.ll_cause = finder.findRequiredViewAsType(source, R.id.ll_cause, "field 'll_cause'", LinearLayout.class);
      target.ll_finish = finder.findRequiredViewAsType(source, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
      // bt_top is both a field and a click source, so it is found once as a plain View, then cast
      // for the field and also kept in btTopView for listener removal.
      view = finder.findRequiredView(source, R.id.bt_top, "field 'bt_top' and method 'onClick'");
      target.bt_top = finder.castView(view, R.id.bt_top, "field 'bt_top'");
      btTopView = view;
      // Every click route funnels into the same target.onClick(View), and the activity tells the
      // sources apart by view id; DebouncingOnClickListener guards against rapid repeated taps on
      // the same control.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_down, "field 'bt_down' and method 'onClick'");
      target.bt_down = finder.castView(view, R.id.bt_down, "field 'bt_down'");
      btDownView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.iv_result = finder.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
      target.tv_result = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
      target.iv_state = finder.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
      target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
      target.tv_state_content = finder.findRequiredViewAsType(source, R.id.tv_state_content, "field 'tv_state_content'", TextView.class);
      target.tv_state_content2 = finder.findRequiredViewAsType(source, R.id.tv_state_content2, "field 'tv_state_content2'", TextView.class);
      target.rl_state_content = finder.findRequiredViewAsType(source, R.id.rl_state_content, "field 'rl_state_content'", RelativeLayout.class);
      target.tv_sjr = finder.findRequiredViewAsType(source, R.id.tv_sjr, "field 'tv_sjr'", TextView.class);
      target.tv_tel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
      target.tv_yb = finder.findRequiredViewAsType(source, R.id.tv_yb, "field 'tv_yb'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.tv_bz = finder.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
      target.tv_order_state = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
      target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
      target.cb_msbf = finder.findRequiredViewAsType(source, R.id.cb_msbf, "field 'cb_msbf'", CheckBox.class);
      target.cb_sh = finder.findRequiredViewAsType(source, R.id.cb_sh, "field 'cb_sh'", CheckBox.class);
      target.cb_fc = finder.findRequiredViewAsType(source, R.id.cb_fc, "field 'cb_fc'", CheckBox.class);
      target.et_evaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class);
      // These three rows have only a click handler and no field on the activity, so the
      // description names just the method and no castView is done.
      view = finder.findRequiredView(source, R.id.rl_msbf, "method 'onClick'");
      rlMsbfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_sh, "method 'onClick'");
      rlShView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_fc, "method 'onClick'");
      rlFcView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      RequestReturnActivity target = this.target;
      // A second unbind throws, because the first one sets this.target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field releases the activity's view references; activity code that
      // touches any of these after unbind will see null.
      target.scrollView1 = null;
      target.gridView = null;
      target.lv_order = null;
      target.mRecyclerView = null;
      target.ll_main_state = null;
      target.ll_address = null;
      target.ll_shopping = null;
      target.ll_cause = null;
      target.ll_finish = null;
      target.bt_top = null;
      target.bt_down = null;
      target.iv_result = null;
      target.tv_result = null;
      target.iv_state = null;
      target.tv_state = null;
      target.tv_state_content = null;
      target.tv_state_content2 = null;
      target.rl_state_content = null;
      target.tv_sjr = null;
      target.tv_tel = null;
      target.tv_yb = null;
      target.tv_address = null;
      target.tv_bz = null;
      target.tv_order_state = null;
      target.tv_money = null;
      target.cb_msbf = null;
      target.cb_sh = null;
      target.cb_fc = null;
      target.et_evaluate = null;

      // Listeners are removed before the references go, because each anonymous listener captures
      // target and would otherwise keep the activity reachable from these views.
      btTopView.setOnClickListener(null);
      btTopView = null;
      btDownView.setOnClickListener(null);
      btDownView = null;
      rlMsbfView.setOnClickListener(null);
      rlMsbfView = null;
      rlShView.setOnClickListener(null);
      rlShView = null;
      rlFcView.setOnClickListener(null);
      rlFcView = null;

      // Cleared last, so an exception partway through unbind leaves this unbinder still marked as
      // bound.
      this.target = null;
    }
  }
}
