/*
 * Sets up the base class's paging for Faq items through two hooks: a request type code and the
 * entity class to parse. All request and paging logic stays in BasePresenter.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.Faq;

public class FavoritePresenter extends BasePresenter<FavoritePresenter.FavoriteView, Faq> {
    public FavoritePresenter(FavoriteView view) {
        super(view);
    }

    @Override
    protected int getRequestType() {
        return 10039;
    }

    @Override
    protected Class getEntityClass() {
        return Faq.class;
    }

    public interface FavoriteView extends BasePresenter.BaseView<Faq> {

    }
}
