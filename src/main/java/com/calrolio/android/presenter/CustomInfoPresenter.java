/*
 * Backs a paged list of CustomInfo entries and a form that publishes a new one. The base
 * ListPresenter drives paging by calling requestData, which searches with the current filter, and
 * setFilter swaps the filter and reloads. submitCustomInfo publishes in RxHelper.runAsync and
 * reports only to the view. The list refreshes after a submit only when the success broadcast
 * registered in initActions arrives.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.common.helper.RxHelper.Producer;
import com.calrolio.android.common.helper.RxHelper.ResultConsumer;
import com.calrolio.android.data.entity.CustomInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.CustomPublishRequest;
import com.calrolio.android.request.CustomSearchRequest;

import java.util.ArrayList;

public class CustomInfoPresenter extends ListPresenter<CustomInfoPresenter.CustomInfoView, CustomInfo> {

    /**
     * Filter sent with every page request. It is null until setFilter is called and is passed on
     * without any check.
     */
    private String filter;

    public CustomInfoPresenter(CustomInfoView view) {
        super(view);
    }

    public interface CustomInfoView extends ListView<CustomInfo> {
        void onSubmitSuccess();

        void onSubmitFailed();
    }

    public void setFilter(String filter) {
        this.filter = filter;
        reload();
    }

    /**
     * Builds the entity on the calling thread, then publishes it inside runAsync. None of the
     * three fields is checked for emptiness here. On failure the server message is toasted before
     * onSubmitFailed is called.
     */
    public void submitCustomInfo(String name, String contact, String content) {
        final CustomInfo info = new CustomInfo();
        info.setName(name);
        info.setContact(contact);
        info.setContent(content);

        RxHelper.runAsync(new Producer<CustomPublishRequest>() {
            @Override
            protected CustomPublishRequest compute() {
                CustomPublishRequest request = new CustomPublishRequest();
                request.publishCustom(info);
                return request;
            }
        }).subscribe(new ResultConsumer<CustomPublishRequest>() {
            @Override
            protected void onResult(CustomPublishRequest res) {
                if (res.isSuccess()) {
                    view.onSubmitSuccess();
                } else {
                    showToast(res.getMessage());
                    view.onSubmitFailed();
                }
            }
        });
    }

    @Override
    protected PageResult<CustomInfo> requestData(int page, String cursor) {
        CustomSearchRequest request = new CustomSearchRequest();
        request.requestCustomSearch(page, cursor, getPageSize(), filter);
        if (request.isSuccess()) {
            return request.getResult();
        }
        return null;
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        // Registered so that onBroadcastReceived below reloads the list after a submission succeeds.
        actions.add("com.kuyu.android.SEND_CUSTOM_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // super runs first so the base class still handles its own actions. Only the
        // submit-success action triggers reload.
        if (TextUtils.equals("com.kuyu.android.SEND_CUSTOM_SUCCESS", intent.getAction())) {
            reload();
        }
    }
}
