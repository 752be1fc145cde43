/*
 * Looks up the seven views of a news list row inside the given root view and stores them in the
 * matching fields of a GameNewsListAdapter.AppViewHolder, then sets those fields back to null on
 * unbind. The constructor must run before unbind, and unbind works once: a second call finds the
 * stored holder already cleared and throws.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;

public class GameNewsListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private GameNewsListAdapter.AppViewHolder target;

    @UiThread
    public GameNewsListAdapter$AppViewHolder_ViewBinding(GameNewsListAdapter.AppViewHolder target, View source) {
        this.target = target;

        // Each typed lookup fails with an error naming the quoted field when the id is missing
        // from the layout or the view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
        target.mTvAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'mTvAppDesc'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mLayoutAppInfo = Utils.findRequiredViewAsType(source, R.id.layout_app_info, "field 'mLayoutAppInfo'", RelativeLayout.class);
        target.mTvMod = Utils.findRequiredViewAsType(source, R.id.tv_mod, "field 'mTvMod'", TextView.class);
        // The divider is kept as a plain View, so no type check happens for it.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameNewsListAdapter.AppViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the stored holder before clearing its fields is what makes a later unbind reach
        // the check above and throw.
        this.target = null;

        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mTvAppDesc = null;
        target.mTvTime = null;
        target.mLayoutAppInfo = null;
        target.mTvMod = null;
        target.mDivider = null;
    }
}
