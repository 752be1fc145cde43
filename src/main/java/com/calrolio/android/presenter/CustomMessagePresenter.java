/*
 * Pages Feedback entries for a target id through SearchRequest and sends a new Feedback message
 * with MessageSendRequest via RxHelper.runAsync. Setting the target id refreshes the list, and so
 * does receiving an intent whose action matches the one addActions adds. Send results reach the
 * view only through onSendSuccess or onSendFailed.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.helper.RxHelper;
import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.api.request.MessageSendRequest;
import com.calrolio.android.api.request.SearchRequest;
import com.calrolio.android.model.Feedback;
import com.calrolio.android.model.PagedResponse;

import java.util.ArrayList;

public class CustomMessagePresenter extends BasePresenter<CustomMessagePresenter.CustomMessageView, Feedback> {
    /**
     * Null until setTargetId is called; requestPage passes it to SearchRequest as it stands.
     */
    private String targetId;

    public CustomMessagePresenter(CustomMessageView a) {
        super(a);
    }

    @Override
    protected PagedResponse<Feedback> requestPage(int page, String lastId) {
        SearchRequest request = new SearchRequest();
        request.load(page, lastId, getPageSize(), targetId);
        if (request.isSuccess()) {
            return request.getData();
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // TextUtils.equals handles a null action, so an intent without one simply skips the
        // refresh.
        if (TextUtils.equals("com.kuyu.android.SEND_CUSTOM_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    public void sendCustomMessage(final String title, final String content, final String nickName) {
        final Feedback msg = new Feedback();
        msg.setNickName(title);
        msg.setTitle(content);
        msg.setContent(nickName);

        // The request is built and sent inside produce, and onResult receives that same request
        // object, whose isSuccess and getMessage decide which view callback fires.
        RxHelper.runAsync(new RxHelper.Producer<MessageSendRequest>() {
            @Override
            protected MessageSendRequest produce() {
                MessageSendRequest request = new MessageSendRequest();
                request.sendMessage(msg);
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<MessageSendRequest>() {
            @Override
            protected void onResult(MessageSendRequest result) {
                if (result.isSuccess()) {
                    view.onSendSuccess();
                } else {
                    // On failure the request's message is shown as a toast before the view is
                    // told.
                    showToast(result.getMessage());
                    view.onSendFailed();
                }
            }
        });
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.kuyu.android.SEND_CUSTOM_SUCCESS");
    }

    /**
     * Each call refreshes, even when the id is unchanged.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
        refresh();
    }

    public interface CustomMessageView extends BasePresenter.BaseView<Feedback> {
        void onSendSuccess();

        void onSendFailed();
    }
}
