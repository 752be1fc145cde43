/*
 * A presenter for a DetailView that declares no methods, so only the base-class wiring applies.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.framework.base.BasePresenter2;

public class DetailPresenter extends BasePresenter2<DetailPresenter.DetailView> {
    public DetailPresenter(DetailView view) {
        super(view);
    }

    public static interface DetailView {

    }
}
