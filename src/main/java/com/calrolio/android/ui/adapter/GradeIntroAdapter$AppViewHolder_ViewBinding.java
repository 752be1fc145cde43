/*
 * Binds the level and experience text views of a GradeIntroAdapter row and clears them again on
 * unbind. The constructor must come first, and unbind throws if it is called a second time.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class GradeIntroAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private GradeIntroAdapter.AppViewHolder target;

    @UiThread
    public GradeIntroAdapter$AppViewHolder_ViewBinding(GradeIntroAdapter.AppViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view is
        // not a TextView.
        target.mTvGradeLevel = Utils.findRequiredViewAsType(source, R.id.tv_grade_level, "field 'mTvGradeLevel'", TextView.class);
        target.mTvExpNum = Utils.findRequiredViewAsType(source, R.id.tv_exp_num, "field 'mTvExpNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeIntroAdapter.AppViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored holder first makes a repeated unbind throw instead of clearing the
        // fields twice.
        this.target = null;

        target.mTvGradeLevel = null;
        target.mTvExpNum = null;
    }
}
