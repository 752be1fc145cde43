/*
 * Lists download tasks through DownloadListPresenter and DownloadListAdapter, and the adapter is
 * also given the presenter. State changes rebind the whole list, while progress ticks patch only
 * the speed and size text of the visible row for that task. Tapping a row opens that game's detail
 * page using the task's id and title. The list loads in one go, with load-more turned off.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;
import com.calrolio.android.presenter.DownloadListPresenter;
import com.calrolio.android.ui.adapter.DownloadListAdapter;

public class DownloadManagerActivity extends BaseListActivity<DownloadListPresenter, DownloadTask> implements DownloadListPresenter.DownloadListView {
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new DownloadListAdapter(presenter);
    }

    @Override
    public DownloadListPresenter createPresenter() {
        return new DownloadListPresenter(this);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onItemClick(int position, DownloadTask item) {
        // A null item is ignored rather than opening a detail page.
        if (item != null) {
            JumpNavigator.openGameDetail(item.getId(), item.getTitle());
        }
    }

    @Override
    protected String getEmptyText() {
        return "暂无下载游戏，回首页下载吧~";
    }

    @Override
    public void refreshAppList() {
        // Reloads the list from page 1 through the presenter.
        presenter.reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("下载管理");
    }

    @Override
    public void onDownloadStateChanged(DownloadTask task, int state) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadProgressChanged(DownloadTask task, int state) {
        // Only STATE_DOWNLOADING updates speed and size text, and only in the row found by the
        // task's tag. This avoids rebinding the list on every tick. Rows without a visible view
        // are skipped.
        if (state == DownloadTaskManager.STATE_DOWNLOADING) {
            String tag = task.getTag();
            // Only finds a row whose view carries this same tag; a row scrolled off screen has no
            // view, so the lookup returns null.
            View view = mRecyclerView.findViewWithTag(tag);
            if (view != null) {
                TextView tvSpeed = view.findViewById(R.id.tv_speed);
                TextView tvSize = view.findViewById(R.id.tv_file_size);

                tvSpeed.setVisibility(View.VISIBLE);
                tvSpeed.setText(DownloadUtils.getSpeedText(task));

                String pair = DownloadUtils.getProgressSizeText(task);
                tvSize.setText(pair);
            }
        }
    }
}
