/*
 * Binds the three password fields and the change button of a ChangePwdActivity and sends button
 * clicks to its onClick. A missing or mistyped view makes the lookup fail at once. unbind may be
 * called once and clears the fields and the button listener.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    /**
     * Kept so unbind can detach the listener after the target's button field is cleared.
     */
    private View viewChange;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        this.target = target;

        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
        target.mEtNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_password_confirm, "field 'mEtNewPasswordConfirm'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onClick'");
        target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", Button.class);
        viewChange = view;
        // Debounced, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPassword = null;
        target.mEtNewPassword = null;
        target.mEtNewPasswordConfirm = null;
        target.mBtnChange = null;

        viewChange.setOnClickListener(null);
        viewChange = null;
    }
}
