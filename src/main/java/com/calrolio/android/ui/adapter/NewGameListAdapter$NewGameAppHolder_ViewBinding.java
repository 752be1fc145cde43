/*
 * Extends the shared app-row binding with the one extra time label of a new game row; the parent
 * constructor binds the inherited views first, then this class adds its own.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolio.android.R;

public class NewGameListAdapter$NewGameAppHolder_ViewBinding extends CommonAppListAdapter$AppViewHolder_ViewBinding {
  private NewGameListAdapter.NewGameAppHolder target;

  @UiThread
  public NewGameListAdapter$NewGameAppHolder_ViewBinding(NewGameListAdapter.NewGameAppHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGameListAdapter.NewGameAppHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;

    // This runs after the own field is cleared, so a second unbind() throws above before it
    // reaches the parent.
    super.unbind();
  }
}
