/*
 * Binds SplashActivity's two views by id and routes clicks on both to its onViewClicked. The view
 * references are kept in fields only so that unbind can detach the listeners later.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.button.AlphaButton;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View ivSplashView;
    private View btnSkipView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves two bindings: the field mIvSplash and the click handler.
        view = Utils.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash' and method 'onViewClicked'");
        target.mIvSplash = Utils.castView(view, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
        ivSplashView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both views share one handler, which tells them apart by view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = Utils.castView(view, R.id.btn_skip, "field 'mBtnSkip'", AlphaButton.class);
        btnSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind call throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSplash = null;
        target.mBtnSkip = null;

        // Removing the listeners matters because they capture the activity; otherwise the views
        // would keep it reachable after unbind.
        ivSplashView.setOnClickListener(null);
        ivSplashView = null;

        btnSkipView.setOnClickListener(null);
        btnSkipView = null;
    }
}
