/*
 * Lists Reservation items through BasePresenter's generic loading, supplying only the model class
 * and request type 10074; the view adds nothing to BaseView.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.Reservation;

public class TypedListPresenter extends BasePresenter<TypedListPresenter.TypedListView, Reservation> {

    public TypedListPresenter(TypedListView view) {
        super(view);
    }

    @Override
    protected Class getModelClass() {
        return Reservation.class;
    }

    @Override
    protected int getRequestType() {
        return 10074;
    }

    public static interface TypedListView extends BaseView<Reservation> {

    }
}
