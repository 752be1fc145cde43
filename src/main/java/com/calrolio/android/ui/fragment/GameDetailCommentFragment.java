/*
 * Shows the paged comment list for one app inside GameDetailActivity and opens a comment's detail
 * page on tap. The AppInfo given to newInstance is read back in onPreCreate. It supplies the app
 * id to CommentListPresenter2, the status that picks the empty-state text, and the target for the
 * comment pages. After the first page and after each further page, the result's total is passed to
 * the host activity's scrollIndicatorTo.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.presenter.CommentListPresenter2;
import com.calrolio.android.ui.activity.GameDetailActivity;
import com.calrolio.android.ui.adapter.CommentAdapter;
import com.calrolio.android.ui.widget.recyclerview.EmptyViewHelper;

public class GameDetailCommentFragment extends
        BaseListFragment<CommentListPresenter2, CommentInfo> implements CommentListPresenter2.CommentListView {

    private AppInfo appInfo;

    @Override
    public void onMoreDataLoaded(PageResult<CommentInfo> pageResult, boolean isEnd) {
        super.onMoreDataLoaded(pageResult, isEnd);
        // Each further page updates the count as well, so it follows the latest result.
        updateCommentCount(pageResult);
    }

    @Override
    protected void onPreCreate() {
        appInfo = getArguments().getParcelable("appInfo");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommentAdapter();
    }

    @Override
    protected View getHeaderView() {
        // The view returned here is an empty-state view: a status of 0 shows plain text, and any
        // other status adds a tappable prompt to write a comment.
        View emptyView = EmptyViewHelper.inflate(mRecyclerView, R.layout.app_view_empty_text_tips);
        TextView tipsView = (TextView) emptyView.findViewById(R.id.tv_tips);
        if (appInfo.getStatus() == 0) {
            tipsView.setText(Html.fromHtml("暂无评论"));
        } else {
            tipsView.setText(Html.fromHtml("暂无评论，<u><font color=\"#00a3f8\">我来说两句吧~</font></u>"));
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writing needs a session; without one the user is sent to log in and the
                    // comment page is not opened.
                    if (!UserSession.isLoggedIn()) {
                        ToastUtils.show("请先登录帐号");
                        JumpNavigator.openLogin();
                        return;
                    }
                    JumpNavigator.openComment(appInfo);
                }
            });
        }
        return emptyView;
    }

    @Override
    public CommentListPresenter2 createPresenter() {
        return new CommentListPresenter2(this, appInfo.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_common_list_no_refresh;
    }

    public static GameDetailCommentFragment newInstance(AppInfo appInfo) {
        GameDetailCommentFragment fragment = new GameDetailCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("appInfo", appInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onItemClick(int position, CommentInfo item) {
        JumpNavigator.openCommentDetail(appInfo, item);
    }

    @Override
    public void onDataLoaded(PageResult<CommentInfo> pageResult, boolean isEnd) {
        super.onDataLoaded(pageResult, isEnd);
        updateCommentCount(pageResult);
    }

    private void updateCommentCount(PageResult<CommentInfo> pageResult) {
        // The cast requires the fragment to be hosted by GameDetailActivity, and any other host
        // throws ClassCastException. A null or finishing activity is skipped, so a page that
        // arrives after detaching or during closing does nothing.
        GameDetailActivity activity = (GameDetailActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.scrollIndicatorTo(pageResult.getTotal());
    }
}
