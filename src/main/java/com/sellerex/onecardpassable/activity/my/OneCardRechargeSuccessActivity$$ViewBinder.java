/*
 * Binds the views of an OneCardRechargeSuccessActivity layout to its fields by resource id: five
 * TextViews and one Button. The Button's clicks go to the activity's onClick through a debouncing
 * listener, and unbind later clears the fields, detaches that listener and drops the target, in
 * that order.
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

public class OneCardRechargeSuccessActivity$$ViewBinder<T extends OneCardRechargeSuccessActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the complete button between bind and unbind; a null target means the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends OneCardRechargeSuccessActivity> implements Unbinder {
    protected T target;

    private View completeButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvOnecardAccount = finder.findRequiredViewAsType(source, R.id.tv_recharge_onecard_account, "field 'mTvOnecardAccount'", TextView.class);
      target.mTvOnecardNickname = finder.findRequiredViewAsType(source, R.id.tv_recharge_onecard_nickname, "field 'mTvOnecardNickname'", TextView.class);
      target.mTvOnecardId = finder.findRequiredViewAsType(source, R.id.tv_recharge_onecard_id, "field 'mTvOnecardId'", TextView.class);
      target.mTvOnecardSummoney = finder.findRequiredViewAsType(source, R.id.tv_recharge_onecard_summoney, "field 'mTvOnecardSummoney'", TextView.class);
      target.mTvRewardSum = finder.findRequiredViewAsType(source, R.id.tv_recharge_onecard_reward_sum, "field 'mTvRewardSum'", TextView.class);
      View view;
      // The description string names both the field and the onClick method and goes into the
      // exception text if the id is missing; castView then checks that the view is a Button.
      view = finder.findRequiredView(source, R.id.btn_recharge_onecard_complete, "field 'mBtnComplete' and method 'onClick'");
      target.mBtnComplete = (Button) finder.castView(view, R.id.btn_recharge_onecard_complete, "field 'mBtnComplete'");
      completeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvOnecardAccount = null;
      target.mTvOnecardNickname = null;
      target.mTvOnecardId = null;
      target.mTvOnecardSummoney = null;
      target.mTvRewardSum = null;
      target.mBtnComplete = null;

      // Detaching the listener drops its reference to target, so the button no longer reaches the
      // activity.
      completeButtonView.setOnClickListener(null);
      completeButtonView = null;

      this.target = null;
    }
  }
}
