/*
 * Gives the base list presenter AppInfo as its entity class and a start page value picked from the
 * type fixed at construction.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;

public class AppListByTypePresenter extends ListPresenter<AppListByTypePresenter.AppListView, AppInfo> {

    private int type;


    public AppListByTypePresenter(AppListView view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    protected Class getEntityClass() {
        return AppInfo.class;
    }

    @Override
    protected int getStartPage() {
        // Only type 1 has its own start page, 10084; every other type returns 0.
        switch (type) {
            case 1:
                return 10084;

            default:
                return 0;
        }
    }


    public interface AppListView extends ListView<AppInfo> {

    }
}
