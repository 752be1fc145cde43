/*
 * Binds the progress bar and web view of a game web screen into its activity's fields; unbind
 * clears both and throws if it is called again.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.FixWebView;

public class GameWebActivity_ViewBinding implements Unbinder {
  private GameWebActivity target;

  @UiThread
  public GameWebActivity_ViewBinding(GameWebActivity target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // Throws if view_webview is missing or is not a FixWebView, naming mWebView in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.view_webview, "field 'mWebView'", FixWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWebActivity target = this.target;
    // Null here means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mWebView = null;
  }
}
