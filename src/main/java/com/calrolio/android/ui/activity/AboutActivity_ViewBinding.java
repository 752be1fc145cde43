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

    private View viewTerms;
    private View viewContactPlayer;
    private View viewContactBusiness;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClick'");
        target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
        viewTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_player, "field 'mTvContactPlayer' and method 'onClick'");
        target.mTvContactPlayer = Utils.castView(view, R.id.tv_contact_player, "field 'mTvContactPlayer'", TextView.class);
        viewContactPlayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_business, "field 'mTvContactBusiness' and method 'onClick'");
        target.mTvContactBusiness = Utils.castView(view, R.id.tv_contact_business, "field 'mTvContactBusiness'", TextView.class);
        viewContactBusiness = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLogo = null;
        target.mTvAppName = null;
        target.mTvVersionName = null;
        target.mTvTerms = null;
        target.mTvContactPlayer = null;
        target.mTvContactBusiness = null;

        viewTerms.setOnClickListener(null);
        viewTerms = null;
        viewContactPlayer.setOnClickListener(null);
        viewContactPlayer = null;
        viewContactBusiness.setOnClickListener(null);
        viewContactBusiness = null;
    }
}
