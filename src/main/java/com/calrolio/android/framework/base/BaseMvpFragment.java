/*
 * Fragment counterpart of the MVP activity base. onCreate calls onPreCreate, then builds the
 * presenter through createPresenter and attaches it. Start, resume and stop are forwarded, and the
 * presenter is detached on destroy. All forwarding is skipped when createPresenter returns null.
 */
package com.calrolio.android.framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    protected void onPreCreate() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the presenter exists, so anything it sets up is ready when createPresenter
        // runs.
        onPreCreate();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter follows onCreate and onDestroy rather than the view, so it lives on
            // across view recreation between onDestroyView and onCreateView.
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    public abstract P createPresenter();

}
