/*
 * Connects a PaymentActivity to its layout. The constructor finds fourteen views and stores them
 * in the activity's fields. It also puts a debouncing click listener on five views, and every
 * listener forwards to the activity's onClick. The five clickable views are also kept in this
 * class's own fields so that unbind can remove their listeners. unbind clears everything that was
 * set here and may run only once.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

/**
 * All the binding work happens in the InnerUnbinder constructor. The returned object is the only
 * handle that can undo it.
 */
public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PaymentActivity> implements Unbinder {
        /**
         * Each of these fields keeps one view that got a listener so unbind can detach it. The
         * rl_wechat, rl_alipay and rl_yinlian rows are held only here, because the activity has no
         * field for them.
         */
        private View view2131690069;
        private View view2131690072;
        private View view2131690075;
        private View view2131690080;
        private View view2131690081;

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws when the id is missing from the source or has another
            // type, and the quoted description goes into the message. A layout mismatch therefore
            // fails at bind time, not at first use.
            target.scrollView1 = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
            target.cb_wechat = finder.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
            target.cb_alipay = finder.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
            target.cb_yinlian = finder.findRequiredViewAsType(source, R.id.cb_yinlian, "field 'cb_yinlian'", CheckBox.class);
            target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
            target.mTvFreight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
            // The untyped view is found first so that the same instance can be cast into the field
            // and also receive the listener. The description names both uses for the error
            // message.
            view = finder.findRequiredView(source, R.id.btn_confirm_payment, "field 'mBtnConfirmPayment' and method 'onClick'");
            target.mBtnConfirmPayment = (Button) finder.castView(view, R.id.btn_confirm_payment, "field 'mBtnConfirmPayment'");
            view2131690081 = view;
            // DebouncingOnClickListener ignores further clicks on any bound view until the main
            // thread has run once after the first click. A quick double tap on confirm therefore
            // reaches onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvShopInfo = finder.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'mTvShopInfo'", TextView.class);
            target.mTvShopType = finder.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'mTvShopType'", TextView.class);
            target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
            target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
            view = finder.findRequiredView(source, R.id.cb_onecard, "field 'mCbOnecard' and method 'onClick'");
            target.mCbOnecard = (CheckBox) finder.castView(view, R.id.cb_onecard, "field 'mCbOnecard'");
            view2131690080 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mRlOnecard = finder.findRequiredViewAsType(source, R.id.rl_onecard, "field 'mRlOnecard'", RelativeLayout.class);
            target.mTvExchangeMoney = finder.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'mTvExchangeMoney'", TextView.class);
            // The three payment rows get a listener but no activity field.
            view = finder.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
            view2131690069 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
            view2131690072 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_yinlian, "method 'onClick'");
            view2131690075 = view;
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
            // A second unbind finds target null and throws rather than doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.scrollView1 = null;
            target.cb_wechat = null;
            target.cb_alipay = null;
            target.cb_yinlian = null;
            target.mTvMoney = null;
            target.mTvFreight = null;
            target.mBtnConfirmPayment = null;
            target.mTvShopInfo = null;
            target.mTvShopType = null;
            target.mTvCount = null;
            target.mTvPrice = null;
            target.mCbOnecard = null;
            target.mRlOnecard = null;
            target.mTvExchangeMoney = null;

            // Removing the listeners stops the views from calling onClick on an activity whose
            // fields are now null.
            view2131690081.setOnClickListener(null);
            view2131690081 = null;
            view2131690080.setOnClickListener(null);
            view2131690080 = null;
            view2131690069.setOnClickListener(null);
            view2131690069 = null;
            view2131690072.setOnClickListener(null);
            view2131690072 = null;
            view2131690075.setOnClickListener(null);
            view2131690075 = null;

            // This is set last, so the null check above marks bindings as cleared only after every
            // field and listener is gone.
            this.target = null;
        }
    }
}
