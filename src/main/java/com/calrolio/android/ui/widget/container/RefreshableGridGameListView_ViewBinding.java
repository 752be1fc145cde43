/*
 * Connects RefreshableGridGameListView's grid and refresh-area fields to their views by id, and
 * clears both again on unbind.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class RefreshableGridGameListView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards means the bindings were already cleared.
     */
    private RefreshableGridGameListView target;

    @UiThread
    public RefreshableGridGameListView_ViewBinding(RefreshableGridGameListView target, View source) {
        this.target = target;
        target.mViewCollectionList = Utils.findRequiredViewAsType(source, R.id.view_collection_app, "field 'mViewCollectionList'", GridGameCollectionView.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds null and throws IllegalStateException instead of clearing twice.
        RefreshableGridGameListView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewCollectionList = null;
            target.mLayoutRefresh = null;
        }
    }
}
