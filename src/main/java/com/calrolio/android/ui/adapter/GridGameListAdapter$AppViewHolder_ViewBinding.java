/*
 * Finds the icon, name and size views of a grid game cell and stores them in a
 * GridGameListAdapter.AppViewHolder. unbind sets them back to null and can run only once.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;

public class GridGameListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private GridGameListAdapter.AppViewHolder target;

    @UiThread
    public GridGameListAdapter$AppViewHolder_ViewBinding(GridGameListAdapter.AppViewHolder target, View source) {
        this.target = target;

        // The icon must be a TagIconView in the layout, or the typed lookup fails with an error
        // naming the field.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridGameListAdapter.AppViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the stored holder first makes a second unbind throw.
        this.target = null;

        target.mIvIcon = null;
        target.mTvGameName = null;
        target.mTvSize = null;
    }
}
