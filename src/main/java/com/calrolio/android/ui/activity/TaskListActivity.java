/*
 * Daily-task list screen built on BaseListActivity. It supplies a TaskListPresenter with itself as
 * the view and a TaskListAdapter for TaskInfo rows, sets the title, and turns off load-more.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrolio.android.presenter.TaskListPresenter;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.data.entity.TaskInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.TaskListAdapter;

/**
 * 每日任务
 */
public class TaskListActivity extends BaseListActivity<TaskListPresenter, TaskInfo>
        implements TaskListPresenter.TaskListView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("每日任务");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new TaskListAdapter();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }


    @Override
    public TaskListPresenter createPresenter() {
        return new TaskListPresenter(this);
    }
}
