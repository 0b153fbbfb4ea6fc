/*
 * Binds the views of a MyVipActivity layout to the activity's fields by resource id and routes
 * clicks from six of them into the activity. The constructor fills ten target fields and attaches
 * one debouncing click listener to each clickable view, all forwarding to the same OnClick method.
 * It keeps its own references to those six views so that unbind can later detach their listeners.
 * unbind clears the target's fields, then the listeners, then the target itself, so it works once
 * per bind and throws on a second call.
 */
package com.sellerex.onecardpassable.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

/**
 * Each bind call builds a new InnerUnbinder, and the target's fields are filled inside that
 * constructor, so they are set before bind returns.
 */
public class MyVipActivity$$ViewBinder<T extends MyVipActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the six clickable views between bind and unbind; target being non-null
   * marks the bindings as live.
   */
  protected static class InnerUnbinder<T extends MyVipActivity> implements Unbinder {
    protected T target;

    /**
     * These references exist only so unbind can remove the click listeners after the target's own
     * fields have been nulled.
     */
    private View ptVipView;
    private View vipDiamondView;
    private View commitView;
    private View cbsWechatView;
    private View cbsAlipayView;
    private View cbsYinlianView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvVipId = finder.findRequiredViewAsType(source, R.id.tv_vip_id, "field 'mTvVipId'", TextView.class);
      View view;
      // The description names both the field and the OnClick method and goes into the exception
      // text if R.id.pt_vip is absent from source; castView then checks that the view is a
      // RelativeLayout before it is stored.
      view = finder.findRequiredView(source, R.id.pt_vip, "field 'mPtVip' and method 'OnClick'");
      target.mPtVip = (RelativeLayout) finder.castView(view, R.id.pt_vip, "field 'mPtVip'");
      ptVipView = view;
      // Every clickable view forwards to the same target.OnClick, which tells views apart by
      // comparing them with the bound fields, so the field is assigned before the listener is
      // attached.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.vip_diamond, "field 'mVipDiamond' and method 'OnClick'");
      target.mVipDiamond = (RelativeLayout) finder.castView(view, R.id.vip_diamond, "field 'mVipDiamond'");
      vipDiamondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
      target.mTvVipPrice = finder.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'OnClick'");
      target.mCommit = (LinearLayout) finder.castView(view, R.id.commit, "field 'mCommit'");
      commitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
      target.mPtVipTv = finder.findRequiredViewAsType(source, R.id.pt_vip_tv, "field 'mPtVipTv'", TextView.class);
      target.mTvDiamond = finder.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
      view = finder.findRequiredView(source, R.id.cbs_wechat, "field 'mCbsWechat' and method 'OnClick'");
      target.mCbsWechat = (CheckBox) finder.castView(view, R.id.cbs_wechat, "field 'mCbsWechat'");
      cbsWechatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.cbs_alipay, "field 'mCbsAlipay' and method 'OnClick'");
      target.mCbsAlipay = (CheckBox) finder.castView(view, R.id.cbs_alipay, "field 'mCbsAlipay'");
      cbsAlipayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.cbs_yinlian, "field 'mCbsYinlian' and method 'OnClick'");
      target.mCbsYinlian = (CheckBox) finder.castView(view, R.id.cbs_yinlian, "field 'mCbsYinlian'");
      cbsYinlianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: a second unbind finds it null and throws instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvVipId = null;
      target.mPtVip = null;
      target.mVipDiamond = null;
      target.mTvVipPrice = null;
      target.mCommit = null;
      target.mPtVipTv = null;
      target.mTvDiamond = null;
      target.mCbsWechat = null;
      target.mCbsAlipay = null;
      target.mCbsYinlian = null;

      // Removing the listeners drops the anonymous listeners that capture target, so the views no
      // longer reach the activity.
      ptVipView.setOnClickListener(null);
      ptVipView = null;
      vipDiamondView.setOnClickListener(null);
      vipDiamondView = null;
      commitView.setOnClickListener(null);
      commitView = null;
      cbsWechatView.setOnClickListener(null);
      cbsWechatView = null;
      cbsAlipayView.setOnClickListener(null);
      cbsAlipayView = null;
      cbsYinlianView.setOnClickListener(null);
      cbsYinlianView = null;

      // Cleared last so that the null check at the top of unbind catches any later call.
      this.target = null;
    }
  }
}
