/*
 * Binds the five view fields of a RecyAdPicGridAdapter.BodyViewHolder to views found by id in its
 * item layout, and clears them again on request. bind creates an InnerUnbinder whose constructor
 * does every lookup at once. The returned Unbinder keeps the holder until unbind runs, which may
 * happen only once.
 */
package com.sellerex.onecardpassable.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

public class RecyAdPicGridAdapter$BodyViewHolder$$ViewBinder<T extends RecyAdPicGridAdapter.BodyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecyAdPicGridAdapter.BodyViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type fails here, with the
      // quoted field name in the message, instead of leaving a null field.
      target.mImgIcon = finder.findRequiredViewAsType(source, R.id.img_item_recom_icon, "field 'mImgIcon'", ImageView.class);
      target.mTvItemGoodname = finder.findRequiredViewAsType(source, R.id.tv_item_recom_goodname, "field 'mTvItemGoodname'", TextView.class);
      target.mTxtItemPrice = finder.findRequiredViewAsType(source, R.id.txt_item_price, "field 'mTxtItemPrice'", TextView.class);
      target.mTxtItemOriginalPrice = finder.findRequiredViewAsType(source, R.id.txt_item_original_price, "field 'mTxtItemOriginalPrice'", TextView.class);
      target.mTvItemTag = finder.findRequiredViewAsType(source, R.id.tv_item_recom_tag, "field 'mTvItemTag'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgIcon = null;
      target.mTvItemGoodname = null;
      target.mTxtItemPrice = null;
      target.mTxtItemOriginalPrice = null;
      target.mTvItemTag = null;

      this.target = null;
    }
  }
}
