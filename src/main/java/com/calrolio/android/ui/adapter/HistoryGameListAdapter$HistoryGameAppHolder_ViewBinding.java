/*
 * Adds the time text view to the common app row binding for a history row. The parent binds the
 * shared fields first, and unbind clears mTvTime before the parent clears its own fields.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolio.android.R;

public class HistoryGameListAdapter$HistoryGameAppHolder_ViewBinding extends CommonAppListAdapter$AppViewHolder_ViewBinding {
    private HistoryGameListAdapter.HistoryGameAppHolder target;

    @UiThread
    public HistoryGameListAdapter$HistoryGameAppHolder_ViewBinding(HistoryGameListAdapter.HistoryGameAppHolder target, View source) {
        super(target, source);
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryGameListAdapter.HistoryGameAppHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored holder first makes a repeated unbind fail here, before the parent's
        // unbind is reached.
        this.target = null;

        target.mTvTime = null;

        super.unbind();
    }
}
