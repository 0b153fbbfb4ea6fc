/*
 * Wires the registration screen's widgets to a RegisterActivity and later undoes that wiring. bind
 * hands off to InnerUnbinder, whose constructor looks up each view by resource id through the
 * Finder and stores it in the activity's package-visible fields. Clickable views also get a
 * debouncing listener that forwards to the activity's single onClick. The unbinder keeps its own
 * references to those clickable views, so unbind can detach their listeners after the activity
 * fields are cleared. unbind may run only once per bind.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

/**
 * Typed on RegisterActivity or a subclass, so the constructor can write the activity's fields and
 * call its onClick directly.
 */
public class RegisterActivity$$ViewBinder<T extends com.sellerex.onecardpassable.activity.homeother.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener setup happen in this constructor. The returned Unbinder is the only
    // handle for releasing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind; a null target marks bindings that are already cleared.
   */
  protected static class InnerUnbinder<T extends com.sellerex.onecardpassable.activity.homeother.RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * These fields keep each view that received a click listener, including the title-right view,
     * which has no activity field. unbind needs them to reach views it would otherwise no longer
     * hold.
     */
    private View btnRegisterRequestAuthCodeView;

    private View chbRegisterSeablePasswordView;

    private View ptFreeView;

    private View btnRegisterView;

    private View imgBackView;

    private View txtRegisterUserAgreementView;

    private View ptVipView;

    private View vipDiamondView;

    private View chbRegisterSeablePasswordAgainView;

    private View tvTitleRightView;

    /**
     * Every lookup is required. If an id is missing or has the wrong widget type, Finder fails and
     * uses the quoted description in its message, so the layout must contain all these ids.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views bound only as fields use findRequiredViewAsType, which finds and type-checks the
      // view in one step.
      target.etvPhone = finder.findRequiredViewAsType(source, R.id.etxt_register_account, "field 'etvPhone'", EditText.class);
      target.mEtxtRegisterAuthCode = finder.findRequiredViewAsType(source, R.id.etxt_register_auth_code, "field 'mEtxtRegisterAuthCode'", EditText.class);
      // Views that need both a field and a click handler are found once as plain View objects,
      // then cast for the field. The same reference is kept for listener removal.
      view = finder.findRequiredView(source, R.id.btn_register_request_auth_code, "field 'mBtnRegisterRequestAuthCode' and method 'onClick'");
      target.mBtnRegisterRequestAuthCode = (Button) finder.castView(view, R.id.btn_register_request_auth_code, "field 'mBtnRegisterRequestAuthCode'");
      btnRegisterRequestAuthCodeView = view;
      // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double
      // tap on a button reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.chb_register_seable_password, "field 'mChbRegisterSeablePassword' and method 'onClick'");
      target.mChbRegisterSeablePassword = (CheckBox) finder.castView(view, R.id.chb_register_seable_password, "field 'mChbRegisterSeablePassword'");
      chbRegisterSeablePasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mEtxtRegisterInviteCode = finder.findRequiredViewAsType(source, R.id.etxt_register_invite_code, "field 'mEtxtRegisterInviteCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
      target.mBtnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
      btnRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_register_user_agreement, "field 'mTxtRegisterUserAgreement' and method 'onClick'");
      target.mTxtRegisterUserAgreement = (TextView) finder.castView(view, R.id.txt_register_user_agreement, "field 'mTxtRegisterUserAgreement'");
      txtRegisterUserAgreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
      target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
      imgBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The agreement checkbox gets no listener; its state is only read when the register button
      // is pressed.
      target.mCbAgree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
      target.mPtFreeTv = finder.findRequiredViewAsType(source, R.id.pt_free_tv, "field 'mPtFreeTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.pt_free, "field 'mPtFree' and method 'onClick'");
      target.mPtFree = (RelativeLayout) finder.castView(view, R.id.pt_free, "field 'mPtFree'");
      ptFreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mPtVipTv = finder.findRequiredViewAsType(source, R.id.pt_vip_tv, "field 'mPtVipTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.pt_vip, "field 'mPtVip' and method 'onClick'");
      target.mPtVip = (RelativeLayout) finder.castView(view, R.id.pt_vip, "field 'mPtVip'");
      ptVipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvDiamond = finder.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
      view = finder.findRequiredView(source, R.id.vip_diamond, "field 'mVipDiamond' and method 'onClick'");
      target.mVipDiamond = (RelativeLayout) finder.castView(view, R.id.vip_diamond, "field 'mVipDiamond'");
      vipDiamondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvVipPrice = finder.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
      target.mEtxtRegisterPasswordAgain = finder.findRequiredViewAsType(source, R.id.etxt_register_password_again, "field 'mEtxtRegisterPasswordAgain'", EditText.class);
      view = finder.findRequiredView(source, R.id.chb_register_seable_password_again, "field 'mChbRegisterSeablePasswordAgain' and method 'onClick'");
      target.mChbRegisterSeablePasswordAgain = (CheckBox) finder.castView(view, R.id.chb_register_seable_password_again, "field 'mChbRegisterSeablePasswordAgain'");
      chbRegisterSeablePasswordAgainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Only a click handler is wired here, with no activity field, so the title-right view is
      // reachable only through tvTitleRightView.
      view = finder.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
      tvTitleRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Clears, in order, the activity's view fields, then the click listeners, then the target
     * itself. The final null makes any second call fail.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one made after the target was cleared, throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity fields drops its references to the views. Any later access through
      // those fields will throw NullPointerException.
      target.etvPhone = null;
      target.mEtxtRegisterAuthCode = null;
      target.mBtnRegisterRequestAuthCode = null;
      target.mChbRegisterSeablePassword = null;
      target.mEtxtRegisterInviteCode = null;
      target.mBtnRegister = null;
      target.mTxtRegisterUserAgreement = null;
      target.mImgBack = null;
      target.mCbAgree = null;
      target.mPtFreeTv = null;
      target.mPtFree = null;
      target.mPtVipTv = null;
      target.mPtVip = null;
      target.mTvDiamond = null;
      target.mVipDiamond = null;
      target.mTvVipPrice = null;
      target.mEtxtRegisterPasswordAgain = null;
      target.mChbRegisterSeablePasswordAgain = null;

      // Removing each listener breaks the link from the view back to the activity through the
      // anonymous listener's captured target.
      btnRegisterRequestAuthCodeView.setOnClickListener(null);
      btnRegisterRequestAuthCodeView = null;
      chbRegisterSeablePasswordView.setOnClickListener(null);
      chbRegisterSeablePasswordView = null;
      btnRegisterView.setOnClickListener(null);
      btnRegisterView = null;
      txtRegisterUserAgreementView.setOnClickListener(null);
      txtRegisterUserAgreementView = null;
      imgBackView.setOnClickListener(null);
      imgBackView = null;
      ptFreeView.setOnClickListener(null);
      ptFreeView = null;
      ptVipView.setOnClickListener(null);
      ptVipView = null;
      vipDiamondView.setOnClickListener(null);
      vipDiamondView = null;
      chbRegisterSeablePasswordAgainView.setOnClickListener(null);
      chbRegisterSeablePasswordAgainView = null;
      tvTitleRightView.setOnClickListener(null);
      tvTitleRightView = null;

      // Clearing this last is what arms the already-cleared check above.
      this.target = null;
    }
  }
}
