/*
 * Connects UserInfoActivity's sixteen view fields to a layout root and sends clicks on six rows
 * and the logout button to the activity's onClick(View); unbind() undoes both. The constructor
 * looks up each id through ButterKnife's helpers, which throw when a view is missing or has the
 * wrong type. It keeps the seven clickable views in private fields only so their listeners can be
 * detached later. The uid and user-name rows are bound as fields but get no listener. unbind() may
 * run once; afterwards every bound field on the activity is null.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind() so that a second call can be detected and rejected.
   */
  private UserInfoActivity target;

  /**
   * This and the following six fields hold clickable views only so unbind() can remove their
   * listeners. Each listener captures target, so one left attached would keep the activity
   * reachable.
   */
  private View layoutHeadIconView;

  private View layoutGenderView;

  private View layoutNicknameView;

  private View layoutBirthdayView;

  private View layoutSignView;

  private View layoutChangePwdView;

  private View btnLogoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mTvUid'", TextView.class);
    // Bound as a field only, with no click handling, matching the activity's @OnClick list.
    target.mLayoutUid = Utils.findRequiredViewAsType(source, R.id.layout_uid, "field 'mLayoutUid'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLayoutUserName = Utils.findRequiredViewAsType(source, R.id.layout_user_name, "field 'mLayoutUserName'", LinearLayout.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", RoundImageView.class);
    // Looked up once as a View and then cast, so a single lookup serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.layout_head_icon, "field 'mLayoutHeadIcon' and method 'onClick'");
    target.mLayoutHeadIcon = Utils.castView(view, R.id.layout_head_icon, "field 'mLayoutHeadIcon'", LinearLayout.class);
    layoutHeadIconView = view;
    // Debounced: a click arriving before the previous one has been handled is dropped. The
    // activity's onClick then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_nickname, "field 'mLayoutNickname' and method 'onClick'");
    target.mLayoutNickname = Utils.castView(view, R.id.layout_nickname, "field 'mLayoutNickname'", LinearLayout.class);
    layoutNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sign, "field 'mLayoutSign' and method 'onClick'");
    target.mLayoutSign = Utils.castView(view, R.id.layout_sign, "field 'mLayoutSign'", LinearLayout.class);
    layoutSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_gender, "field 'mLayoutGender' and method 'onClick'");
    target.mLayoutGender = Utils.castView(view, R.id.layout_gender, "field 'mLayoutGender'", LinearLayout.class);
    layoutGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'mLayoutBirthday' and method 'onClick'");
    target.mLayoutBirthday = Utils.castView(view, R.id.layout_birthday, "field 'mLayoutBirthday'", LinearLayout.class);
    layoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The change-password row gets the same forwarding as the other rows; the choice of screen is
    // made in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.layout_change_pwd, "field 'mLayoutChangePwd' and method 'onClick'");
    target.mLayoutChangePwd = Utils.castView(view, R.id.layout_change_pwd, "field 'mLayoutChangePwd'", LinearLayout.class);
    layoutChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onClick'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Throws on a second unbind(), because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity with no view references after unbinding.
    target.mTvUid = null;
    target.mLayoutUid = null;
    target.mTvUserName = null;
    target.mLayoutUserName = null;
    target.mIvHeadIcon = null;
    target.mLayoutHeadIcon = null;
    target.mTvNickname = null;
    target.mLayoutNickname = null;
    target.mTvSign = null;
    target.mLayoutSign = null;
    target.mTvGender = null;
    target.mLayoutGender = null;
    target.mTvBirthday = null;
    target.mLayoutBirthday = null;
    target.mLayoutChangePwd = null;
    target.mBtnLogout = null;

    // Each listener is removed before its view reference is dropped. The order between views does
    // not matter.
    layoutHeadIconView.setOnClickListener(null);
    layoutHeadIconView = null;
    layoutNicknameView.setOnClickListener(null);
    layoutNicknameView = null;
    layoutSignView.setOnClickListener(null);
    layoutSignView = null;
    layoutGenderView.setOnClickListener(null);
    layoutGenderView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
    layoutChangePwdView.setOnClickListener(null);
    layoutChangePwdView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
