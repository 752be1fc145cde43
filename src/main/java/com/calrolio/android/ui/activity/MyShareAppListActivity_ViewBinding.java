/*
 * Butter Knife view binding for MyShareAppListActivity. It first lets the base list binding bind
 * its views, then fills the activity's tip text and tip layout fields by id, and nulls both again
 * on unbind.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity_ViewBinding;

public class MyShareAppListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyShareAppListActivity target;

  @UiThread
  public MyShareAppListActivity_ViewBinding(MyShareAppListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLayoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'mLayoutTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyShareAppListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mLayoutTips = null;

    // The parent unbind runs last, after this class has dropped its own target, so the base
    // binding releases its views after these two fields are cleared.
    super.unbind();
  }
}
