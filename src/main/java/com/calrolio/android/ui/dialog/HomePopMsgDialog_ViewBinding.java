/*
 * Binds a HomePopMsgDialog to its views. The constructor looks up each required view by id in the
 * source view, stores it in the dialog's fields, and wires the close icon and confirm button to
 * the dialog's onViewClicked through debouncing listeners. unbind clears the dialog's fields and
 * detaches both listeners, and may run only once.
 */
package com.calrolio.android.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.LinkTextView;

public class HomePopMsgDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a repeat call.
   */
  private HomePopMsgDialog target;

  /**
   * Kept in this binding so unbind can still detach the listener after the dialog's own field has
   * been cleared.
   */
  private View viewIvClose;

  private View viewBtnComfirm;

  @UiThread
  public HomePopMsgDialog_ViewBinding(HomePopMsgDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Fetched as a plain View first, so the same reference serves both the typed field and the
    // click wiring.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // Routes the click to the dialog, which tells the two buttons apart by view id; debouncing
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", LinkTextView.class);
    // The confirm button follows the same pattern as the close icon and shares the same target
    // method.
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'mBtnComfirm' and method 'onViewClicked'");
    target.mBtnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'mBtnComfirm'", Button.class);
    viewBtnComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePopMsgDialog target = this.target;
    // A second call finds target already null and throws, because the first call cleared it just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLayoutTitle = null;
    target.mTvContent = null;
    target.mBtnComfirm = null;
    target.mLayoutBottom = null;

    // Listeners are detached through the views kept here, since the dialog's fields were nulled
    // above.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtnComfirm.setOnClickListener(null);
    viewBtnComfirm = null;
  }
}
