/*
 * Lists recently used apps from the local greenDAO store, newest RecordTime first.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.AppInfoDao;
import com.calrolio.android.data.entity.PageResult;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 最近使用
 */
public class RecentAppPresenter extends ListPresenter<RecentAppPresenter.RecentAppView, AppInfo> {

    public RecentAppPresenter(RecentAppView view) {
        super(view);
    }

    /**
     * page and lastTimeTag are ignored, so each load returns the whole table. When getDataStore()
     * returns null, the method still returns a result, with no list and no code set; it never
     * returns null.
     */
    @Override
    protected PageResult<AppInfo> requestData(int page, String lastTimeTag) {

        PageResult<AppInfo> result = new PageResult<>();

        if (ThisApplication.getDataStore() != null) {
            QueryBuilder<AppInfo> qb = ThisApplication.getDataStore().getAppInfoDao().queryBuilder();
            qb.orderDesc(AppInfoDao.Properties.RecordTime);

            result.setList(qb.build().list());
            result.setCode(0);
        }
        return result;
    }

    public interface RecentAppView extends ListPresenter.ListView<AppInfo> {

    }
}
