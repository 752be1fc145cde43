/*
 * ButterKnife binding for HomeListBanner: the constructor assigns eight view fields from the
 * source view and registers the banner image as the only clickable one, routing it to
 * onViewClicked. unbind clears the fields and that listener, and may run only once.
 */
package com.calrolio.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.button.MagicButton;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class HomeListBanner_ViewBinding implements Unbinder {
    private HomeListBanner target;

    /**
     * Held only so that unbind can remove the banner's click listener.
     */
    private View viewBanner;

    @UiThread
    public HomeListBanner_ViewBinding(final HomeListBanner target, View source) {
        this.target = target;

        View view;
        target.mTvWidget = Utils.findRequiredViewAsType(source, R.id.tv_widget, "field 'mTvWidget'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view really is a RoundImageView.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onViewClicked'");
        target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", RoundImageView.class);
        viewBanner = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundImageView.class);
        target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mLayoutAppinfo = Utils.findRequiredViewAsType(source, R.id.layout_appinfo, "field 'mLayoutAppinfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeListBanner target = this.target;
        // A second call fails here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWidget = null;
        target.mTvTitle = null;
        target.mIvBanner = null;
        target.mIvIcon = null;
        target.mBtnMagic = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mLayoutAppinfo = null;

        // Removing the listener releases the anonymous class's captured reference to the banner.
        viewBanner.setOnClickListener(null);
        viewBanner = null;
    }
}
