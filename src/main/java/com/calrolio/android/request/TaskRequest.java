/*
 * Fetches the task list with command 10051 and keeps the parsed TaskInfo entries. fetchTasks
 * queues the command on TaskApiCall, which targets ServerConfig's URL, and handleSuccess stores
 * the list.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.TaskInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 任务列表
 */
public class TaskRequest extends CommandResponseTask {

    /**
     * Returns this for chaining. getTasks gives null until a non-empty reply has been handled.
     */
    public TaskRequest fetchTasks() {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10051);
        arrayList.add(params);
        runTask(new TaskApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        switch (cmd) {
            case 10051:
                // An empty reply leaves tasks unset and success false. The method returns true
                // either way, as it does for any other command number.
                if (!TextUtils.isEmpty(body)) {
                    List<TaskInfo> taskList = TaskInfo.parseList(body);
                    setTasks(taskList);
                    setSuccess(true);
                }
                break;
        }
        return true;
    }


    public void setTasks(List<TaskInfo> tasks) {
        this.tasks = tasks;
    }

    public List<TaskInfo> getTasks() {
        return tasks;
    }

    private List<TaskInfo> tasks;

    class TaskApiCall extends SignedRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
