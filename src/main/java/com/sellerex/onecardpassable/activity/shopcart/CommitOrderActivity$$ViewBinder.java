/*
 * Butter Knife binding for CommitOrderActivity: bind() builds an InnerUnbinder, whose constructor
 * looks up every annotated view in the source and stores it into the activity's fields. Four of
 * those views (commit button, add-address row, location icon, address row) also get debounced
 * click listeners that all forward to the activity's single onClick, which tells them apart by
 * view id. The unbinder keeps references to those four views so that unbind() can null the
 * activity's fields, detach the listeners and then refuse a second call.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.view.View;
import android.widget.Button;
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
 * Every view lookup and listener hookup happens eagerly in the InnerUnbinder constructor, so
 * bind() must run after the activity's content view is set.
 */
public class CommitOrderActivity$$ViewBinder<T extends com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the clickable views, because unbind() has to reach the same view
   * instances to remove their listeners.
   */
  protected static class InnerUnbinder<T extends com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can detach this view's click listener; the other three view fields
     * below serve the same purpose.
     */
    private View btnCommitView;

    private View rlAddAddressView;

    private View ivAddressView;

    private View rlAddressView;

    /**
     * Each findRequired call fails with the quoted description if the id is absent from the
     * source, so the layout must contain every id listed here.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_tel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.tv_shop = finder.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
      target.tv_freight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
      target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
      View view;
      // The view is looked up once, then cast into the field and also given a listener; the
      // description names both uses for the error message.
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
      target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      btnCommitView = view;
      // DebouncingOnClickListener collapses rapid repeated taps, which keeps one quick double tap
      // from sending onClick twice, for example submitting the order twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.lv_order = finder.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
      target.scrollView1 = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
      // Same pattern as the commit button: the add-address row is both a bound field and an
      // onClick source.
      view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
      target.mRlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
      rlAddAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onClick'");
      target.mIvAddress = finder.castView(view, R.id.iv_address, "field 'mIvAddress'");
      ivAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
      target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
      rlAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The remaining views are bound as fields only and get no listener.
      target.mMoreAddress = finder.findRequiredViewAsType(source, R.id.more_address, "field 'mMoreAddress'", ImageView.class);
      target.mTxtExchangeTicket = finder.findRequiredViewAsType(source, R.id.txt_exchange_ticket, "field 'mTxtExchangeTicket'", TextView.class);
      target.mTxtExchangeCash = finder.findRequiredViewAsType(source, R.id.txt_exchange_cash, "field 'mTxtExchangeCash'", TextView.class);
      target.mExchangeTotal = finder.findRequiredViewAsType(source, R.id.exchange_total, "field 'mExchangeTotal'", RelativeLayout.class);
      target.address_layout = finder.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
      target.mShopTotal = finder.findRequiredViewAsType(source, R.id.shop_total, "field 'mShopTotal'", RelativeLayout.class);
    }

    /**
     * unbind() nulls this.target at the end, so a second call reaches the null check and throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_name = null;
      target.tv_tel = null;
      target.tv_address = null;
      target.tv_shop = null;
      target.tv_freight = null;
      target.tv_money = null;
      target.btn_commit = null;
      target.lv_order = null;
      target.scrollView1 = null;
      target.mRlAddAddress = null;
      target.mIvAddress = null;
      target.mRlAddress = null;
      target.mMoreAddress = null;
      target.mTxtExchangeTicket = null;
      target.mTxtExchangeCash = null;
      target.mExchangeTotal = null;
      target.address_layout = null;
      target.mShopTotal = null;

      // Listeners are cleared before the view references are dropped so the views no longer hold
      // anonymous listeners that capture the target.
      btnCommitView.setOnClickListener(null);
      btnCommitView = null;
      rlAddAddressView.setOnClickListener(null);
      rlAddAddressView = null;
      ivAddressView.setOnClickListener(null);
      ivAddressView = null;
      rlAddressView.setOnClickListener(null);
      rlAddressView = null;

      this.target = null;
    }
  }
}
