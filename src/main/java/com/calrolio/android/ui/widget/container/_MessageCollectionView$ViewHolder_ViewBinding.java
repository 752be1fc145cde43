/*
 * Connects a _MessageCollectionView.ViewHolder's text and divider fields to views in its row, and
 * clears them on unbind.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class _MessageCollectionView$ViewHolder_ViewBinding implements Unbinder {
    private _MessageCollectionView.ViewHolder holder;

    @UiThread
    public _MessageCollectionView$ViewHolder_ViewBinding(_MessageCollectionView.ViewHolder holder, View source) {
        this.holder = holder;
        holder.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
        // The divider is bound as a plain View, so no type check is made on it.
        holder.mViewDivider = Utils.findRequiredView(source, R.id.divider, "field 'mViewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only the first unbind succeeds; after that the null holder makes it throw.
        _MessageCollectionView.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mTvText = null;
            holder.mViewDivider = null;
        }
    }
}
