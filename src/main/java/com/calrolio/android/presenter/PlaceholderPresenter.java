/*
 * Presenter with no behavior of its own, bound to an empty view interface through BasePresenter2.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.framework.base.BasePresenter2;

public class PlaceholderPresenter extends BasePresenter2<PlaceholderPresenter.PlaceholderView> {

    public PlaceholderPresenter(PlaceholderView view) {
        super(view);
    }

    public interface PlaceholderView {
    }
}
