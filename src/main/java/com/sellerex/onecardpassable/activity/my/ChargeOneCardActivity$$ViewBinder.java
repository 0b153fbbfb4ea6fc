/*
 * Binds views from ChargeOneCardActivity's layout into its fields, wires five of them to its
 * onClick, and undoes all of it on unbind. bind hands the target to a new InnerUnbinder, and its
 * constructor does every lookup in one pass. Each lookup goes through the Finder as a required
 * view, so the id must exist in the layout and the view must match the field's type. The clickable
 * views are also kept in private fields, so unbind can detach their listeners after the target's
 * fields are cleared.
 */
package com.sellerex.onecardpassable.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

/**
 * Generic over T so the same binder also serves subclasses of ChargeOneCardActivity.
 */
public class ChargeOneCardActivity$$ViewBinder<T extends ChargeOneCardActivity> implements ViewBinder<T> {
  /**
   * Each call returns a new unbinder, and that object is the only handle that can clear these
   * bindings later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChargeOneCardActivity> implements Unbinder {
    protected T target;

    /**
     * The five clickable views are kept apart from the target's fields, so their listeners can
     * still be removed after unbind has nulled those fields.
     */
    private View chargeRuleView;
    private View btnChargeOnecardView;
    private View cbsWechatView;
    private View cbsAlipayView;
    private View cbsYinlianView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Lookups run in field order. The first id that is missing or of the wrong type throws,
      // leaving later fields unset. The quoted string only feeds that error message.
      target.mChargeOnecardNumber = finder.findRequiredViewAsType(source, R.id.charge_onecard_number, "field 'mChargeOnecardNumber'", TextView.class);
      // findRequiredView followed by castView is used wherever a view needs both a field and a
      // listener, so the raw View can be kept for unbind.
      view = finder.findRequiredView(source, R.id.charge_rule, "field 'mChargeRule' and method 'onClick'");
      target.mChargeRule = (TextView) finder.castView(view, R.id.charge_rule, "field 'mChargeRule'");
      chargeRuleView = view;
      // DebouncingOnClickListener passes only the first of several clicks arriving in quick
      // succession, so a rapid double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mChargeMoney = finder.findRequiredViewAsType(source, R.id.charge_money, "field 'mChargeMoney'", EditText.class);
      target.choud_num = finder.findRequiredViewAsType(source, R.id.choud_num, "field 'choud_num'", EditText.class);
      target.mTotalPrice = finder.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_charge_onecard, "field 'mBtnChargeOnecard' and method 'onClick'");
      target.mBtnChargeOnecard = (Button) finder.castView(view, R.id.btn_charge_onecard, "field 'mBtnChargeOnecard'");
      btnChargeOnecardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.cbs_wechat, "field 'mCbsWechat' and method 'onClick'");
      target.mCbsWechat = (CheckBox) finder.castView(view, R.id.cbs_wechat, "field 'mCbsWechat'");
      cbsWechatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.cbs_alipay, "field 'mCbsAlipay' and method 'onClick'");
      target.mCbsAlipay = (CheckBox) finder.castView(view, R.id.cbs_alipay, "field 'mCbsAlipay'");
      cbsAlipayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.cbs_yinlian, "field 'mCbsYinlian' and method 'onClick'");
      target.mCbsYinlian = (CheckBox) finder.castView(view, R.id.cbs_yinlian, "field 'mCbsYinlian'");
      cbsYinlianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.radiogroup = finder.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
      target.num_ll = finder.findRequiredViewAsType(source, R.id.num_ll, "field 'num_ll'", LinearLayout.class);
      target.tip = finder.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mChargeOnecardNumber = null;
      target.mChargeRule = null;
      target.mChargeMoney = null;
      target.choud_num = null;
      target.mTotalPrice = null;
      target.mBtnChargeOnecard = null;
      target.mCbsWechat = null;
      target.mCbsAlipay = null;
      target.mCbsYinlian = null;
      target.radiogroup = null;
      target.num_ll = null;
      target.tip = null;

      // Removing the listeners drops the anonymous classes, each of which captures target.
      chargeRuleView.setOnClickListener(null);
      chargeRuleView = null;
      btnChargeOnecardView.setOnClickListener(null);
      btnChargeOnecardView = null;
      cbsWechatView.setOnClickListener(null);
      cbsWechatView = null;
      cbsAlipayView.setOnClickListener(null);
      cbsAlipayView = null;
      cbsYinlianView.setOnClickListener(null);
      cbsYinlianView = null;

      // Clearing target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
