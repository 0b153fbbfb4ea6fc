/*
 * Connects LegouGoodDetailActivity to its layout: bind builds an InnerUnbinder, whose constructor
 * finds each required view in the source by id and stores it in the matching activity field. For
 * eight of those views it also attaches a click listener that forwards to the activity's onClick,
 * and it keeps those eight views in private fields. unbind must follow construction and may run
 * only once: it nulls every activity field it set, removes the eight listeners, then drops the
 * target, and a second call throws.
 */
package com.sellerex.onecardpassable.activity.LegouCity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.ScrollViewContainer;
import com.stx.xhb.xbanner.XBanner;

/**
 * Typed on T so the same binder serves LegouGoodDetailActivity and any subclass of it; all the
 * work happens inside InnerUnbinder.
 */
public class LegouGoodDetailActivity$$ViewBinder<T extends LegouGoodDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding runs entirely inside the constructor, so the returned Unbinder already holds
        // every view, and the caller keeps it to release them later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LegouGoodDetailActivity> implements Unbinder {
        /**
         * Cleared to null at the end of unbind, after which it acts as the flag that the bindings
         * are gone.
         */
        protected T target;

        /**
         * Each of these eight fields holds one clickable view found in the constructor; unbind
         * needs them to reach those views again after the activity's own fields have been set to
         * null.
         */
        private View view2131689945;
        private View view2131690691;
        private View view2131690692;
        private View view2131690693;
        private View view2131690442;
        private View view2131689952;
        private View view2131689954;
        private View view2131689956;

        /**
         * Lookups run in the order written; the first id missing from the source throws, and the
         * fields bound before it stay set.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType both finds the view and checks its class; the quoted text
            // names the field in the exception message if either step fails.
            target.mXBanner = finder.findRequiredViewAsType(source, R.id.legou_banner_ad, "field 'mXBanner'", XBanner.class);
            target.tvGoodName = finder.findRequiredViewAsType(source, R.id.legou_tv_gooddetail_goodname, "field 'tvGoodName'", TextView.class);
            // Clickable views take two steps: findRequiredView fetches the untyped view once and
            // castView below narrows it, so one instance receives both the field and the listener.
            view = finder.findRequiredView(source, R.id.legou_tv_gooddetail_share, "field 'tvShare' and method 'onClick'");
            target.tvShare = (TextView) finder.castView(view, R.id.legou_tv_gooddetail_share, "field 'tvShare'");
            // Saved so unbind can remove this listener; the other clickable views follow the same
            // find, cast, save and listen pattern.
            view2131689945 = view;
            // DebouncingOnClickListener drops further clicks that arrive before it re-enables
            // itself, so a quick double tap reaches onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The tapped view itself is passed on, and onClick chooses the action by
                    // comparing it with the bound fields, so those fields must be set before any
                    // click arrives, which the constructor ensures.
                    target.onClick(p0);
                }
            });
            target.mLegouDetailInfo = finder.findRequiredViewAsType(source, R.id.legou_detail_info, "field 'mLegouDetailInfo'", TextView.class);
            target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.legou_tv_gooddetail_market_price, "field 'tvMarketPrice'", TextView.class);
            target.tvSalePrice = finder.findRequiredViewAsType(source, R.id.legou_tv_gooddetail_sale_price, "field 'tvSalePrice'", TextView.class);
            target.tvSaleCount = finder.findRequiredViewAsType(source, R.id.legou_tv_gooddetail_salecount, "field 'tvSaleCount'", TextView.class);
            target.mLegouScore = finder.findRequiredViewAsType(source, R.id.legou_goods_score, "field 'mLegouScore'", RatingBar.class);
            target.mLegouLevel = finder.findRequiredViewAsType(source, R.id.legou_tv_goods_level, "field 'mLegouLevel'", TextView.class);
            target.mTopView = finder.findRequiredViewAsType(source, R.id.topView, "field 'mTopView'", ScrollView.class);
            target.mLegouTwxqTv = finder.findRequiredViewAsType(source, R.id.legou_twxq_tv, "field 'mLegouTwxqTv'", TextView.class);
            target.mLegouCsjsTv = finder.findRequiredViewAsType(source, R.id.legou_csjs_tv, "field 'mLegouCsjsTv'", TextView.class);
            target.mLegouCommTv = finder.findRequiredViewAsType(source, R.id.legou_comm_tv, "field 'mLegouCommTv'", TextView.class);
            target.mTvProductTag = finder.findRequiredViewAsType(source, R.id.tv_product_tag, "field 'mTvProductTag'", TextView.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.legou_viewpager_product_detail, "field 'mViewPager'", ViewPager.class);
            target.mScrollViewContainer = finder.findRequiredViewAsType(source, R.id.scrollViewContainer, "field 'mScrollViewContainer'", ScrollViewContainer.class);
            view = finder.findRequiredView(source, R.id.kefu_ll, "field 'keLL' and method 'onClick'");
            target.keLL = (LinearLayout) finder.castView(view, R.id.kefu_ll, "field 'keLL'");
            view2131690691 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.store_ll, "field 'storeLL' and method 'onClick'");
            target.storeLL = (LinearLayout) finder.castView(view, R.id.store_ll, "field 'storeLL'");
            view2131690692 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.shoucangIv = finder.findRequiredViewAsType(source, R.id.collected_iv, "field 'shoucangIv'", ImageView.class);
            view = finder.findRequiredView(source, R.id.collected_ll, "field 'shoucangLL' and method 'onClick'");
            target.shoucangLL = (LinearLayout) finder.castView(view, R.id.collected_ll, "field 'shoucangLL'");
            view2131690693 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_gooddetail_buynow, "field 'btnBuyNow' and method 'onClick'");
            target.btnBuyNow = (Button) finder.castView(view, R.id.btn_gooddetail_buynow, "field 'btnBuyNow'");
            view2131690442 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Root layout of the screen; the activity passes it to the share presenter as the view
            // the share window is shown against.
            target.mActivityGoodDetail = finder.findRequiredViewAsType(source, R.id.activity_good_detail, "field 'mActivityGoodDetail'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.legou_twxq_ll, "field 'mLegouTwxqLl' and method 'onClick'");
            target.mLegouTwxqLl = (LinearLayout) finder.castView(view, R.id.legou_twxq_ll, "field 'mLegouTwxqLl'");
            view2131689952 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.legou_csjs_ll, "field 'mLegouCsjsLl' and method 'onClick'");
            target.mLegouCsjsLl = (LinearLayout) finder.castView(view, R.id.legou_csjs_ll, "field 'mLegouCsjsLl'");
            view2131689954 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.legou_comm_ll, "field 'mLegouCommLl' and method 'onClick'");
            target.mLegouCommLl = (LinearLayout) finder.castView(view, R.id.legou_comm_ll, "field 'mLegouCommLl'");
            view2131689956 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Undoes the constructor in three steps: activity fields to null, listeners off the eight
         * saved views, then the target itself.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and stops here, before touching the saved
            // views that were cleared the first time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mXBanner = null;
            target.tvGoodName = null;
            target.tvShare = null;
            target.mLegouDetailInfo = null;
            target.tvMarketPrice = null;
            target.tvSalePrice = null;
            target.tvSaleCount = null;
            target.mLegouScore = null;
            target.mLegouLevel = null;
            target.mTopView = null;
            target.mLegouTwxqTv = null;
            target.mLegouCsjsTv = null;
            target.mLegouCommTv = null;
            target.mTvProductTag = null;
            target.mViewPager = null;
            target.mScrollViewContainer = null;
            target.keLL = null;
            target.storeLL = null;
            target.shoucangIv = null;
            target.shoucangLL = null;
            target.btnBuyNow = null;
            target.mActivityGoodDetail = null;
            target.mLegouTwxqLl = null;
            target.mLegouCsjsLl = null;
            target.mLegouCommLl = null;

            // Listeners are removed through the saved views because the activity fields pointing
            // at the same views were nulled just above; each saved field is nulled right after its
            // listener.
            view2131689945.setOnClickListener(null);
            view2131689945 = null;
            view2131690691.setOnClickListener(null);
            view2131690691 = null;
            view2131690692.setOnClickListener(null);
            view2131690692 = null;
            view2131690693.setOnClickListener(null);
            view2131690693 = null;
            view2131690442.setOnClickListener(null);
            view2131690442 = null;
            view2131689952.setOnClickListener(null);
            view2131689952 = null;
            view2131689954.setOnClickListener(null);
            view2131689954 = null;
            view2131689956.setOnClickListener(null);
            view2131689956 = null;

            // Set last, so the check at the top trips only once every other reference has been
            // released.
            this.target = null;
        }
    }
}
