/*
 * Declares an AppInfo list whose loading is left to ListPresenter. It is configured only by the
 * entity class AppInfo and the value 10101 returned from getStartPage.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;

public class AppListPresenter extends ListPresenter<AppListPresenter.AppListView, AppInfo> {

    public AppListPresenter(AppListView view) {
        super(view);
    }

    @Override
    protected Class getEntityClass() {
        return AppInfo.class;
    }

    @Override
    protected int getStartPage() {
        return 10101;
    }

    public interface AppListView extends ListPresenter.ListView<AppInfo> {

    }
}
