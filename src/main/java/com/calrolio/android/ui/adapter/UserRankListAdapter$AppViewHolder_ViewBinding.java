/*
 * Links the eight view fields of a UserRankListAdapter.AppViewHolder to children of one inflated
 * row and releases them on unbind. The constructor resolves each field by resource id, checks that
 * the view is of the declared class and stores it in the holder. A row layout missing any of these
 * ids, or holding one with a different view class, makes the constructor throw with the field's
 * name. unbind nulls every field it set and forgets the holder. Calling it twice throws.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class UserRankListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the same holder. Null after unbind.
     */
    private UserRankListAdapter.AppViewHolder holder;

    @UiThread
    public UserRankListAdapter$AppViewHolder_ViewBinding(UserRankListAdapter.AppViewHolder holder, View source) {
        this.holder = holder;

        holder.mTvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNum'", TextView.class);
        // The avatar must be a RoundImageView (or a subclass), not just any ImageView.
        holder.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", RoundImageView.class);
        holder.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
        holder.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        holder.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        holder.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
        holder.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        holder.mTvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'mTvActionTime'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UserRankListAdapter.AppViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Forgetting the holder first turns a second unbind into an IllegalStateException.
        this.holder = null;

        holder.mTvRankNum = null;
        holder.mIvHeadIcon = null;
        holder.mTvNickName = null;
        holder.mIvGender = null;
        holder.mTvLevel = null;
        holder.mTvLevelName = null;
        holder.mTvAction = null;
        holder.mTvActionTime = null;
    }
}
