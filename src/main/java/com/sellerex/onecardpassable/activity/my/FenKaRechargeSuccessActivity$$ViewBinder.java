/*
 * Binds FenKaRechargeSuccessActivity's views. bind returns an InnerUnbinder whose constructor
 * finds the three text views and the button by id, stores them in the target's fields, and routes
 * the button's debounced clicks to target.onClick. unbind reverses this: it nulls those fields,
 * detaches the listener and drops the target. A second unbind throws.
 */
package com.sellerex.onecardpassable.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

public class FenKaRechargeSuccessActivity$$ViewBinder<T extends FenKaRechargeSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
}

  protected static class InnerUnbinder<T extends FenKaRechargeSuccessActivity> implements Unbinder {
    /**
     * Reference to the target view for unbinding. Cleared on call to {@link #unbind()}.
     */
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still remove the click listener after the
     * field is nulled.
     */
    private View mBtnRechargeFenkaCompleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvRechargeFenkaAccount = finder.findRequiredViewAsType(source, R.id.tv_recharge_fenka_account, "field 'mTvRechargeFenkaAccount'", TextView.class);
      target.mTvRechargeFenkaSummoney = finder.findRequiredViewAsType(source, R.id.tv_recharge_fenka_summoney, "field 'mTvRechargeFenkaSummoney'", TextView.class);
      target.mTvRechargeFenkaZhuakSum = finder.findRequiredViewAsType(source, R.id.tv_recharge_fenka_zhuak_sum, "field 'mTvRechargeFenkaZhuakSum'", TextView.class);
      // A required lookup that throws if the id is absent. The description string names the field
      // and method in that error.
      View view = finder.findRequiredView(source, R.id.btn_recharge_fenka_complete, "field 'mBtnRechargeFenkaComplete' and method 'onClick'");
      target.mBtnRechargeFenkaComplete = (Button) finder.castView(view, R.id.btn_recharge_fenka_complete, "field 'mBtnRechargeFenkaComplete'");
      mBtnRechargeFenkaCompleteView = view;
      // Through the debouncing listener, a click that comes right after another is dropped instead
      // of calling onClick twice.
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
      // The target is nulled at the end of unbind, so this guard rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvRechargeFenkaAccount = null;
      target.mTvRechargeFenkaSummoney = null;
      target.mTvRechargeFenkaZhuakSum = null;
      target.mBtnRechargeFenkaComplete = null;

      mBtnRechargeFenkaCompleteView.setOnClickListener(null);
      mBtnRechargeFenkaCompleteView = null;

      this.target = null;
    }
  }
}
