/*
 * Binds the message screen's view fields to views found by id in the given source, and attaches
 * click listeners to the three clickable rows so that a tap goes to the activity's OnClick. bind
 * creates an InnerUnbinder, and that constructor does every lookup. Its unbind later clears the
 * fields and listeners. It may run only once, because a second call finds the target already null
 * and throws.
 */
package com.sellerex.onecardpassable.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.onecardpassable.R;

public class MyMsgActivity$$ViewBinder<T extends MyMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object both holds the bindings made in its constructor and is the handle used
    // to undo them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyMsgActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the view that got a click listener so unbind can detach it later; the two fields below
     * serve the same purpose for the other rows.
     */
    private View view2131689995;

    private View view2131690000;

    private View view2131690005;

    /**
     * Each required lookup fails if the id is missing from the source or the view is not of the
     * requested class. The quoted text names the field in that failure message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mImgNotice = finder.findRequiredViewAsType(source, R.id.img_my_msg_logistics_notice, "field 'mImgNotice'", ImageView.class);
      target.mNoticeName = finder.findRequiredViewAsType(source, R.id.txt_mymsg_logistics_notice_name, "field 'mNoticeName'", TextView.class);
      target.mNoticeTime = finder.findRequiredViewAsType(source, R.id.txt_mymsg_logistics_notice_time, "field 'mNoticeTime'", TextView.class);
      target.mNoticeContent = finder.findRequiredViewAsType(source, R.id.txt_mymsg_logistics_notice_content, "field 'mNoticeContent'", TextView.class);
      target.mIvOrderMsgNotice = finder.findRequiredViewAsType(source, R.id.img_mymsg_order_msg_notice, "field 'mIvOrderMsgNotice'", ImageView.class);
      target.mOrderMsgNotice = finder.findRequiredViewAsType(source, R.id.txt_mymsg_order_msg_notice, "field 'mOrderMsgNotice'", TextView.class);
      target.mOrderNoticeTime = finder.findRequiredViewAsType(source, R.id.txt_mymsg_order_notice_time, "field 'mOrderNoticeTime'", TextView.class);
      target.mOrderContent = finder.findRequiredViewAsType(source, R.id.txt_mymsg_order_msg_order_content, "field 'mOrderContent'", TextView.class);
      target.mImgMymsgNotice = finder.findRequiredViewAsType(source, R.id.img_mymsg_notice, "field 'mImgMymsgNotice'", ImageView.class);
      target.mTxtMymsgNotice = finder.findRequiredViewAsType(source, R.id.txt_mymsg_notice, "field 'mTxtMymsgNotice'", TextView.class);
      target.mMsgNoticeContent = finder.findRequiredViewAsType(source, R.id.txt_mymsg_order_msg_notice_content, "field 'mMsgNoticeContent'", TextView.class);
      // One lookup feeds both the field and the listener, so the field and the click target are
      // the same view object.
      view = finder.findRequiredView(source, R.id.wuliu, "field 'mWuliu' and method 'OnClick'");
      target.mWuliu = finder.castView(view, R.id.wuliu, "field 'mWuliu'");
      view2131689995 = view;
      // A debouncing listener drops clicks that arrive while another click is being handled. All
      // three rows call the same target.OnClick, which then tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order, "field 'mOrder' and method 'OnClick'");
      target.mOrder = finder.castView(view, R.id.order, "field 'mOrder'");
      view2131690000 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.system_msg, "field 'mSystemMsg' and method 'OnClick'");
      target.mSystemMsg = finder.castView(view, R.id.system_msg, "field 'mSystemMsg'");
      view2131690005 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so this guard rejects a second call rather
      // than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgNotice = null;
      target.mNoticeName = null;
      target.mNoticeTime = null;
      target.mNoticeContent = null;
      target.mIvOrderMsgNotice = null;
      target.mOrderMsgNotice = null;
      target.mOrderNoticeTime = null;
      target.mOrderContent = null;
      target.mImgMymsgNotice = null;
      target.mTxtMymsgNotice = null;
      target.mMsgNoticeContent = null;
      target.mWuliu = null;
      target.mOrder = null;
      target.mSystemMsg = null;

      // Listeners are removed before the references are dropped, so the views no longer keep the
      // anonymous listeners that capture the target.
      view2131689995.setOnClickListener(null);
      view2131689995 = null;
      view2131690000.setOnClickListener(null);
      view2131690000 = null;
      view2131690005.setOnClickListener(null);
      view2131690005 = null;

      // Nulling target last arms the guard above for any later call.
      this.target = null;
    }
  }
}
