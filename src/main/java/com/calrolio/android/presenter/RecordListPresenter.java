/*
 * Declares a RecordInfo list whose loading is left to ListPresenter. It is configured by the
 * entity class RecordInfo, a page size of 20 and the value 10050 returned from getStartPage.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.RecordInfo;

public class RecordListPresenter extends ListPresenter<RecordListPresenter.RecordListView, RecordInfo> {

    public RecordListPresenter(RecordListView view) {
        super(view);
    }

    @Override
    protected Class getEntityClass() {
        return RecordInfo.class;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    protected int getStartPage() {
        return 10050;
    }

    public interface RecordListView extends ListPresenter.ListView<RecordInfo> {

    }
}
