/*
 * Binds the five share buttons of a ShareDialog: each button is looked up under the root view,
 * cast to AlphaButton, stored in the matching dialog field and given a debounced listener that
 * forwards to the single onViewClicked handler. The view references are kept separately so unbind
 * can detach the listeners after the dialog's fields are cleared; unbind may run only once.
 */
package com.calrolio.android.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.button.AlphaButton;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Kept alongside the target's field so the listener can still be removed in unbind after
   * target.mBtnCircle is nulled.
   */
  private View circleView;

  private View wechatView;

  private View qqView;

  private View qzoneView;

  private View copyView;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if btn_circle is absent, and castView throws if it is not an AlphaButton; any field
    // set before a failing lookup stays set.
    view = Utils.findRequiredView(source, R.id.btn_circle, "field 'mBtnCircle' and method 'onViewClicked'");
    target.mBtnCircle = Utils.castView(view, R.id.btn_circle, "field 'mBtnCircle'", AlphaButton.class);
    circleView = view;
    // All five listeners call the same handler, which has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'mBtnWechat' and method 'onViewClicked'");
    target.mBtnWechat = Utils.castView(view, R.id.btn_wechat, "field 'mBtnWechat'", AlphaButton.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'mBtnQq' and method 'onViewClicked'");
    target.mBtnQq = Utils.castView(view, R.id.btn_qq, "field 'mBtnQq'", AlphaButton.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qzone, "field 'mBtnQzone' and method 'onViewClicked'");
    target.mBtnQzone = Utils.castView(view, R.id.btn_qzone, "field 'mBtnQzone'", AlphaButton.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy' and method 'onViewClicked'");
    target.mBtnCopy = Utils.castView(view, R.id.btn_copy, "field 'mBtnCopy'", AlphaButton.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A second call throws rather than passing silently, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCircle = null;
    target.mBtnWechat = null;
    target.mBtnQq = null;
    target.mBtnQzone = null;
    target.mBtnCopy = null;

    // Removing the listeners drops the anonymous classes' captured reference to the dialog, so
    // these views no longer hold it.
    circleView.setOnClickListener(null);
    circleView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
