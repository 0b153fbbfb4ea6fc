/*
 * Connects ForgetPasswordActivity's annotated view fields to the views in its layout, and sends
 * clicks on four of those views to the activity's onClick. bind passes the work to InnerUnbinder.
 * Its constructor finds each view by id and stores it in the matching field. For the clickable
 * views it also keeps a reference and attaches a debouncing listener. unbind undoes all of this:
 * it nulls the fields, removes the listeners and drops the target, so it may run at most once per
 * binding.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.sellerex.onecardpassable.activity.homeother.ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views from construction until unbind; a null target
   * also marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.sellerex.onecardpassable.activity.homeother.ForgetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from the request-code button; the next three
     * view fields do the same for the visibility checkbox, the submit button and the back image.
     */
    private View view2131689925;

    private View view2131689927;

    private View view2131689928;

    private View view2131689487;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails during binding, using the quoted description, if the id is
      // missing from the layout or has another type, so removing any of these views from the
      // layout breaks this constructor.
      target.mEtxtForgetPasswordAccount = finder.findRequiredViewAsType(source, R.id.etxt_forget_password_account, "field 'mEtxtForgetPasswordAccount'", EditText.class);
      target.mEtxtForgetPasswordAuthCode = finder.findRequiredViewAsType(source, R.id.etxt_forget_password_auth_code, "field 'mEtxtForgetPasswordAuthCode'", EditText.class);
      // For clickable views the plain view is looked up first, so the same instance can be cast
      // into the field and also receive the listener; the description names both uses for the
      // error text.
      view = finder.findRequiredView(source, R.id.btn_forget_password_request_auth_code, "field 'mBtnForgetPasswordRequestAuthCode' and method 'onClick'");
      target.mBtnForgetPasswordRequestAuthCode = finder.castView(view, R.id.btn_forget_password_request_auth_code, "field 'mBtnForgetPasswordRequestAuthCode'");
      view2131689925 = view;
      // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
      // rapid double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All four listeners forward to the same onClick, which tells the views apart by their
          // id.
          target.onClick(p0);
        }
      });
      target.mEtxtForgetPassword = finder.findRequiredViewAsType(source, R.id.etxt_forget_password_password, "field 'mEtxtForgetPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.chb_forget_password_seable_password, "field 'mChbForgetPasswordSeablePassword' and method 'onClick'");
      target.mChbForgetPasswordSeablePassword = finder.castView(view, R.id.chb_forget_password_seable_password, "field 'mChbForgetPasswordSeablePassword'");
      view2131689927 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_forget_password, "field 'mBtnForgetPassword' and method 'onClick'");
      target.mBtnForgetPassword = finder.castView(view, R.id.btn_forget_password, "field 'mBtnForgetPassword'");
      view2131689928 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      target.mTvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
      target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
      view2131689487 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      target.mActivityForgetPassword = finder.findRequiredViewAsType(source, R.id.activity_forget_password, "field 'mActivityForgetPassword'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEtxtForgetPasswordAccount = null;
      target.mEtxtForgetPasswordAuthCode = null;
      target.mBtnForgetPasswordRequestAuthCode = null;
      target.mEtxtForgetPassword = null;
      target.mChbForgetPasswordSeablePassword = null;
      target.mBtnForgetPassword = null;
      target.mTvTitleRight = null;
      target.mImgBack = null;
      target.mActivityForgetPassword = null;

      // Removing the listeners before dropping the view references means the views no longer hold
      // anonymous listeners that point at target.
      view2131689925.setOnClickListener(null);
      view2131689925 = null;
      view2131689927.setOnClickListener(null);
      view2131689927 = null;
      view2131689928.setOnClickListener(null);
      view2131689928 = null;
      view2131689487.setOnClickListener(null);
      view2131689487 = null;

      this.target = null;
    }
  }
}
