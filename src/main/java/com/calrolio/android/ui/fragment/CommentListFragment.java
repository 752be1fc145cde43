/*
 * Shows the paged comments of one game, taken from the AppInfo passed in the arguments, as a list
 * without pull-to-refresh. After each successful refresh or page load, the total from the response
 * is pushed to the hosting GameDetailActivity. initArguments must fill appInfo before
 * createPresenter and createEmptyView run, because both read it. When the list is empty, the empty
 * view shows either a plain tip or a clickable prompt. The prompt opens the comment editor, or
 * sends signed-out users to login.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.helper.Navigator;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.model.AmwayItem;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.util.ToastUtils;
import com.calrolio.android.presenter.CommentListPresenter;
import com.calrolio.android.ui.activity.GameDetailActivity;
import com.calrolio.android.ui.adapter.CommentAdapter;
import com.calrolio.android.ui.widget.loadmore.EmptyViewHelper;

public class CommentListFragment extends BaseListFragment<CommentListPresenter, AmwayItem>
        implements CommentListPresenter.CommentListView {

    /**
     * Stores the AppInfo as a parcelable under "appInfo", the same key initArguments reads back.
     */
    public static CommentListFragment newInstance(AppInfo appInfo) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("appInfo", appInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private AppInfo appInfo;

    /**
     * Casts the host to GameDetailActivity, so the fragment must be hosted there. A null or
     * finishing activity is skipped, so no count is written to a screen that is closing.
     */
    private void updateParentActivity(PagedResponse<AmwayItem> datas) {
        GameDetailActivity activity = (GameDetailActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.updateCommentCount(datas.getTotal());
        }
    }

    @Override
    public void onItemClick(int position, AmwayItem item) {
        Navigator.openCommentDetail(appInfo, item);
    }

    /**
     * Refresh and load-more both report the total, so the parent's count follows whichever
     * response arrived last.
     */
    @Override
    public void onRefreshSuccess(PagedResponse<AmwayItem> datas, boolean append) {
        super.onRefreshSuccess(datas, append);

        updateParentActivity(datas);
    }

    @Override
    public void onLoadMoreSuccess(PagedResponse<AmwayItem> datas, boolean articleState) {
        super.onLoadMoreSuccess(datas, articleState);

        updateParentActivity(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_common_list_no_refresh;
    }

    @Override
    protected View createEmptyView() {
        View emptyView = EmptyViewHelper.createEmptyView(mRecyclerView, R.layout.app_view_empty_text_tips);

        TextView tipsView = (TextView) emptyView.findViewById(R.id.tv_tips);
        // A comment status of 0 gets the non-clickable tip; any other value gets the clickable
        // prompt with its listener.
        if (0 == appInfo.getCommentStatus()) {
            tipsView.setText(Html.fromHtml(""));
        } else {
            tipsView.setText(Html.fromHtml("暂无评论，<u><font color=\"#00a3f8\">我来说两句吧~</font></u>"));
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signed-out users get a toast and are sent to login instead of the comment
                    // editor.
                    if (UserManager.isLoggedIn()) {
                        Navigator.openComment(appInfo);
                    } else {
                        ToastUtils.show("");
                        Navigator.openLogin();
                    }
                }
            });
        }

        return emptyView;
    }

    @Override
    protected void initArguments() {
        appInfo = getArguments().getParcelable("appInfo");
    }

    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter(this, appInfo.getAppId());
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommentAdapter();
    }
}
