/*
 * Lists tasks through the shared ListPresenter paging, but fetches all tasks in one request and
 * ignores page and cursor.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.TaskInfo;
import com.calrolio.android.request.TaskRequest;

public class TaskListPresenter extends ListPresenter<TaskListPresenter.TaskListView, TaskInfo> {

    public interface TaskListView extends com.calrolio.android.common.base.ListPresenter.ListView<TaskInfo> {

    }

    public TaskListPresenter(TaskListView view) {
        super(view);
    }

    @Override
    protected PageResult<TaskInfo> requestData(int page, String cursor) {
        TaskRequest taskRequest = new TaskRequest();
        // The same call runs for every page, so each requested page returns the full task list.
        taskRequest.fetchTasks();
        if (taskRequest.isSuccess()) {
            PageResult<TaskInfo> result = new PageResult<>();
            // Total is always reported as 0, whatever the size of the list.
            result.setTotal(0);
            result.setList(taskRequest.getTasks());
            return result;
        } else {
            return null;
        }
    }

}
