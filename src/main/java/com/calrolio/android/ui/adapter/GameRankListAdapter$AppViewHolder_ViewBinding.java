/*
 * Extends the common app row binding with the two rank-position views. The parent constructor
 * binds the shared fields first, and then this one adds mIvPos and mTvPos. unbind clears its own
 * two fields and then hands over to the parent's unbind, which clears the rest.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolio.android.R;

public class GameRankListAdapter$AppViewHolder_ViewBinding extends CommonAppListAdapter$AppViewHolder_ViewBinding {
    /**
     * Keeps its own typed reference apart from the parent's, so each level checks and clears its
     * own state.
     */
    private GameRankListAdapter.AppViewHolder target;

    @UiThread
    public GameRankListAdapter$AppViewHolder_ViewBinding(GameRankListAdapter.AppViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.mIvPos = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'mIvPos'", ImageView.class);
        target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    }

    @Override
    public void unbind() {
        GameRankListAdapter.AppViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPos = null;
        target.mTvPos = null;

        super.unbind();
    }
}
