/*
 * Lists the games the user recently viewed, loaded by RecentAppPresenter. Tapping an entry opens
 * its game detail. A long press asks for confirmation, then deletes that record from the history
 * store by app id and reloads the list so the row disappears.
 */
package com.calrolio.android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.RecentAppPresenter;
import com.calrolio.android.ui.adapter.HistoryGameListAdapter;

import org.greenrobot.greendao.AbstractDao;

public class HistoryListActivity extends BaseListActivity<RecentAppPresenter, AppInfo>
        implements RecentAppPresenter.RecentAppView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的足迹");
        // Returning true from this listener consumes the long press, so it is not treated as a
        // normal click as well.
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<AppInfo>() {
            @Override
            public boolean onItemLongClick(int position, AppInfo item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HistoryListActivity.this);
                builder.setMessage("确定删除此游戏足迹？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If the store is null, nothing is deleted and no reload happens. Any
                            // exception is printed and swallowed, which leaves the list as it was.
                            AbstractDao historyStore = ThisApplication.getDataStore().getHistoryStore();
                            if (historyStore != null) {
                                // The record key is the app id, and the reload that follows makes
                                // the presenter fetch the list again without the deleted row.
                                historyStore.deleteByKey(item.getAppId());
                                presenter.reload();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                return true;
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new HistoryGameListAdapter();
    }

    @Override
    public RecentAppPresenter createPresenter() {
        return new RecentAppPresenter(this);
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // Passes the app's id and name to the detail screen.
        JumpNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    protected String getEmptyText() {
        // Shown instead of the list when the history has no entries.
        return "没有浏览记录哦，去发现好游戏吧~";
    }
}
