/*
 * Binds ExpRecord with request type 10050 into BasePresenter and reports a page size of 20 through
 * getPageSize for a ListView2.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.ExpRecord;

public class ListPresenter extends BasePresenter<ListPresenter.ListView2, ExpRecord> {

    public ListPresenter(ListView2 a) {
        super(a);
    }

    @Override
    protected Class getEntityClass() {
        return ExpRecord.class;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    protected int getRequestType() {
        return 10050;
    }

    public interface ListView2 extends BaseView<ExpRecord> {
    }
}
