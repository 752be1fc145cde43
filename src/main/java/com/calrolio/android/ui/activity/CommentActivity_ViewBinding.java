/*
 * Wires CommentActivity's content field and send button to their layout views, and routes
 * debounced send clicks to the activity's onViewClicked. The constructor fills the target's
 * fields, and unbind reverses this by clearing the fields and the listener. Unbind can run only
 * once.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    private View sendView;

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", LinearLayout.class);
        // Kept so that unbind can still detach the click listener after the target's fields are
        // cleared.
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind finds target already null and fails here instead of repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;
        target.mBtnSend = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
