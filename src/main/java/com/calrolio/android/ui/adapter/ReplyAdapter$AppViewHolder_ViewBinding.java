/*
 * Connects a reply row's views to the matching fields of its holder by id and releases them again.
 * The constructor looks each id up under the row view and casts it to the field's declared type,
 * so a layout whose view has another class fails at bind time. unbind() forgets the holder and
 * then nulls every field it set, so the holder stops referring to the row's views. It works once
 * per binding and throws on a repeat.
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

public class ReplyAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.AppViewHolder target;

  @UiThread
  public ReplyAdapter$AppViewHolder_ViewBinding(ReplyAdapter.AppViewHolder target, View source) {
    this.target = target;

    // The avatar uses the app's RoundImageView type, so the layout must declare that class at this
    // id.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", RoundImageView.class);
    target.mBtnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'mBtnReport'", Button.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tv_phone_model, "field 'mTvPhoneModel'", TextView.class);
    // Two ids cover the Android version: a LinearLayout here and a TextView on the next line.
    target.mLayoutAndroidVersion = Utils.findRequiredViewAsType(source, R.id.layout_android_version, "field 'mLayoutAndroidVersion'", LinearLayout.class);
    target.mTvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_android_version, "field 'mTvAndroidVersion'", TextView.class);
    target.mLayoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'mLayoutReply'", LinearLayout.class);
    // The bottom line is kept as a plain View with no cast.
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the clearing below once the field is nulled.
    ReplyAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mLayoutReply = null;
    target.mViewBottomLine = null;
  }
}
