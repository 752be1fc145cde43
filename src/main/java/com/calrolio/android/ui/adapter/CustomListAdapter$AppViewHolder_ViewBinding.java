/*
 * Looks up eleven child views of a list row by id and stores them in the matching fields of a
 * CustomListAdapter.AppViewHolder, then clears those fields again on unbind. The constructor does
 * every lookup at once, so a layout that lacks any of these ids, or holds a view of another type
 * under one, fails at construction rather than on first use. The binding keeps the holder
 * reference until unbind, which can succeed only once.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;

public class CustomListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null marks the bindings as already cleared.
   */
  private CustomListAdapter.AppViewHolder target;

  @UiThread
  public CustomListAdapter$AppViewHolder_ViewBinding(CustomListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    target.mLayoutAppInfo = Utils.findRequiredViewAsType(source, R.id.layout_app_info, "field 'mLayoutAppInfo'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvDowntips = Utils.findRequiredViewAsType(source, R.id.tv_downtips, "field 'mTvDowntips'", TextView.class);
    target.mTvGameIntro = Utils.findRequiredViewAsType(source, R.id.tv_game_intro, "field 'mTvGameIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomListAdapter.AppViewHolder target = this.target;
    // Because target is cleared just below, a second unbind call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row views be released even while the holder object
    // itself is still reachable.
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvNickname = null;
    target.mTvDevice = null;
    target.mTvReply = null;
    target.mLayoutAppInfo = null;
    target.mIvIcon = null;
    target.mTvAppName = null;
    target.mTvDowntips = null;
    target.mTvGameIntro = null;
  }
}
