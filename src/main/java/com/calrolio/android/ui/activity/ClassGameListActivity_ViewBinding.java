/*
 * ButterKnife view binding for ClassGameListActivity: on top of the base list bindings, it binds
 * layout_tab to mLayoutTab, and unbind clears it before the base bindings.
 */
package com.calrolio.android.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity_ViewBinding;
import com.calrolio.android.ui.widget.tablayout.SimpleTabLayout;

public class ClassGameListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ClassGameListActivity target;

  public ClassGameListActivity_ViewBinding(ClassGameListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no layout_tab view of type SimpleTabLayout.
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", SimpleTabLayout.class);
  }

  @Override
  public void unbind() {
    ClassGameListActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;

    super.unbind();
  }
}
