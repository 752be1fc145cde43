/*
 * Binds the six views of a game row to the fields of an AmwayListAdapter.AppViewHolder: container
 * layout, icon, game name, comment text, user head image and user name. Each lookup must find a
 * view with that id and type, or construction fails. unbind drops the holder reference and then
 * nulls every field, and it may be called only once.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

/**
 * Binds the item views to the fields of {@link AmwayListAdapter.AppViewHolder}.
 */
public class AmwayListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are bound; null once unbound.
     */
    private AmwayListAdapter.AppViewHolder holder;

    @UiThread
    public AmwayListAdapter$AppViewHolder_ViewBinding(AmwayListAdapter.AppViewHolder holder, View source) {
        this.holder = holder;

        /**
         * Field binding.
         */
        holder.mLayoutGame = Utils.findRequiredViewAsType(source, R.id.layout_game, "field 'mLayoutGame'", RelativeLayout.class);
        holder.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        holder.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        holder.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        // The head view is looked up as RoundImageView, so the view with this id must be of that
        // class or a subclass for the typed lookup to succeed.
        holder.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", RoundImageView.class);
        holder.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmwayListAdapter.AppViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated unbind throws above instead of
        // clearing the fields a second time.
        this.holder = null;

        holder.mLayoutGame = null;
        holder.mIvIcon = null;
        holder.mTvGameName = null;
        holder.mTvComment = null;
        holder.mIvUserHead = null;
        holder.mTvUserName = null;
    }
}
