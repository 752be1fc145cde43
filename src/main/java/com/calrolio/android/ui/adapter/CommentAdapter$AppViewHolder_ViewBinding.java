/*
 * Binds the views of one comment row to the fields of a CommentAdapter.AppViewHolder and later
 * releases them. The constructor finds each view by id inside the row's root view and stores it on
 * the holder. unbind then nulls every one of those fields. The constructor must run before unbind,
 * and unbind may run only once per binding.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class CommentAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private CommentAdapter.AppViewHolder target;

  @UiThread
  public CommentAdapter$AppViewHolder_ViewBinding(CommentAdapter.AppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted field name goes into that error. A layout missing any of these
    // ids therefore fails when the row is bound rather than when a field is first used.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", RoundImageView.class);
    target.mBtnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'mBtnReport'", Button.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tv_phone_model, "field 'mTvPhoneModel'", TextView.class);
    target.mLayoutAndroidVersion = Utils.findRequiredViewAsType(source, R.id.layout_android_version, "field 'mLayoutAndroidVersion'", LinearLayout.class);
    target.mTvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_android_version, "field 'mTvAndroidVersion'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvReplyList = Utils.findRequiredViewAsType(source, R.id.tv_reply_list, "field 'mTvReplyList'", TextView.class);
    target.mIvSeal = Utils.findRequiredViewAsType(source, R.id.iv_seal, "field 'mIvSeal'", ImageView.class);
    // Fetched as a plain View, so only its presence is checked, not its type.
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.AppViewHolder target = this.target;
    // A second unbind, or one after this binding was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call sees null and throws at the
    // check above.
    this.target = null;

    target.mIvHeadIcon = null;
    target.mBtnReport = null;
    target.mTvNickname = null;
    target.mIvGender = null;
    target.mTvLevel = null;
    target.mTvLevelName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvPhoneModel = null;
    target.mLayoutAndroidVersion = null;
    target.mTvAndroidVersion = null;
    target.mTvCommentNum = null;
    target.mTvReplyList = null;
    target.mIvSeal = null;
    target.mViewBottomLine = null;
  }
}
