/*
 * Pages the replies for one target and parent through BaseListPresenter.loadPage, posts new
 * replies under the same target and parent, and refreshes the list when the login state changes.
 * targetId and parentId are fixed in the constructor and used both for loading and for posting.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.api.request.ReplyListRequest;
import com.calrolio.android.api.request.ReplyPostRequest;
import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.common.helper.TaskHelper;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.ReplyInfo;

import java.util.ArrayList;

public class ReplyListPresenter extends BaseListPresenter<ReplyListPresenter.ReplyListView, ReplyInfo> {

    private String targetId;
    private String parentId;

    public ReplyListPresenter(ReplyListView view, String targetId, String parentId) {
        super(view);
        this.targetId = targetId;
        this.parentId = parentId;
    }

    @Override
    protected PageResult<ReplyInfo> loadPage(int page, String lastId) {
        ReplyListRequest request = new ReplyListRequest();
        request.loadReplies(page, lastId, getPageSize(), targetId, parentId);
        if (request.isSuccess()) {
            return request.getData();
        } else {
            return null;
        }
    }

    /**
     * Empty content shows a toast and returns before showLoading, so no request or reply callback
     * follows.
     */
    public void submitReply(String content, String receiverId) {
        if (TextUtils.isEmpty(content)) {
            showToast("请输入回复内容");
            return;
        }
        view.showLoading();
        TaskHelper.execute(new TaskHelper.BackgroundTask<ReplyPostRequest>() {
            @Override
            protected ReplyPostRequest doInBackground() {
                ReplyPostRequest request = new ReplyPostRequest();
                request.sendReply(content, ReplyPostRequest.TARGET_APP, targetId, parentId, receiverId);
                return request;
            }
        }).subscribe(new TaskHelper.ResultCallback<ReplyPostRequest>() {
            @Override
            protected void onResult(ReplyPostRequest result) {
                // A successful reply does not call refresh here, so reloading the list is left to
                // the view's onReplySuccess.
                if (result.isSuccess()) {
                    view.onReplySuccess();
                } else {
                    ReplyListPresenter.this.showToast(result.getMessage());
                    view.onReplyFailed();
                }
            }
        });
    }

    /**
     * Only the login and logout actions are added, on top of whatever the base class registers.
     */
    @Override
    public void addReceiverActions(ArrayList<String> actions) {
        super.addReceiverActions(actions);
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())
                || TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            // 登录状态改变时刷新列表
            refresh();
        }
    }

    public interface ReplyListView extends BaseListView<ReplyInfo> {
        void onReplySuccess();
        void onReplyFailed();

        void showLoading();
    }
}
