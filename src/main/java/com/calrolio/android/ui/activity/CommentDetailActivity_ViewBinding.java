/*
 * Binds the comment detail screen's reply layout, content field, send button and reply-to user
 * label onto a CommentDetailActivity, after the base list binding has bound its own views. Clicks
 * on the send button are forwarded to the activity's onClick through a debouncing listener. The
 * button view is kept so that unbind can detach that listener, null every bound field and then
 * hand off to the base unbind.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity_ViewBinding;

public class CommentDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private CommentDetailActivity activity;

  /**
   * Keeps the send button view, not a listener, so that unbind can remove the click listener set
   * in the constructor.
   */
  private View btnSendListener;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    // The base list views are bound first, and the base unbind runs last in unbind, so this
    // class's work is nested inside the base binding.
    super(target, source);

    this.activity = target;

    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_reply_to, "field 'mLayoutComment'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    View view;
    // A single lookup serves both the mBtnSend field and the click handler, so the listener is
    // attached to the same view the field holds.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    btnSendListener = view;
    // The debouncing listener ignores clicks that come too soon after a previous one, so a fast
    // double tap on send reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCommentUser = Utils.findRequiredViewAsType(source, R.id.tv_comment_user, "field 'mTvCommentUser'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.activity;
    // A second unbind finds activity already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mLayoutComment = null;
    target.mEtContent = null;
    target.mBtnSend = null;
    target.mTvCommentUser = null;

    // Removing the listener stops the button from still holding a reference back to the activity
    // after unbind.
    btnSendListener.setOnClickListener(null);
    btnSendListener = null;

    super.unbind();
  }
}
