/*
 * Finds each required view of the order-confirmation screen by id and stores it in the target
 * activity's fields. Clicks on the quantity row and the commit button are routed to the target's
 * OnClick. unbind reverses this: it nulls the fields, detaches both listeners and drops the
 * target.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.XEditText;

public class OnecardCommitOrderActivity$$ViewBinder<T extends com.sellerex.onecardpassable.activity.onecard.OnecardCommitOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.sellerex.onecardpassable.activity.onecard.OnecardCommitOrderActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept, like commitView, so unbind can remove the click listener from the same view it was set
     * on.
     */
    private View goodsTotalcountView;

    private View commitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mGoodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
      target.mGoodsTime = finder.findRequiredViewAsType(source, R.id.goods_time, "field 'mGoodsTime'", TextView.class);
      target.mGoodsDetail = finder.findRequiredViewAsType(source, R.id.goods_detail, "field 'mGoodsDetail'", TextView.class);
      target.mGoodsNum = finder.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
      target.mGoodsCount = finder.findRequiredViewAsType(source, R.id.goods_count, "field 'mGoodsCount'", TextView.class);
      // This view is both a field and a click source, so it is found once as a plain View and then
      // cast. The description names both for the error raised when the id is missing.
      View view = finder.findRequiredView(source, R.id.goods_Totalcount, "field 'mGoodsTotalcount' and method 'OnClick'");
      target.mGoodsTotalcount = (RelativeLayout) finder.castView(view, R.id.goods_Totalcount, "field 'mGoodsTotalcount'");
      goodsTotalcountView = view;
      // The debouncing listener filters rapid repeat clicks before forwarding the view to the
      // target's OnClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
      target.mGoodsTotalPrice = finder.findRequiredViewAsType(source, R.id.goods_total_price, "field 'mGoodsTotalPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'OnClick'");
      target.mCommit = (LinearLayout) finder.castView(view, R.id.commit, "field 'mCommit'");
      commitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
      target.mUserPhone = finder.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", XEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the target reference is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGoodsName = null;
      target.mGoodsTime = null;
      target.mGoodsDetail = null;
      target.mGoodsNum = null;
      target.mGoodsCount = null;
      target.mGoodsTotalcount = null;
      target.mGoodsTotalPrice = null;
      target.mCommit = null;
      target.mUserPhone = null;

      // Detaching the listeners stops these views from keeping the target reachable through the
      // click callbacks.
      goodsTotalcountView.setOnClickListener(null);
      goodsTotalcountView = null;
      commitView.setOnClickListener(null);
      commitView = null;

      this.target = null;
    }
  }
}
