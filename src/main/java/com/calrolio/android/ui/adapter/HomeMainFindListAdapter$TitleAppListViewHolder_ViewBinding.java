/*
 * Binds the two views of a HomeMainFindListAdapter.TitleAppListViewHolder from an inflated row and
 * later releases them. The constructor looks up each view by id and stores it on the holder.
 * unbind nulls those fields, and a second call throws.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.ModuleTitleLayout;
import com.calrolio.android.ui.widget.container.HListGameCollectionView;

public class HomeMainFindListAdapter$TitleAppListViewHolder_ViewBinding implements Unbinder {
  private HomeMainFindListAdapter.TitleAppListViewHolder target;

  @UiThread
  public HomeMainFindListAdapter$TitleAppListViewHolder_ViewBinding(
      HomeMainFindListAdapter.TitleAppListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it puts
    // the quoted field name in the error message.
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", ModuleTitleLayout.class);
    target.mCollectApp = Utils.findRequiredViewAsType(source, R.id.collect_app, "field 'mCollectApp'", HListGameCollectionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainFindListAdapter.TitleAppListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.mLayoutTitle = null;
    target.mCollectApp = null;
  }
}
