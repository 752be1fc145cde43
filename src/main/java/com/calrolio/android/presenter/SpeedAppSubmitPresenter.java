/*
 * Reports one SpeedAppInfo record in a background task and ignores the result. The view interface
 * declares no methods, so the view is never told about the outcome.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.api.request.SpeedAppApi;
import com.calrolio.android.common.helper.TaskHelper;
import com.calrolio.android.data.entity.SpeedAppInfo;
import com.calrolio.android.framework.base.BasePresenter2;

public class SpeedAppSubmitPresenter extends BasePresenter2<SpeedAppSubmitPresenter.SpeedAppSubmitView> {

    public SpeedAppSubmitPresenter(SpeedAppSubmitView view) {
        super(view);
    }

    public void submitSpeedRecord(final SpeedAppInfo speedApp) {
        // A null record returns at once and starts no background task.
        if (speedApp == null) return;
        TaskHelper.execute(new TaskHelper.BackgroundTask<SpeedAppApi>() {
            @Override
            protected SpeedAppApi doInBackground() {
                SpeedAppApi api = new SpeedAppApi();
                api.reportSpeedApp(speedApp);
                return api;
            }
        }).subscribe(new TaskHelper.ResultCallback<SpeedAppApi>() {
            // Both success and failure end here with no action, so a failed report is dropped
            // without a retry or a message.
            @Override
            protected void onResult(SpeedAppApi result) {
                // 不做处理
            }
        });
    }

    public interface SpeedAppSubmitView {
    }
}
