/*
 * Butter Knife view binder for LegouMallAdapter.BodyViewHolder. bind creates an InnerUnbinder,
 * which fills the holder's five view fields from the row when it is built, and unbind sets those
 * fields back to null.
 */
package com.sellerex.onecardpassable.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

/**
 * Type parameter T lets this binder serve BodyViewHolder and any subclass of it.
 */
public class LegouMallAdapter$BodyViewHolder$$ViewBinder<T extends LegouMallAdapter.BodyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound holder so unbind can clear the same fields it filled.
   */
  protected static class InnerUnbinder<T extends LegouMallAdapter.BodyViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the view to exist and have the given type. The quoted field name is
      // used in the error reported when it does not.
      target.mImgIcon = finder.findRequiredViewAsType(source, R.id.img_item_recom_icon, "field 'mImgIcon'", ImageView.class);
      target.mTvItemGoodname = finder.findRequiredViewAsType(source, R.id.tv_item_recom_goodname, "field 'mTvItemGoodname'", TextView.class);
      target.mTxtItemPrice = finder.findRequiredViewAsType(source, R.id.txt_item_price, "field 'mTxtItemPrice'", TextView.class);
      target.mTxtItemOriginalPrice = finder.findRequiredViewAsType(source, R.id.txt_item_original_price, "field 'mTxtItemOriginalPrice'", TextView.class);
      target.mTvItemTag = finder.findRequiredViewAsType(source, R.id.tv_item_recom_tag, "field 'mTvItemTag'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgIcon = null;
      target.mTvItemGoodname = null;
      target.mTxtItemPrice = null;
      target.mTxtItemOriginalPrice = null;
      target.mTvItemTag = null;

      // Dropping the reference makes any later unbind call fail at the check above.
      this.target = null;
    }
  }
}
