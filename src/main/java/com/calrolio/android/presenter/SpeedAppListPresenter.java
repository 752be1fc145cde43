/*
 * Lists records from the local greenDAO store, newest RecordTime first, and asks the view to
 * refresh whenever one of four app install-related broadcasts arrives. requestData reads the whole
 * table in one query and returns it as page 0. How the list reloads after refreshSpeedApps is left
 * to the view.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.SpeedAppInfo;
import com.calrolio.android.data.entity.SpeedAppInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SpeedAppListPresenter extends ListPresenter<SpeedAppListPresenter.SpeedAppListView, SpeedAppInfo> {


    public SpeedAppListPresenter(SpeedAppListView view) {
        super(view);
    }

    @Override
    protected PageResult<SpeedAppInfo> requestData(int page, String cursor) {
        PageResult<SpeedAppInfo> result = new PageResult<>();

        // Without a data store, the result is an empty PageResult with no list set.
        if (ThisApplication.getDataStore() != null) {
            QueryBuilder<SpeedAppInfo> queryBuilder = ThisApplication.getDataStore().getSpeedAppInfoDao().queryBuilder();
            queryBuilder.orderDesc(SpeedAppInfoDao.Properties.RecordTime);

            // Every row is loaded in one query. The page and cursor arguments are ignored and no
            // total is set.
            List<SpeedAppInfo> list = queryBuilder.build().list();
            result.setList(list);
            result.setCurrentPage(0);
        }
        return result;
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        actions.add("com.kuyu.android.APP_INSTALL");
        actions.add("com.kuyu.android.APP_REMOVE");
        actions.add("com.kuyu.android.APP_REPLACE");
        actions.add("com.kuyu.android.INSTALL_STATE_CHANGED");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // Each of the four actions added in initActions triggers the same refresh, while any other
        // action only reaches the base class.
        if (TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_INSTALL")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REMOVE")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REPLACE")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.INSTALL_STATE_CHANGED")
        ) {
            this.view.refreshSpeedApps();
        }
    }

    public interface SpeedAppListView extends ListView<SpeedAppInfo> {

        void refreshSpeedApps();
    }
}
