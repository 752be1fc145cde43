/*
 * Binds ReplyActivity's layout views from a source view into the activity's fields and routes
 * send-button clicks to the activity's onClick. unbind clears those fields and the listener. The
 * parent binding is set up first and torn down last, so the base list bindings wrap this class's
 * own.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity_ViewBinding;

public class ReplyActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ReplyActivity target;

  private View sendView;

  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_reply_to, "field 'mLayoutComment'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    // Keeps the raw view so unbind can detach the click listener even after the typed field on the
    // target has been cleared.
    sendView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCommentUser = Utils.findRequiredViewAsType(source, R.id.tv_comment_user, "field 'mTvCommentUser'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutComment = null;
    target.mEtContent = null;
    target.mBtnSend = null;
    target.mTvCommentUser = null;

    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
