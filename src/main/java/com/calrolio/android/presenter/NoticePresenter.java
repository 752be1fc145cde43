/*
 * Sets up BasePresenter paging for ExpRecord items with its own request type code and entity
 * class. It also overrides the page size to 20 items per request.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.ExpRecord;

public class NoticePresenter extends BasePresenter<NoticePresenter.NoticeView, ExpRecord> {
    public NoticePresenter(NoticeView view) {
        super(view);
    }

    @Override
    protected int getRequestType() {
        return 10049;
    }

    @Override
    protected Class getEntityClass() {
        return ExpRecord.class;
    }

    public interface NoticeView extends BasePresenter.BaseView<ExpRecord> {

    }

    @Override
    public int getPageSize() {
        return 20;
    }
}
