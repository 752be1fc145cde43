/*
 * Looks up the five views of UserRuleActivity by id when the binding is constructed, and sets them
 * all to null in unbind so the activity stops holding views after teardown.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class UserRuleActivity_ViewBinding implements Unbinder {
  private UserRuleActivity target;

  @UiThread
  public UserRuleActivity_ViewBinding(UserRuleActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the message names
    // the field that failed.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvExpRule = Utils.findRequiredViewAsType(source, R.id.tv_exp_rule, "field 'mTvExpRule'", TextView.class);
    target.mTvCoinRule = Utils.findRequiredViewAsType(source, R.id.tv_coin_rule, "field 'mTvCoinRule'", TextView.class);
    target.mTvExpRuleTag = Utils.findRequiredViewAsType(source, R.id.tv_exp_rule_tag, "field 'mTvExpRuleTag'", TextView.class);
    target.mTvCoinRuleTag = Utils.findRequiredViewAsType(source, R.id.tv_coin_rule_tag, "field 'mTvCoinRuleTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRuleActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references into the inflated view tree.
    target.mScrollView = null;
    target.mTvExpRule = null;
    target.mTvCoinRule = null;
    target.mTvExpRuleTag = null;
    target.mTvCoinRuleTag = null;
  }
}
