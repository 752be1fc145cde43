/*
 * Wires the search bar of LocalAppFragment to its fields and sends taps on the delete button to
 * onViewClicked, on top of the list bindings done by the superclass. The constructor looks up each
 * view by id and fails if one is missing. unbind clears those fields and the click listener, then
 * hands over to the superclass. It can run only once.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListFragment_ViewBinding;

public class LocalAppFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private LocalAppFragment target;

    /**
     * Kept so unbind can detach the click listener from the very view it was set on.
     */
    private View viewBtnDelete;

    @UiThread
    public LocalAppFragment_ViewBinding(final LocalAppFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", ImageView.class);
        viewBtnDelete = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous one has
        // been handled, so onViewClicked is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LocalAppFragment target = this.target;
        // Nulling target first means a second unbind throws here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtKeyword = null;
        target.mBtnDelete = null;
        target.mLayoutSearch = null;

        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;

        // The superclass releases its own bindings last, after this class's fields are cleared.
        super.unbind();
    }
}
