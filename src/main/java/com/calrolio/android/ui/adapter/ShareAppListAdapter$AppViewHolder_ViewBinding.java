/*
 * Links each view field of a ShareAppListAdapter.AppViewHolder to a child of one item view and
 * clears those links again. The constructor looks up nine children of source by resource id and
 * writes them into the holder, keeping the holder so that unbind can null the same fields later.
 * Each lookup fails with an exception that names the field if the child is absent. Typed lookups
 * also fail if the child is not of the given class. unbind works only once per instance.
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
import com.calrolio.android.ui.widget.button.MagicButton;

public class ShareAppListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is non-null from the constructor until unbind and null afterwards,
     * which is how unbind detects a repeated call.
     */
    private ShareAppListAdapter.AppViewHolder holder;

    @UiThread
    public ShareAppListAdapter$AppViewHolder_ViewBinding(ShareAppListAdapter.AppViewHolder holder, View source) {
        this.holder = holder;

        holder.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
        holder.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
        holder.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        holder.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        holder.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
        holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        holder.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
        holder.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
        // Looked up as a plain View, with no class check.
        holder.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareAppListAdapter.AppViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes a second unbind throw instead of silently
        // repeating.
        this.holder = null;

        holder.mIvIcon = null;
        holder.mTvGameName = null;
        holder.mTvTag = null;
        holder.mTvVersion = null;
        holder.mTvUser = null;
        holder.mTvTime = null;
        holder.mTvViewCount = null;
        holder.mBtnMagic = null;
        holder.mDivider = null;
    }
}
