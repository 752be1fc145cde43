/*
 * Binds the about screen's views into an AboutActivity and sends clicks on its two protocol texts
 * to the activity's onClick. The constructor looks each view up by id in the source view, failing
 * if one is missing or of the wrong type. It keeps the two clickable views so that unbind can
 * later detach their listeners. unbind may run once and clears every bound field.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Held only so unbind can remove the click listeners; the target's own fields are nulled
     * separately.
     */
    private View viewUserProtocol;
    private View viewShareProtocol;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvUserProtocol' and method 'onClick'");
        target.mTvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'", TextView.class);
        viewUserProtocol = view;
        // The debouncing listener drops a tap that follows too closely on the previous one before
        // calling target.onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_protocol, "field 'mTvShareProtocol' and method 'onClick'");
        target.mTvShareProtocol = Utils.castView(view, R.id.tv_share_protocol, "field 'mTvShareProtocol'", TextView.class);
        viewShareProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching already-cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLogo = null;
        target.mTvAppName = null;
        target.mTvVersionName = null;
        target.mTvUserProtocol = null;
        target.mTvShareProtocol = null;

        viewUserProtocol.setOnClickListener(null);
        viewUserProtocol = null;
        viewShareProtocol.setOnClickListener(null);
        viewShareProtocol = null;
    }
}
