/*
 * Fills the four fields of a ClassListAdapter.AppViewHolder (content layout, icon, name, intro)
 * from the item view. It uses required, typed lookups that fail at construction when an id is
 * absent or has the wrong type. unbind reverses this once and throws if called again.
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

/**
 * Binds the item views to the fields of {@link ClassListAdapter.AppViewHolder}.
 */
public class ClassListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are bound; null once unbound.
     */
    private ClassListAdapter.AppViewHolder holder;

    @UiThread
    public ClassListAdapter$AppViewHolder_ViewBinding(ClassListAdapter.AppViewHolder holder, View source) {
        this.holder = holder;

        /**
         * Field binding.
         */
        holder.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
        holder.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // ClassListAdapter changes this layout's height and background on every bind, so it must
        // be a RelativeLayout with layout params already set.
        holder.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassListAdapter.AppViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first makes any later unbind hit the exception above.
        this.holder = null;

        holder.mLayoutContent = null;
        holder.mIvIcon = null;
        holder.mTvName = null;
        holder.mTvIntro = null;
    }
}
