/*
 * Links the four view fields of a TaskListAdapter.AppViewHolder to children of an item view by
 * resource id. The constructor fills them and unbind nulls them. A missing child makes the
 * constructor throw, and unbind may run only once.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class TaskListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs, then null, so a second unbind throws.
     */
    private TaskListAdapter.AppViewHolder holder;

    @UiThread
    public TaskListAdapter$AppViewHolder_ViewBinding(TaskListAdapter.AppViewHolder holder, View source) {
        this.holder = holder;

        holder.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
        holder.mTvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'mTvTaskDesc'", TextView.class);
        // The action view is checked only as a TextView, so any TextView subclass in the layout
        // passes.
        holder.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", TextView.class);
        holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskListAdapter.AppViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first so that repeated unbind calls fail rather than run again.
        this.holder = null;

        holder.mTvTaskName = null;
        holder.mTvTaskDesc = null;
        holder.mBtnAction = null;
        holder.mViewDivider = null;
    }
}
