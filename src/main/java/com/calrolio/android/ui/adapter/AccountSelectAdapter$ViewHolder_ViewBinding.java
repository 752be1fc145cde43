/*
 * Wires the three views of an account row (name text, delete icon, divider) into the fields of an
 * AccountSelectAdapter.ViewHolder when constructed, and nulls them again in unbind. Each lookup is
 * "required", so a row layout missing one of these ids, or holding a view of another type, fails
 * at construction. unbind works only once per binding object.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

/**
 * Binds the item views to the fields of {@link AccountSelectAdapter.ViewHolder}.
 */
public class AccountSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are bound; null once unbound.
     */
    private AccountSelectAdapter.ViewHolder holder;

    @UiThread
    public AccountSelectAdapter$ViewHolder_ViewBinding(AccountSelectAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        /**
         * Field binding.
         */
        holder.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        holder.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSelectAdapter.ViewHolder holder = this.holder;
        // A second unbind finds the reference already cleared and throws instead of silently doing
        // nothing.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mTvAccount = null;
        holder.mIvDelete = null;
        holder.mViewDivider = null;
    }
}
