/*
 * Lists the games the user has sped up, loaded by SpeedAppListPresenter and shown by
 * MySpeedGameListAdapter, with its own empty message. A long press asks for confirmation, then
 * deletes the game's record straight from the local greenDAO store, after which the presenter
 * reloads the list. refreshSpeedApps only redraws the rows already held and fetches nothing.
 */
package com.calrolio.android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.presenter.SpeedAppListPresenter;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.data.entity.SpeedAppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.MySpeedGameListAdapter;

import org.greenrobot.greendao.AbstractDao;

public class MySpeedGameListActivity extends BaseListActivity<SpeedAppListPresenter, SpeedAppInfo> implements SpeedAppListPresenter.SpeedAppListView {

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new MySpeedGameListAdapter();
    }

    @Override
    public void refreshSpeedApps() {
        // Guarded so a call that arrives while adapter is still null does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public SpeedAppListPresenter createPresenter() {
        return new SpeedAppListPresenter(this);
    }

    @Override
    protected String getEmptyText() {
        return "没有加速游戏哦，去加速吧~";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我加速的游戏");
        // The listener is attached after super.onCreate, which must have created adapter by then
        // or this line throws.
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<SpeedAppInfo>() {
            @Override
            public boolean onItemLongClick(int position, SpeedAppInfo item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MySpeedGameListActivity.this);
                builder.setMessage("确定删除此游戏？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // The DAO is looked up by entity class. If the store has none for
                            // SpeedAppInfo, nothing is deleted and no reload happens.
                            AbstractDao db = ThisApplication.getDataStore().getDao(SpeedAppInfo.class);
                            if (db != null) {
                                // The list reloads only if deleteByKey returns without throwing. On any
                                // exception the trace is printed and the list stays as it was.
                                db.deleteByKey(item.getDbRecord());
                                presenter.reload();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
                // The cancel button has no listener, so it only closes the dialog.
                builder.setNegativeButton("取消", null);
                builder.show();
                return true;
            }
        });

    }
}
