/*
 * Loads an app's detail in two hops over the base presenter's message queues. loadDetail posts
 * background message 17. processMessage runs the AppDetailRequest, stores the app, the gift
 * coupons and two app lists in fields, and posts UI message 1 or 2. handleMessage then reads those
 * fields into showDetail or shows the error, so the fields are the state shared between the two
 * handlers.
 */
package com.calrolio.android.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.api.request.AppDetailRequest;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.Coupon;

import java.util.List;

public class DetailPresenter2 extends BasePresenter2<DetailPresenter2.DetailView> {

    public interface DetailView {
        void showLoading();

        void showLoadError();

        void showDetail(AppInfo appInfo, List<Coupon> gifts, List<AppInfo> related,
                        List<AppInfo> recent);
    }

    /**
     * Fixed at construction; a null or empty id makes loadDetail do nothing, not even show
     * loading.
     */
    private String detailId;
    private AppInfo selected;
    private List<Coupon> gifts;
    private List<AppInfo> related, recent;

    public DetailPresenter2(DetailView view, String detailId) {
        super(view);
        this.detailId = detailId;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                view.showDetail(selected, gifts, related, recent);
                break;
            case 2:
                view.showLoadError();
                break;
            default:
                break;
        }
    }

    @Override
    public void processMessage(Message msg) {
        super.processMessage(msg);
        switch (msg.what) {
            case 17:
                AppDetailRequest request = new AppDetailRequest();
                request.loadDetail(detailId);
                // State 1 means success and 2 means failure, matching the cases in handleMessage.
                // Failure also toasts the request's message and leaves the fields as an earlier
                // load set them.
                int state = 1;
                if (request.isSuccess()) {
                    selected = request.getAppDetail();
                    gifts = request.getItems();
                    related = request.getRelatedApps();
                    recent = request.getSimilarApps();
                } else {
                    state = 2;
                    showToast(request.getMessage());
                }
                sendEmptyUiMessage(state);
                break;
            default:
                break;
        }
    }

    public void loadDetail() {
        if (!TextUtils.isEmpty(detailId)) {
            view.showLoading();
            sendEmptyBackgroundMessage(17);
        }
    }
}
