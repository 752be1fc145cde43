/*
 * Ties a presenter to the activity lifecycle. After the base onCreate has set up the layout, it
 * reads the intent, then creates and attaches the presenter. It then forwards start, resume and
 * stop, and detaches the presenter on destroy. createPresenter may return null, and then every
 * forward is skipped.
 */
package com.calrolio.android.framework.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;

    protected void parseIntent() {

    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // parseIntent runs before createPresenter, so values read from the intent are ready when
        // the presenter is built.
        parseIntent();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detach runs before super.onDestroy, so the presenter clears its handler messages and
            // receiver while the activity is still in ActivityStack.
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    public abstract P createPresenter();

}
