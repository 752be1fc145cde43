/*
 * Connects a WebViewDialog to its layout. The constructor finds the title text, close icon, title
 * bar and web view by id, stores them on the dialog, and sends close-icon taps to onViewClicked.
 * unbind undoes this and can succeed only once.
 */
package com.calrolio.android.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.InnerWebView;

public class WebViewDialog_ViewBinding implements Unbinder {
  private WebViewDialog target;

  private View viewIvClose;

  @UiThread
  public WebViewDialog_ViewBinding(WebViewDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string names the field and method in the error raised when iv_close is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores taps that come right after one it has handled, so rapid
    // taps give one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mViewWebview = Utils.findRequiredViewAsType(source, R.id.view_webview, "field 'mViewWebview'", InnerWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLayoutTitle = null;
    target.mViewWebview = null;

    // The kept view reference is needed here because the dialog's own field was just set to null.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
