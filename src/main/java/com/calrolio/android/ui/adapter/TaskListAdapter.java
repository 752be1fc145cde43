/*
 * Lists tasks with a name, a description and a status button. The shared clickListener reads the
 * TaskInfo from the button's tag, opens the screen where that kind of task can be done, then
 * finishes the activity that was on top. A task counts as done when its status is non-zero. Type
 * "1" tasks always show as done, so their button is always disabled.
 */
package com.calrolio.android.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.TaskInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class TaskListAdapter extends BaseRecyclerAdapter<TaskInfo, TaskListAdapter.AppViewHolder> {

    /**
     * One listener for all rows; the task comes from the tag set on the button in
     * onBindViewHolder.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            TaskInfo task = (TaskInfo) v.getTag();
            // Nothing happens without a top activity or a tagged task.
            if (activity == null || task == null) {
                return;
            }
            // Types 2, 3 and 5 open main tab 0, type 4 opens search and type 6 opens app
            // submission; any other type opens nothing but still finishes the activity.
            switch (task.getType()) {
                case "2":
                    JumpNavigator.openMainTab(0);
                    break;
                case "3":
                    JumpNavigator.openMainTab(0);
                    break;
                case "4":
                    JumpNavigator.openSearch(null);
                    break;
                case "5":
                    JumpNavigator.openMainTab(0);
                    break;
                case "6":
                    JumpNavigator.openSubmitApp();
                    break;
            }
            // Finishes the activity that was on top before the navigation above was requested.
            activity.finish();
        }
    };

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TaskInfo task = getItem(position);
        holder.mTvTaskName.setText(task.getName());
        holder.mTvTaskDesc.setText(task.getDesc());
        int actionStatus;
        // Type "1" is forced to status 1, so its button always shows completed and is disabled.
        if (TextUtils.equals(task.getType(), "1")) {
            actionStatus = 1;
        } else {
            actionStatus = task.getStatus();
        }
        // Only status 0 leaves the button enabled and labelled not completed; any other value
        // shows completed and blocks clicks.
        holder.mBtnAction.setEnabled(actionStatus == 0);
        holder.mBtnAction.setText(actionStatus == 0 ? "未完成" : "已完成");
        holder.mBtnAction.setTag(task);
        holder.mBtnAction.setOnClickListener(clickListener);
        // The divider is hidden under the last row only; with 4 tasks, only position 3 hides it.
        if (position == getItemCount() - 1) {
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }
    }


    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_name)
        TextView mTvTaskName;
        @BindView(R.id.tv_task_desc)
        TextView mTvTaskDesc;
        @BindView(R.id.btn_action)
        TextView mBtnAction;

        @BindView(R.id.view_divider)
        View mViewDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
