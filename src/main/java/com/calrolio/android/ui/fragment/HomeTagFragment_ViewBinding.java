/*
 * Binds HomeTagFragment's tags layout: the constructor looks up the required RelativeLayout in the
 * source view, and unbind clears both that field and the stored target.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class HomeTagFragment_ViewBinding implements Unbinder {
    private HomeTagFragment target;

    public HomeTagFragment_ViewBinding(HomeTagFragment target, View source) {
        this.target = target;

        target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'mLayoutTags'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeTagFragment target = this.target;
        // A second unbind call fails here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTags = null;
    }
}
