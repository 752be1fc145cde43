/*
 * Binds a view with no callbacks to BackgroundPresenter and adds no behavior of its own.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.framework.base.BackgroundPresenter;

public class BlankPresenter extends BackgroundPresenter<BlankPresenter.BlankView> {

    public BlankPresenter(BlankView view) {
        super(view);
    }

    public interface BlankView {
    }
}
