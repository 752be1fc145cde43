/*
 * Lists FaqInfo entries entirely through the base ListPresenter, which is given the entity class
 * and a start page to load from.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.FaqInfo;

public class FaqPresenter extends ListPresenter<FaqPresenter.FaqView, FaqInfo> {
    public FaqPresenter(FaqView view) {
        super(view);
    }

    @Override
    protected Class getEntityClass() {
        return FaqInfo.class;
    }

    @Override
    protected int getStartPage() {
        return 10039;
    }

    public interface FaqView extends ListView<FaqInfo> {
    }
}
