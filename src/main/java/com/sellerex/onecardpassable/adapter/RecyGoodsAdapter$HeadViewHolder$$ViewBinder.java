/*
 * Binds the four LinearLayout fields of RecyGoodsAdapter.HeadViewHolder to views found under a
 * source object through ButterKnife's Finder, and clears them again later. bind returns an
 * InnerUnbinder whose constructor does every lookup at once, so the fields are set by the time
 * bind returns, and calling unbind on that object nulls the same four fields.
 */
package com.sellerex.onecardpassable.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

/**
 * 类描述：ButterKnife绑定辅助类，为RecyGoodsAdapter.HeadViewHolder中
 * 注解的字段进行绑定，配合ButterKnife.bind(this,itemView)的方式使用
 *
 */
public class RecyGoodsAdapter$HeadViewHolder$$ViewBinder<T extends RecyGoodsAdapter.HeadViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RecyGoodsAdapter.HeadViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType looks each id up under source and casts the view to
            // LinearLayout; the quoted field text is the label ButterKnife puts in its error when
            // the view is absent or of another type.
            target.mLlShangmenAnmo = finder.findRequiredViewAsType(source, R.id.ll_shangmen_anmo, "field 'mLlShangmenAnmo'", LinearLayout.class);
            target.mLlShangmenMeiye = finder.findRequiredViewAsType(source, R.id.ll_shangmen_meiye, "field 'mLlShangmenMeiye'", LinearLayout.class);
            target.mLlShangmenChushi = finder.findRequiredViewAsType(source, R.id.ll_shangmen_chushi, "field 'mLlShangmenChushi'", LinearLayout.class);
            target.mLlShangmenWeixiu = finder.findRequiredViewAsType(source, R.id.ll_shangmen_weixiu, "field 'mLlShangmenWeixiu'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call throws rather than
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLlShangmenAnmo = null;
            target.mLlShangmenMeiye = null;
            target.mLlShangmenChushi = null;
            target.mLlShangmenWeixiu = null;

            this.target = null;
        }
    }
}
