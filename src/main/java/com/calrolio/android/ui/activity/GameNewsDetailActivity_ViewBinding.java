/*
 * Wires the views of a game news detail screen into fields of its activity, and routes taps on the
 * app info block to the activity's onViewClicked handler. The constructor looks up each view by id
 * in the source view and casts it to the expected widget type. It also keeps the app info view so
 * that unbind can detach its listener later. Unbind may run only once: it nulls every field the
 * constructor set and removes the listener, and a second call throws.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.AutoFitLayout;
import com.calrolio.android.ui.widget.TagIconView;

public class GameNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private GameNewsDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached to it.
   */
  private View layoutAppInfo;

  @UiThread
  public GameNewsDetailActivity_ViewBinding(GameNewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted string names the field in that error.
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", ScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'mTvEditTime'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'mTvAppDesc'", TextView.class);
    target.mTvAppIntro = Utils.findRequiredViewAsType(source, R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
    target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIvFirst'", ImageView.class);
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    target.mTvRebateTitle = Utils.findRequiredViewAsType(source, R.id.tv_rebate_title, "field 'mTvRebateTitle'", TextView.class);
    target.mTvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'mTvRebate'", TextView.class);
    target.mLayoutFirstImage = Utils.findRequiredViewAsType(source, R.id.layout_first_image, "field 'mLayoutFirstImage'", AutoFitLayout.class);
    target.mLayoutSecondImage = Utils.findRequiredViewAsType(source, R.id.layout_second_image, "field 'mLayoutSecondImage'", AutoFitLayout.class);
    target.mTvMod = Utils.findRequiredViewAsType(source, R.id.tv_mod, "field 'mTvMod'", TextView.class);
    target.mIvThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIvThird'", ImageView.class);
    target.mLayoutThirdImage = Utils.findRequiredViewAsType(source, R.id.layout_third_image, "field 'mLayoutThirdImage'", AutoFitLayout.class);
    View view;
    // This lookup is required too, but a missing view reports the handler method in its error
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.layout_app_info, "method 'onViewClicked'");
    layoutAppInfo = view;
    // The debouncing listener ignores a repeated tap that arrives before the first one is handled,
    // so one quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the member is cleared, so the activity's fields can still be
    // reached below.
    GameNewsDetailActivity target = this.target;
    // A repeated unbind call reaches this point with null and fails loudly rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContent = null;
    target.mTvTitle = null;
    target.mTvEditTime = null;
    target.mIvIcon = null;
    target.mTvAppName = null;
    target.mTvAppDesc = null;
    target.mTvAppIntro = null;
    target.mIvFirst = null;
    target.mIvSecond = null;
    target.mTvRebateTitle = null;
    target.mTvRebate = null;
    target.mLayoutFirstImage = null;
    target.mLayoutSecondImage = null;
    target.mTvMod = null;
    target.mIvThird = null;
    target.mLayoutThirdImage = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    layoutAppInfo.setOnClickListener(null);
    layoutAppInfo = null;
  }
}
