/*
 * Lists download tasks from local state instead of the network. requestData takes the visible
 * tasks from DownloadUtils, sorts them newest first and wraps them as a single page. Reloads are
 * triggered by onTaskRemoved.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.AppListPresenter;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadListPresenter extends AppListPresenter<DownloadListPresenter.DownloadListView, DownloadTask> {
    public DownloadListPresenter(DownloadListView view) {
        super(view);
    }

    @Override
    protected PageResult<DownloadTask> requestData(int page, String cursor) {
        PageResult<DownloadTask> result = new PageResult<>();
        ArrayList<DownloadTask> data = DownloadUtils.getVisibleTasks();
        sortDownloads(data);
        result.setList(data);
        result.setPage(1);
        result.setTotal(data.size());
        return result;
    }

    /**
     * Sorts in place by add time, descending. With add times 5 and 9, compare returns 1 when o1 is
     * 5, so the task added at 9 comes first; equal times return 0. Null or empty lists are left
     * untouched.
     */
    public void sortDownloads(List<DownloadTask> data) {
        if (null != data && data.size() > 0) {
            // 排序规则
            Collections.sort(data, new Comparator<DownloadTask>() {
                @Override
                public int compare(DownloadTask o1, DownloadTask o2) {
                    if (o1.getTaskInfo().getAddTime() < o2.getTaskInfo().getAddTime()) {
                        return 1;
                    } else if (o1.getTaskInfo().getAddTime()
                            == o2.getTaskInfo().getAddTime()) {
                        return 0;
                    }
                    return -1;
                }
            });
        }
    }

    /**
     * Called by the adapter after a task is deleted; reloads the list.
     */
    public void onTaskRemoved() {
        reload();
    }

    public interface DownloadListView extends AppListView<DownloadTask> {
    }
}
