/*
 * ButterKnife binder for ApplyStatusActivity. bind creates an InnerUnbinder whose constructor
 * looks up four views into the activity's fields and sends debounced clicks on the commit button
 * to the activity's onClick. unbind clears those fields and the listener again.
 */
package com.sellerex.onecardpassable.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

public class ApplyStatusActivity$$ViewBinder<T extends ApplyStatusActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyStatusActivity> implements Unbinder {
    protected T target;

    private View commitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
      target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
      target.mTvStatusInfo = finder.findRequiredViewAsType(source, R.id.tv_status_info, "field 'mTvStatusInfo'", TextView.class);
      // The commit view is kept separately so unbind can remove its listener after the target's
      // field is nulled.
      View view = finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
      target.mCommit = (Button) finder.castView(view, R.id.commit, "field 'mCommit'");
      commitView = view;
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
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvStatus = null;
      target.mTvStatus = null;
      target.mTvStatusInfo = null;
      target.mCommit = null;

      commitView.setOnClickListener(null);
      commitView = null;

      this.target = null;
    }
  }
}
