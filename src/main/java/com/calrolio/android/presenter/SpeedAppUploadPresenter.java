/*
 * Sends a SpeedAppInfo report in RxHelper's background producer. The result is discarded and the
 * view is never called back, so the user learns nothing about success or failure.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.SpeedAppInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.SpeedAppReportRequest;

public class SpeedAppUploadPresenter extends BackgroundPresenter<SpeedAppUploadPresenter.SpeedAppView> {


    public SpeedAppUploadPresenter(SpeedAppView view) {
        super(view);

    }

    public void uploadSpeedApp(final SpeedAppInfo speedAppInfo) {
        // A null record returns before any request is created.
        if (speedAppInfo == null) {
            return;
        }
        RxHelper.runAsync(new RxHelper.Producer<SpeedAppReportRequest>() {
            @Override
            protected SpeedAppReportRequest compute() {
                SpeedAppReportRequest request = new SpeedAppReportRequest();
                request.reportSpeedApp(speedAppInfo);
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<SpeedAppReportRequest>() {
            // The consumer does nothing with the request, whether or not it succeeded.
            @Override
            protected void onResult(SpeedAppReportRequest request) {

            }
        });
    }


    public interface SpeedAppView {

    }
}
