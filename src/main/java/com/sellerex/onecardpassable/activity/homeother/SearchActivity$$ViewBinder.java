/*
 * Connects SearchActivity's layout views to its fields by resource id, and sends taps on the type
 * selector and on the search button to the activity's onClick. bind returns an InnerUnbinder whose
 * constructor does every lookup at once; a required view that is missing fails inside the Finder.
 * The unbinder keeps the two clickable views so that unbind can later remove their listeners.
 * unbind then nulls every bound field and its own target, and a second call throws.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.XEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  /**
   * All lookups happen in the constructor of the returned unbinder; the caller keeps that Unbinder
   * to release the views later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener after the matching field on the
     * target has already been set to null.
     */
    private View chooseTypeLlView;

    private View searchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mImgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
      View view;
      // A single lookup serves both the field and the click handler, so the view is fetched
      // untyped and then cast, with an error message that names the field.
      view = finder.findRequiredView(source, R.id.choose_type_ll, "field 'mChooseTypeLl' and method 'onClick'");
      target.mChooseTypeLl = (LinearLayout) finder.castView(view, R.id.choose_type_ll, "field 'mChooseTypeLl'");
      chooseTypeLlView = view;
      // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so
      // a quick double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTypenameTv = finder.findRequiredViewAsType(source, R.id.typename_tv, "field 'mTypenameTv'", TextView.class);
      target.mSearchWordEt = finder.findRequiredViewAsType(source, R.id.search_word_et, "field 'mSearchWordEt'", XEditText.class);
      target.historyLl = finder.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", RelativeLayout.class);
      target.mGoodsRv = finder.findRequiredViewAsType(source, R.id.goods_rv, "field 'mGoodsRv'", XRecyclerView.class);
      target.goodsmainLl = finder.findRequiredViewAsType(source, R.id.goodsmain_ll, "field 'goodsmainLl'", LinearLayout.class);
      target.mStoreRv = finder.findRequiredViewAsType(source, R.id.store_rv, "field 'mStoreRv'", XRecyclerView.class);
      target.storemainLl = finder.findRequiredViewAsType(source, R.id.storemain_ll, "field 'storemainLl'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
      target.mSearch = (Button) finder.castView(view, R.id.search, "field 'mSearch'");
      searchView = view;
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
      // target also marks the bound state: it is null only after a previous unbind, so repeating
      // the call fails at once instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgBack = null;
      target.mChooseTypeLl = null;
      target.mTypenameTv = null;
      target.mSearchWordEt = null;
      target.historyLl = null;
      target.mGoodsRv = null;
      target.goodsmainLl = null;
      target.mStoreRv = null;
      target.storemainLl = null;
      target.mSearch = null;

      // Listeners are removed before the saved views are dropped, so the detached views no longer
      // call back into the activity.
      chooseTypeLlView.setOnClickListener(null);
      chooseTypeLlView = null;
      searchView.setOnClickListener(null);
      searchView = null;

      this.target = null;
    }
  }
}
