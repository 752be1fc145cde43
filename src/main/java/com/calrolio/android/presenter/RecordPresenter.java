/*
 * Lists RecordInfo entries through the base ListPresenter. It fixes the page size at 20 and
 * supplies the entity class and start page to load from.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.RecordInfo;

public class RecordPresenter extends ListPresenter<RecordPresenter.RecordView, RecordInfo> {
    public RecordPresenter(RecordView view) {
        super(view);
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    protected Class getEntityClass() {
        return RecordInfo.class;
    }

    @Override
    protected int getStartPage() {
        return 10049;
    }

    public interface RecordView extends ListView<RecordInfo> {
    }
}
