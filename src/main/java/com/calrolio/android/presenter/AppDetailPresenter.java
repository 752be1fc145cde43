/*
 * Loads one app's detail page in two hops. loadDetail sends worker code 17. handleWorkerMessage
 * then runs AppDetailRequest for the stored appId and caches the app, gifts, related apps and
 * similar apps in fields. It sends code 1 on success or 2 on failure, and onMessage turns these
 * into showDetail or onLoadFailed. The fields are written before code 1 is sent, so onMessage
 * reads a complete set.
 */
package com.calrolio.android.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.AppDetailRequest;

import java.util.List;

public class AppDetailPresenter extends BackgroundPresenter<AppDetailPresenter.AppDetailView> {


    public interface AppDetailView {
        void showDetailLoading();

        void showDetail(AppInfo info, List<GiftInfo> list, List<AppInfo> detailList, List<AppInfo> moreList);

        void onLoadFailed();
    }

    /**
     * Fixed at construction. A null or empty id makes loadDetail do nothing.
     */
    private String appId;

    private AppInfo appInfo;
    private List<GiftInfo> gifts;
    private List<AppInfo> apps;
    private List<AppInfo> otherApps;


    public AppDetailPresenter(AppDetailView view, String appId) {
        super(view);
        this.appId = appId;
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        // Codes 1 and 2 come only from handleWorkerMessage; any other code is ignored here.
        switch (message.what) {
            case 1:
                view.showDetail(appInfo, gifts, apps, otherApps);
                break;
            case 2:
                view.onLoadFailed();
                break;
        }

    }

    @Override
    public void handleWorkerMessage(Message message) {
        super.handleWorkerMessage(message);
        switch (message.what) {
            case 17:
                AppDetailRequest request = new AppDetailRequest();
                request.requestAppDetail(appId);
                if (request.isSuccess()) {
                    AppDetailPresenter.this.appInfo = request.getAppInfo();
                    AppDetailPresenter.this.gifts = request.getGifts();
                    // Related apps fill the detailList slot of showDetail and similar apps fill
                    // the moreList slot.
                    apps = request.getRelatedApps();
                    otherApps = request.getSimilarApps();

                    sendEmptyMessage(1);
                } else {
                    // The request's own message is shown as a toast before the view hears of the
                    // failure.
                    showToast(request.getMessage());
                    sendEmptyMessage(2);
                }
                break;
        }
    }

    public void loadDetail() {
        // With no id, neither the loading state nor the request happens, so the view keeps
        // whatever it showed.
        if (!TextUtils.isEmpty(appId)) {
            view.showDetailLoading();
            sendEmptyWorkerMessage(17);
        }
    }

}
