/*
 * Binds six widgets from an inflated layout into fields of a DebugActivity and releases them
 * later. The constructor finds each view by id, checks its widget type and stores it directly into
 * the activity; unbind clears the activity reference and those fields, and works only once per
 * binding.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class DebugActivity_ViewBinding implements Unbinder {

    private DebugActivity activity;

    /**
     * Each lookup throws, naming the field, if the id is absent or the view is of another type, so
     * the layout must hold all six views.
     */
    public DebugActivity_ViewBinding(DebugActivity activity, View view) {
        this.activity = activity;
        activity.mTvVersionName = Utils.findRequiredViewAsType(view, R.id.tv_version_name, "field 'mTvVersionName'",
                TextView.class);
        activity.mTvVersionCode = Utils.findRequiredViewAsType(view, R.id.tv_version_code, "field 'mTvVersionCode'",
                TextView.class);
        activity.mRbtnUrlOnline = Utils.findRequiredViewAsType(view, R.id.rbtn_url_online, "field 'mRbtnUrlOnline'",
                RadioButton.class);
        activity.mRbtnUrlTest = Utils.findRequiredViewAsType(view, R.id.rbtn_url_test, "field 'mRbtnUrlTest'",
                RadioButton.class);
        activity.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        activity.mTvChannelId = Utils.findRequiredViewAsType(view, R.id.tv_channel_id, "field 'mTvChannelId'", TextView.class);
    }

    public void unbind() {
        DebugActivity debugActivity = activity;
        if (debugActivity != null) {
            // Clearing this reference first is what sends a second unbind call to the exception
            // below.
            activity = null;
            debugActivity.mTvVersionName = null;
            debugActivity.mTvVersionCode = null;
            debugActivity.mRbtnUrlOnline = null;
            debugActivity.mRbtnUrlTest = null;
            debugActivity.mRadioGroup = null;
            debugActivity.mTvChannelId = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

}
